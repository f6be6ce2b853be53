// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSource.
package net.minecraft.commands;

public interface CommandSource {
}
