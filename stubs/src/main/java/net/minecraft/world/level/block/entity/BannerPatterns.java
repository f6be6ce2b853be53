// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BannerPatterns.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public class BannerPatterns {
    private static final Map<ResourceKey<BannerPattern>, BannerPattern> PATTERNS = new HashMap<>();
    public static final ResourceKey<BannerPattern> f_222715_ = create("border", "bo");
    public static final ResourceKey<BannerPattern> f_222750_ = create("circle", "mc");
    public static final ResourceKey<BannerPattern> f_222712_ = create("half_horizontal", "hh");
    public static final ResourceKey<BannerPattern> f_222751_ = create("rhombus", "mr");
    public static final ResourceKey<BannerPattern> f_222731_ = create("stripe_bottom", "bs");
    public static final ResourceKey<BannerPattern> f_222735_ = create("stripe_center", "cs");
    public static final ResourceKey<BannerPattern> f_222736_ = create("stripe_middle", "ms");

    private static ResourceKey<BannerPattern> create(String name, String hashname) {
        ResourceKey<BannerPattern> key = ResourceKey.m_135785_(Registries.BANNER_PATTERN, new ResourceLocation("minecraft", name));
        PATTERNS.put(key, new BannerPattern(hashname));
        return key;
    }

    static BannerPattern get(ResourceKey<BannerPattern> key) { return PATTERNS.get(key); }
}
