// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.dimension.BuiltinDimensionTypes.
package net.minecraft.world.level.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class BuiltinDimensionTypes {
    public static final ResourceKey<DimensionType> OVERWORLD = key("overworld");
    public static final ResourceKey<DimensionType> f_223540_ = key("the_end");

    private static ResourceKey<DimensionType> key(String name) {
        return ResourceKey.m_135785_(Registries.DIMENSION_TYPE, new ResourceLocation("minecraft", name));
    }
}
