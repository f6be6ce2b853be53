// Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(Builder builder) {
        this.effects = List.copyOf(builder.effects);
    }

    public List<Map.Entry<MobEffectInstance, Float>> getEffects() {
        List<Map.Entry<MobEffectInstance, Float>> resolved = new ArrayList<>();
        for (Map.Entry<Supplier<MobEffectInstance>, Float> effect : effects)
            resolved.add(Map.entry(effect.getKey().get(), effect.getValue()));
        return resolved;
    }

    public static class Builder {
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        /**
         * Nutrition here and saturation in the next method are dropped by this stub, while
         * Minecraft stores both on the built FoodProperties.
         */
        public Builder m_38760_(int nutrition) {
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(Map.entry(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
