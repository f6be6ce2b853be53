// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation name, V value) {
        if (value == null) throw new IllegalArgumentException("Can't register null value " + name);
        if (values.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key);
        values.put(name, value);
        keys.put(value, name);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // An unknown name gives null, even where Forge returns a registry's default, such as air.
        return values.get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(values.keySet());
    }
}
