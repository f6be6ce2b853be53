// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public boolean f_20899_;
    public boolean swinging;
    public int swingTime;
    public int deathTime;
    protected boolean dead;
    protected int lastHurtByPlayerTime;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<?> brain = new Brain<>();
    private float health;
    private float lastHurt;
    private int noActionTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    private double valueOr0(Attribute attribute) {
        return attributes.hasAttribute(attribute) ? m_21133_(attribute) : 0.0;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !m_213877_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public Brain<?> m_6274_() {
        return brain;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_6147_() {
        // Always false here; Minecraft checks the block the entity is in, such as a ladder or
        // vines.
        return false;
    }

    public int m_21216_() {
        return noActionTime;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        aiStep();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (invulnerableTime > 0) invulnerableTime--;
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        if (isDeadOrDying()) m_6153_();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
        tickEffects();
    }

    public void aiStep() {
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        // Nothing moves here; Minecraft's step also applies travel, jumping and collisions.
        if (!m_9236_().f_46443_ && !m_213877_() && !isDeadOrDying()) {
            serverAiStep();
            m_146917_(Math.max(0, getTicksFrozen() - 2));
        }
    }

    protected void serverAiStep() {
        noActionTime++;
    }

    protected void m_6153_() {
        if (++deathTime >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || isDeadOrDying()) return false;
        noActionTime = 0;
        boolean fresh = true;
        // Both branches take health off directly; Minecraft first reduces the amount by armor,
        // enchantments and absorption.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            m_21153_(m_21223_() - (amount - lastHurt));
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            m_21153_(m_21223_() - amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) setLastHurtByMob(living);
        if (attacker instanceof Player) lastHurtByPlayerTime = 100;
        if (fresh && attacker != null && !source.m_276093_(DamageTypes.EXPLOSION) && !source.m_276093_(DamageTypes.PLAYER_EXPLOSION)) {
            double dx = attacker.m_20185_() - m_20185_();
            double dz = attacker.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4) {
                dx = (Math.random() - Math.random()) * 0.01;
                dz = (Math.random() - Math.random()) * 0.01;
            }
            m_147240_(0.4F, dx, dz);
        }
        if (isDeadOrDying()) {
            m_6667_(source);
        } else if (fresh) {
            SoundEvent sound = m_7975_(source);
            if (sound != null) m_5496_(sound, m_6121_(), getVoicePitch());
        }
        return true;
    }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - valueOr0(Attributes.f_22278_);
        if (strength <= 0.0) return;
        double length = Math.sqrt(x * x + z * z);
        Vec3 push = length < 1.0E-4 ? Vec3.f_82478_ : new Vec3(x / length * strength, 0.0, z / length * strength);
        Vec3 motion = m_20184_();
        m_20256_(new Vec3(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - push.f_82481_));
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        dead = true;
        if (!m_9236_().f_46443_) {
            m_7472_(source, 0, lastHurtByPlayerTime > 0);
            int experience = m_213860_();
            // Spawns a single orb holding the whole amount and ignores the mob-loot game rule;
            // Minecraft splits experience across several orbs.
            if (lastHurtByPlayerTime > 0 && experience > 0) m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), experience));
            m_9236_().m_7605_(this, (byte) 3);
        }
    }

    public void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public int m_213860_() {
        return 0;
    }

    public SoundEvent m_7975_(DamageSource source) {
        // Null here, so being hurt plays no sound; Minecraft's default is the generic hurt sound.
        return null;
    }

    public float m_6121_() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity entity) {
        lastHurtByMob = entity;
        lastHurtByMobTimestamp = f_19797_;
    }

    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public void m_21335_(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.tick(this) && !m_9236_().f_46443_ && activeEffects.remove(instance.m_19544_(), instance)) m_7285_(instance);
        }
    }

    public boolean m_7292_(MobEffectInstance instance) {
        // Skips Minecraft's check that this entity can be affected by the effect.
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().addAttributeModifiers(this, attributes, instance.m_19564_());
            return true;
        }
        return old.update(instance);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance == null) return false;
        m_7285_(instance);
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public void m_7285_(MobEffectInstance instance) {
        instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_6674_(InteractionHand hand) {
        // The hand is ignored and no animation is sent, unlike Minecraft, which records the
        // swinging arm.
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
        }
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48);
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        int duration = stack.getUseDuration();
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
        usedItemHand = hand;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Compares stacks by identity; Minecraft compares items, so there an equal replacement
        // stack keeps the use going.
        if (m_21120_(usedItemHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            completeUsingItem();
        }
    }

    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.m_41674_(m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void completeUsingItem() {
        if (!isUsingItem()) return;
        if (m_21120_(usedItemHand) != useItem) {
            releaseUsingItem();
            return;
        }
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        if (result != useItem) m_21008_(usedItemHand, result);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves only health and death time; Minecraft also writes effects, attributes, absorption
        // and more.
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", deathTime);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        deathTime = tag.m_128451_("DeathTime");
    }
}
