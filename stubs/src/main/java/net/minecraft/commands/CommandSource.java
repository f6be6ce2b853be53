// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSource.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    default void m_213846_(Component component) {
    }
}
