// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier PLAIN = AttributeSupplier.m_22244_()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.7)
            .m_22268_(Attributes.f_22281_, 2.0)
            .m_22268_(Attributes.f_22277_, 16.0)
            .m_22268_(Attributes.f_22282_, 0.0)
            .m_22268_(Attributes.f_22278_, 0.0)
            .m_22268_(Attributes.f_22284_, 0.0)
            .m_22265_();

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        // An unregistered type gets a fixed plain supplier here; Minecraft returns null for it.
        return SUPPLIERS.getOrDefault(type, PLAIN);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
