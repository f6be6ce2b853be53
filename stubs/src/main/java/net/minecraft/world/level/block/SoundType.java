// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType SNOW = new SoundType();
    public static final SoundType f_56739_ = new SoundType();
}
