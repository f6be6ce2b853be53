// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    /**
     * Each registry starts empty, so Minecraft's own blocks, items and other entries are absent,
     * unlike Forge's registries.
     */
    public static final IForgeRegistry<Block> BLOCKS = byKey(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = byKey(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = byKey(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = byKey(Registries.MOB_EFFECT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = byKey(Registries.SOUND_EVENT);

    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }
}
