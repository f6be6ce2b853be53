// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Searches every tick with the follow distance on all axes; the game's goal tries only at
        // random intervals and reaches 4 blocks vertically.
        double distance = getFollowDistance();
        target = null;
        double best = Double.MAX_VALUE;
        for (T candidate : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(distance))) {
            double d = mob.m_20280_(candidate);
            if (d < best && d <= distance * distance && canAttack(candidate)
                    && (selector == null || selector.test(candidate))
                    && (!mustSee || mob.m_21574_().m_148306_(candidate))) {
                best = d;
                target = candidate;
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }
}
