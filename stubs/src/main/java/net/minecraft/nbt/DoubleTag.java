// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }
    /**
     * No shared zero instance, unlike the game.
     */
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
    @Override public byte getId() { return 6; }
    @Override public Number getAsNumber() { return data; }
}
