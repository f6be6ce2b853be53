// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerTarget;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_()) {
            return false;
        }
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner == null) {
            return false;
        }
        // Lacks the game's timestamp check, so an old hurt on the owner can trigger it again.
        ownerTarget = ownerTarget(owner);
        return canAttack(ownerTarget) && tameAnimal.m_7757_(ownerTarget, owner);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(ownerTarget);
        super.m_8056_();
    }

    protected LivingEntity ownerTarget(LivingEntity owner) {
        return owner.m_21188_();
    }
}
