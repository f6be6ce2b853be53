// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 3402751);
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 9154528).addAttributeModifier(Attributes.f_22279_, -0.15);
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16762624);
    public static final MobEffect f_19595_ = new MobEffect(MobEffectCategory.BENEFICIAL, 4521796);
}
