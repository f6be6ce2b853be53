// Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stats.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    public static final ResourceLocation f_12950_ = new ResourceLocation("minecraft", "raid_win");
}
