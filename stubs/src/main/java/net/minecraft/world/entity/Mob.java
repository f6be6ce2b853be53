// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity implements Targeting {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public PathNavigation f_21344_;
    public int f_21364_;
    public int ambientSoundTime;
    protected LookControl lookControl;
    private final Sensing sensing;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.f_21344_ = m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public void m_21561_(boolean aggressive) {
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_6573_(Player player) {
        return !(this instanceof Monster);
    }

    public boolean m_21444_(BlockPos pos) {
        return true;
    }

    public double m_262793_(LivingEntity target) {
        return m_20238_(target.m_20182_());
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            m_8032_();
        }
    }

    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        f_21346_.tick();
        f_21345_.tick();
    }

    public int m_8100_() {
        return 80;
    }

    public SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), getVoicePitch());
    }

    public void m_21373_() {
        if (!m_9236_().f_46443_) m_9236_().m_7605_(this, (byte) 20);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // A missing attribute counts as zero here, and no enchantment bonus, fire or shield
        // disabling follows. Minecraft reads both attributes directly and applies those extras.
        float damage = (float) (m_21204_().hasAttribute(Attributes.f_22281_) ? m_21133_(Attributes.f_22281_) : 0.0);
        float knockback = (float) (m_21204_().hasAttribute(Attributes.f_22282_) ? m_21133_(Attributes.f_22282_) : 0.0);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                double rad = m_146908_() * Math.PI / 180.0;
                living.m_147240_(knockback * 0.5F, Math.sin(rad), -Math.cos(rad));
                m_20256_(new Vec3(m_20184_().f_82479_ * 0.6, m_20184_().f_82480_, m_20184_().f_82481_ * 0.6));
            }
            m_21335_(target);
        }
        return hurt;
    }

    @Override
    public int m_213860_() {
        return f_21364_;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    @Override
    public void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            // Unlike Minecraft, items with the vanishing curse still drop, and a damageable item
            // with chance 1.0 or less drops without random wear.
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && Math.max(f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                spawnAtLocation(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
