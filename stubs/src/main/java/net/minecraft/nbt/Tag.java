// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    default Tag m_6426_() { return this; }
}
