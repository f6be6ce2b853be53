/*
 * Moves a mob toward the entity returned by m_5448_ and strikes it with a timed, animated melee
 * attack. Each attack runs as a small state machine over animationPlaying, animationCooldown and
 * animationTicksValue. startAttackingFlags arms a windup of animationDurationTicksBeforeDamage,
 * and m_8037_ counts it down and calls attack at zero. startAttackingCooldown then counts
 * animationDurationTicksAfterDamage, after which stopAttackingCooldown sets attackCooldownTicks
 * for a further pause. The same method refreshes the path on a randomized countdown, and reach
 * comes from a replaceable function that is squared to match squared distances.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.BiFunction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.elmevan.immortalgingerbread.entity.IMeleeAttackAnimatable;

public class AnimatedMeleeAttackGoal<T extends PathfinderMob & IMeleeAttackAnimatable> extends Goal {

    protected final T mob;
    protected final double speedModifier;
    private Path path;

    private double targetX;
    private double targetY;
    private double targetZ;
    protected int updateCountdownTicks;
    /**
     * World time of the last m_8036_ call that passed the throttle and found no attack in
     * progress; later calls are refused until animationDurationTicks have elapsed.
     */
    private long lastUpdateTime;

    protected Level world;

    /**
     * While this is above zero, m_8037_ freezes the animation counters and only decrements this
     * value.
     */
    protected int attackCooldownTicks = 0;
    protected int animationTicksValue = 0;

    protected boolean animationPlaying = false;
    protected boolean animationCooldown = false;

    protected final int animationDurationTicks;
    protected final int attackCooldownDuration;
    protected final int animationDurationTicksAfterDamage;
    protected final int animationDurationTicksBeforeDamage;

    /**
     * Default reach is four times the mob's m_20205_ plus the target's; for example 0.6 and 0.6
     * give 3.0, or 9.0 squared.
     */
    private BiFunction<T, LivingEntity, Double> functionReachDistance = (entitySelf, entityTarget) -> (double) (entitySelf.m_20205_() * 4.0F + entityTarget.m_20205_());

    public AnimatedMeleeAttackGoal(T mob, double speedModifier, int animationDurationTicksBeforeDamage, int animationDurationTicksAfterDamage, int attackCooldownDuration) {
        this.mob = mob;
        this.world = this.mob.m_9236_();
        this.speedModifier = speedModifier;
        this.attackCooldownDuration = attackCooldownDuration;
        this.animationDurationTicksAfterDamage = animationDurationTicksAfterDamage;
        this.animationDurationTicksBeforeDamage = animationDurationTicksBeforeDamage;
        // The total of both phases is used only as the throttle interval in m_8036_.
        this.animationDurationTicks = animationDurationTicksAfterDamage + animationDurationTicksBeforeDamage;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        long currentTime = this.world.m_46467_();
        // For example, with 10 ticks before and 5 after, m_8036_ returns false until 15 units of
        // m_46467_ have passed since lastUpdateTime.
        if (currentTime - this.lastUpdateTime < this.animationDurationTicks)
        {
            return false;
        }
        if(!canStartAttack()) return false;
        // The timestamp is stored only after canStartAttack passes, so calls refused while an
        // attack is in progress do not push the throttle back.
        this.lastUpdateTime = currentTime;
        LivingEntity livingEntity = this.mob.m_5448_();
        if(livingEntity == null) return false;
        if(!livingEntity.m_6084_()) return false;
        // The computed path is kept in a field so m_8056_ can hand it to navigation.
        this.path = this.mob.m_21573_().m_6570_(livingEntity, 0);
        if (this.path != null)
        {
            return true;
        }
        else
        {
            // When no path is found, the goal can still start if the target is already within
            // squared reach.
            return this.getSquaredReachDistance(livingEntity) >= this.mob.m_20275_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_());
        }
    }

    public boolean m_8045_() {
        LivingEntity livingEntity = this.mob.m_5448_();
        if(livingEntity == null) return false;
        if(!livingEntity.m_6084_()) return false;
        // A Player target keeps the goal running only while both m_5833_ and m_7500_ are false;
        // other entity types pass this check.
        return !(livingEntity instanceof Player player) || !player.m_5833_() && !player.m_7500_();
    }

    /**
     * Zeroing both counters means the first m_8037_ call refreshes the path at once and starts
     * with no attack cooldown; the animation flags are left unchanged here.
     */
    public void m_8056_() {
        this.mob.m_21561_(true);
        this.mob.m_21573_().m_26536_(this.path, this.speedModifier);
        this.attackCooldownTicks = 0;
        this.updateCountdownTicks = 0;
    }

    /**
     * Drops the m_5448_ entity when EntitySelector.f_20406_ rejects it, then clears both animation
     * phases. The attackCooldownTicks value set by stopAttackingCooldown is zeroed again by the
     * next m_8056_.
     */
    public void m_8041_() {
        LivingEntity livingEntity = this.mob.m_5448_();
        if (!EntitySelector.f_20406_.test(livingEntity))
        {
            this.mob.m_6710_(null);
        }
        this.stopAttacking();
        this.mob.m_21561_(false);
        this.stopAttackingCooldown();
        this.mob.m_21573_().m_26573_();
    }

    public void m_8037_() {

        LivingEntity livingEntity = this.mob.m_5448_();
        if(livingEntity == null) return;

        this.mob.m_21563_().m_24960_(livingEntity, 30.0F, 30.0F);
        double squaredDistance = this.mob.m_262793_(livingEntity);
        this.updateCountdownTicks = Math.max(this.updateCountdownTicks - 1, 0);

        // The cooldown takes priority, so neither animation phase advances until
        // attackCooldownTicks reaches zero.
        if(!this.isAttackCoolingDown()){
            // The after-damage phase is checked first. When its counter reaches zero,
            // stopAttackingCooldown ends the phase and starts attackCooldownTicks.
            if (animationCooldown) {
                if(this.animationTicksValue <= 0){
                    this.stopAttackingCooldown();
                } else
                    this.animationTicksValue = Math.max(this.animationTicksValue - 1, 0);
            } else if (animationPlaying) {
                // Windup trace: with a value of 10, the counter falls from 10 to 0 over ten calls
                // and the eleventh call attacks. attack re-checks range with the current distance,
                // and the after-damage phase starts whether or not the hit landed.
                if(this.animationTicksValue <= 0){
                    this.attack(livingEntity, squaredDistance);
                    this.startAttackingCooldown();
                } else
                    this.animationTicksValue = Math.max(this.animationTicksValue - 1, 0);
            }
        } else
            this.attackCooldownTicks--;

        // The path is refreshed when the countdown reaches zero and one of three things is true:
        // no position has been stored yet (all zero), the target is at a squared distance of 1 or
        // more from the stored position, or a 5% random roll passes.
        if (this.updateCountdownTicks <= 0 && (this.targetX == 0.0 && this.targetY == 0.0 && this.targetZ == 0.0 || livingEntity.m_20275_(this.targetX, this.targetY, this.targetZ) >= 1.0 || this.mob.m_217043_().m_188501_() < 0.05F))
        {
            this.targetX = livingEntity.m_20185_();
            this.targetY = livingEntity.m_20186_();
            this.targetZ = livingEntity.m_20189_();
            this.updateCountdownTicks = 4 + this.mob.m_217043_().m_188503_(7);

            // Distant targets are refreshed less often: beyond distance 32 (squared 1024) the
            // delay grows by 10, and beyond 16 (squared 256) it grows by 5.
            if (squaredDistance > 1024.0)
            {
                this.updateCountdownTicks += 10;
            }
            else if (squaredDistance > 256.0)
            {
                this.updateCountdownTicks += 5;
            }

            // A false result from m_5624_ adds 15 to the delay before the next try.
            if (!this.mob.m_21573_().m_5624_(livingEntity, this.speedModifier))
            {
                this.updateCountdownTicks += 15;
            }

            this.updateCountdownTicks = m_183277_(this.updateCountdownTicks);
        }

        // A new attack needs no cooldown, no active phase and the target within reach. The call
        // that ends an after-damage phase has just set attackCooldownTicks, so the next attack
        // waits attackCooldownDuration further calls.
        if(!this.isAttackCoolingDown() && this.canStartAttack() && this.canAttack(livingEntity, squaredDistance)){
            // The flags are set before startAttacking so overrides can act on what
            // startAttackingFlags decided.
            this.startAttackingFlags();
            this.startAttacking();
        }

    }

    protected void startAttacking(){
        this.mob.playAttackAnimation();
    }

    protected void startAttackingFlags(){
        this.animationPlaying = true;
        this.animationTicksValue = this.animationDurationTicksBeforeDamage;
    }

    protected void stopAttacking(){
        this.animationPlaying = false;
    }

    /**
     * Moves the attack from windup to the after-damage phase and reloads the counter with that
     * phase's length.
     */
    protected void startAttackingCooldown(){
        this.animationCooldown = true;
        this.stopAttacking();
        this.animationTicksValue = this.animationDurationTicksAfterDamage;
    }

    protected void stopAttackingCooldown(){
        this.startAttackCooldown();
        this.animationCooldown = false;
    }

    /**
     * Reach is checked again because the target may have moved out of range during the windup; the
     * return value reports whether a hit was made.
     */
    protected boolean attack(LivingEntity target, double squaredDistance) {
        boolean canAttack = this.canAttack(target, squaredDistance);
        if(canAttack) {
            this.mob.m_6674_(InteractionHand.MAIN_HAND);
            this.mob.m_7327_(target);
            return true;
        }
        return false;
    }

    /**
     * Returns this so the goal can be built and configured in a single expression.
     */
    public AnimatedMeleeAttackGoal<T> reachDistance(BiFunction<T, LivingEntity, Double> functionReachDistance){
        this.functionReachDistance = functionReachDistance;
        return this;
    }

    protected double getSquaredReachDistance(LivingEntity entity) {
        return Math.pow(this.getReachDistance(entity), 2D);
    }

    protected double getReachDistance(LivingEntity entity) {
        return this.functionReachDistance.apply(this.mob, entity);
    }

    protected void startAttackCooldown(){
        this.attackCooldownTicks = this.attackCooldownDuration;
    }

    protected boolean isAttackCoolingDown(){
        return this.attackCooldownTicks > 0;
    }

    public boolean canStartAttack(){
        // Returns true only when neither the windup nor the after-damage phase is active.
        return !(this.animationPlaying | this.animationCooldown);
    }

    public boolean canAttack(LivingEntity target, double squaredDistance){
        double squaredReachDistance = this.getSquaredReachDistance(target);
        // Comparing squared values avoids taking a square root; reach 3.0 allows squared distances
        // up to 9.0.
        return squaredDistance <= squaredReachDistance;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
