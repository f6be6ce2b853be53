// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Unlike the game, no check that this hurt is newer than the last one acted on.
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return canAttack(attacker);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
        targetMob = mob.m_5448_();
        unseenMemoryTicks = 300;
        if (alertSameType) {
            alertOthers();
        }
        super.m_8056_();
    }

    protected void alertOthers() {
        double distance = getFollowDistance();
        // The game's box reaches only 10 blocks up and down, not the full follow distance.
        for (Mob other : mob.m_9236_().m_45976_(mob.getClass(), mob.m_20191_().m_82400_(distance))) {
            if (other == mob || other.m_5448_() != null || other.m_5833_()) {
                continue;
            }
            if (mob instanceof TamableAnimal tamable && (!(other instanceof TamableAnimal otherTamable) || tamable.m_269323_() != otherTamable.m_269323_())) {
                continue;
            }
            boolean ignored = false;
            for (Class<?> type : toIgnoreAlert) {
                ignored |= type == other.getClass();
            }
            if (!ignored) {
                other.m_6710_(mob.m_21188_());
            }
        }
    }
}
