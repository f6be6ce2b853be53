// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_8119_() {
        super.m_8119_();
        // Once stuck it never moves or despawns again; the game's arrow despawns after 1200 ticks
        // and falls if its block goes.
        if (m_213877_() || f_36703_) return;
        Vec3 motion = m_20184_();
        Vec3 to = m_20182_().m_82549_(motion);
        HitResult hit = hitOnMove(m_20182_(), to);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_() || f_36703_) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        updateRotation();
        // The game slows arrows by 0.6, not 0.99, in water.
        m_20256_(new Vec3(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - 0.05, motion.f_82481_ * 0.99));
    }

    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 back = m_20184_().m_82541_().m_82490_(0.05);
        Vec3 at = result.getLocation().m_82546_(back);
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        m_5496_(m_7239_(), 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
        f_36703_ = true;
    }

    protected abstract ItemStack m_7941_();

    protected SoundEvent m_7239_() {
        return SoundEvents.f_11685_;
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
