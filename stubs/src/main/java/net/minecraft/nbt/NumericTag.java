// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    /**
     * No type suffix, unlike the game's 1b or 2L.
     */
    @Override public String toString() { return String.valueOf(getAsNumber()); }
}
