// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BiomeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_215806_ = TagKey.create(Registries.BIOME, new ResourceLocation("minecraft", "without_patrol_spawns"));
}
