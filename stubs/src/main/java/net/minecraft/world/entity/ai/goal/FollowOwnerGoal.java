// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.FollowOwnerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class FollowOwnerGoal extends Goal {
    protected final TamableAnimal tamable;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private int timeToRecalcPath;

    /**
     * The canFly argument is ignored here, whereas Minecraft uses it when choosing a teleport
     * spot.
     */
    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = tamable.m_269323_();
        if (candidate == null || candidate.m_5833_() || tamable.m_21827_()) {
            return false;
        }
        if (tamable.m_20280_(candidate) < (double) (startDistance * startDistance)) {
            return false;
        }
        owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (owner == null || tamable.m_21573_().m_26571_() || tamable.m_21827_()) {
            return false;
        }
        return tamable.m_20280_(owner) > (double) (stopDistance * stopDistance);
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        tamable.m_21563_().m_24960_(owner, 10.0F, 40.0F);
        // This never teleports. Minecraft's goal teleports the pet beside its owner once the pet
        // is 12 or more blocks away.
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = m_183277_(10);
            tamable.m_21573_().m_5624_(owner, speedModifier);
        }
    }
}
