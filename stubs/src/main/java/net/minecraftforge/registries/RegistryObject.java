// Stand-in for Forge 47's net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    @SuppressWarnings("unchecked")
    void updateReference(RegisterEvent event) {
        if (event.getRegistryKey().equals(registryKey))
            value = (T) ForgeRegistries.byKey((ResourceKey) registryKey).getValue(name);
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    public Optional<Holder<T>> getHolder() {
        // The holder is built from the stored value here, not fetched from the registry as in
        // Forge.
        return value == null ? Optional.empty() : Optional.of(Holder.m_205709_(value));
    }
}
