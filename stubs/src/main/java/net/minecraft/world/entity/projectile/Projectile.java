// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) return cachedOwner = level.m_8791_(ownerUUID);
        return null;
    }

    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            // The game's check also holds off hits on anything sharing the owner's root vehicle
            // until clear of it; this one tests the owner alone.
            leftOwner = owner == null || enter(owner, 1.0, m_20182_(), m_20182_().m_82549_(m_20184_())) < 0;
        }
        super.m_8119_();
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // The game's spread draws from a triangle distribution scaled by 0.0172275 per unit of
        // inaccuracy, not this 0.0075 scale.
        double spread = 0.0075 * inaccuracy;
        m_20256_(new Vec3(x, y, z).m_82541_()
                .m_82520_(f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread).m_82490_(velocity));
        updateRotation();
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        float x = -Mth.m_14031_(yRot * rad) * Mth.m_14089_(xRot * rad);
        float y = -Mth.m_14031_((xRot + roll) * rad);
        float z = Mth.m_14089_(yRot * rad) * Mth.m_14089_(xRot * rad);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 motion = shooter.m_20184_();
        m_246865_(new Vec3(motion.f_82479_, shooter.m_20096_() ? 0.0 : motion.f_82480_, motion.f_82481_));
    }

    protected void updateRotation() {
        Vec3 motion = m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0 / Math.PI));
    }

    protected boolean canHitEntity(Entity entity) {
        return entity != this && entity.m_271807_() && !entity.m_5833_() && (leftOwner || entity != m_19749_());
    }

    protected HitResult hitOnMove(Vec3 from, Vec3 to) {
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.getLocation();
        Entity hit = null;
        double nearest = Double.MAX_VALUE;
        // Only living entities are tested; the game's projectiles can also hit other kinds such as
        // boats or minecarts.
        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(Math.sqrt(from.m_82557_(to)) + 1.0))) {
            double t = canHitEntity(entity) ? enter(entity, 0.3, from, to) : -1;
            if (t >= 0 && t < nearest) {
                nearest = t;
                hit = entity;
            }
        }
        if (hit == null) return block;
        return new EntityHitResult(hit, new Vec3(Mth.m_14139_(nearest, from.f_82479_, to.f_82479_), Mth.m_14139_(nearest, from.f_82480_, to.f_82480_), Mth.m_14139_(nearest, from.f_82481_, to.f_82481_)));
    }

    private static double enter(Entity entity, double margin, Vec3 from, Vec3 to) {
        double half = entity.m_20205_() / 2.0 + margin;
        double[] min = {entity.m_20185_() - half, entity.m_20186_() - margin, entity.m_20189_() - half};
        double[] max = {entity.m_20185_() + half, entity.m_20186_() + entity.m_20206_() + margin, entity.m_20189_() + half};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] step = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double low = 0.0, high = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(step[i]) < 1.0E-9) {
                if (start[i] < min[i] || start[i] > max[i]) return -1;
            } else {
                double a = (min[i] - start[i]) / step[i], b = (max[i] - start[i]) / step[i];
                low = Math.max(low, Math.min(a, b));
                high = Math.min(high, Math.max(a, b));
                if (low > high) return -1;
            }
        }
        return low;
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected void m_8097_() {
    }

    protected void m_7380_(CompoundTag tag) {
        // The game writes the owner as an int-array UUID, not as a string.
        if (ownerUUID != null) tag.m_128359_("Owner", ownerUUID.toString());
        tag.m_128379_("LeftOwner", leftOwner);
    }

    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Owner", 8)) {
            ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
