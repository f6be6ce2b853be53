// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            target = targetMob;
        }
        if (!canAttack(target)) {
            return false;
        }
        // The game's method also ends the goal when the target shares the mob's team; this stub
        // has no team check.
        double distance = getFollowDistance();
        if (mob.m_20280_(target) > distance * distance) {
            return false;
        }
        if (mustSee) {
            if (mob.m_21574_().m_148306_(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > m_183277_(unseenMemoryTicks)) {
                return false;
            }
        }
        mob.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }

    protected boolean canAttack(LivingEntity target) {
        return target != null && target != mob && target.m_6084_() && !target.m_5833_()
                && !(target instanceof Player player && player.m_7500_());
    }
}
