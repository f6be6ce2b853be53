// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public byte getId() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.list.add(t.m_6426_()));
        return copy;
    }

    public int getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * Accepts any tag type here; Minecraft's set throws UnsupportedOperationException when the
     * type differs from the list's type.
     */
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }

    @Override
    public void add(int i, Tag t) {
        if (!list.isEmpty() && t.getId() != getElementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + getElementType());
        }
        list.add(i, t);
    }

    @Override public Tag remove(int i) { return list.remove(i); }
}
