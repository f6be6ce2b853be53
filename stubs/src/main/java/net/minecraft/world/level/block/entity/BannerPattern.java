// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BannerPattern.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;

public class BannerPattern {
    private final String hashname;

    public BannerPattern(String hashname) { this.hashname = hashname; }
    public String getHashname() { return hashname; }

    public static class Builder {
        private final List<Map.Entry<BannerPattern, DyeColor>> patterns = new ArrayList<>();

        public Builder m_222705_(ResourceKey<BannerPattern> key, DyeColor color) {
            patterns.add(Map.entry(BannerPatterns.get(key), color));
            return this;
        }

        public ListTag m_58587_() {
            ListTag list = new ListTag();
            for (Map.Entry<BannerPattern, DyeColor> p : patterns) {
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("Pattern", p.getKey().getHashname());
                tag.m_128405_("Color", p.getValue().ordinal());
                list.add(tag);
            }
            return list;
        }
    }
}
