// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    public static StringTag valueOf(String data) { return new StringTag(data); }
    @Override public byte getId() { return 8; }
    /**
     * Quotes without escaping, unlike Minecraft's escaped form.
     */
    @Override public String toString() { return "\"" + getAsString + "\""; }
}
