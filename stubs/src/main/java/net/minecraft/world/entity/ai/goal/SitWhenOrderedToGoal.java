// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8045_() {
        return mob.m_21827_();
    }

    @Override
    public boolean m_8036_() {
        if (!mob.m_21824_()) {
            return false;
        }
        // Skips Minecraft's checks that the mob is on the ground and out of water.
        LivingEntity owner = mob.m_269323_();
        if (owner == null) {
            return true;
        }
        if (mob.m_20280_(owner) < 144.0 && owner.m_21188_() != null) {
            return false;
        }
        return mob.m_21827_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26573_();
        mob.m_21837_(true);
    }

    @Override
    public void m_8041_() {
        mob.m_21837_(false);
    }
}
