// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;

public class MobEffect {
    private final MobEffectCategory category;
    private final Map<Attribute, Double> attributeModifiers = new HashMap<>();

    /**
     * The color is dropped; the game keeps it as the effect's color.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /**
     * Takes no modifier id or operation, unlike the game's version.
     */
    public MobEffect addAttributeModifier(Attribute attribute, double amount) {
        attributeModifiers.put(attribute, amount);
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {
        attributeModifiers.forEach((attribute, amount) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) instance.addTransientModifier(this, amount * (amplifier + 1));
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        attributeModifiers.forEach((attribute, amount) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) instance.removeModifier(this);
        });
    }
}
