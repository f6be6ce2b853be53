/*
 * Runs a timed ranged attack through an EventableTimer. While no animation is playing, m_8037_
 * paths toward the m_5448_ entity if canSee fails, and otherwise starts the timer and the attack
 * animation. During the animation it passes the timer's progress to tickAttackAnimation and calls
 * m_6504_ when the tick count equals the windup length. The timer's start callback turns the mob
 * toward the target and halts navigation, and its end callback calls m_21561_(false). m_8045_
 * keeps the goal running while the timer plays, so an attack is not cut short.
 */
package net.elmevan.immortalgingerbread.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.BiFunction;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.elmevan.immortalgingerbread.entity.IAttackAnimatable;
import net.elmevan.immortalgingerbread.util.EventableTimer;

public class AnimatedRangedAttackGoal<T extends PathfinderMob & RangedAttackMob & IAttackAnimatable> extends Goal {

    /**
     * Animation id passed to the timer and matched in both callbacks.
     */
    private static final int ANIMATION_RANGE_ATTACK = 0;

    protected final T mob;
    protected final Level world;
    protected double speedModifier;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    protected int ticksUntilNextPathRecalculation;
    protected final int animationDurationSkillBeforeUsing;
    protected final int animationDurationSkillAfterUsing;

    /**
     * Registers onAnimationEnded through the constructor and onAnimationStarted through
     * onStartAnimation as this goal's timer callbacks.
     */
    protected final EventableTimer eventableTimer = new EventableTimer(this::onAnimationEnded).onStartAnimation(this::onAnimationStarted);

    /**
     * Default reach is sixteen times the mob's m_20205_ plus the target's; for example 0.6 and 0.6
     * give 10.2, or 104.04 squared.
     */
    private BiFunction<T, LivingEntity, Double> functionReachDistance = (entitySelf, entityTarget) -> (double) (entitySelf.m_20205_() * 16.0F + entityTarget.m_20205_());

    public AnimatedRangedAttackGoal(T mob, double speedModifier, int animationDurationSkillBeforeUsing, int animationDurationSkillAfterUsing) {
        this.mob = mob;
        this.world = this.mob.m_9236_();
        this.speedModifier = speedModifier;
        this.animationDurationSkillBeforeUsing = animationDurationSkillBeforeUsing;
        this.animationDurationSkillAfterUsing = animationDurationSkillAfterUsing;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        LivingEntity livingEntity = this.mob.m_5448_();
        if(livingEntity == null) return false;
        if(!livingEntity.m_6084_()) return false;
        if(!EntitySelector.f_20406_.test(livingEntity)) return false;
        // A new run cannot begin while an earlier animation is still playing.
        if(this.eventableTimer.isPlaying()) return false;
        return this.getSquaredReachDistance(livingEntity) >= this.mob.m_20275_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_());
    }

    @Override
    public void m_8056_() {
        this.mob.m_21561_(true);
        // Navigation is stopped at start; movement resumes only through the path refresh in
        // m_8037_ while the target is not visible.
        this.mob.m_21573_().m_26573_();
        this.ticksUntilNextPathRecalculation = 0;
    }

    public void m_8041_() {
        LivingEntity entity = this.mob.m_5448_();
        if (!EntitySelector.f_20406_.test(entity)) {
            this.mob.m_6710_(null);
        }
        this.mob.m_21561_(false);
        // Stopping the timer ensures no animation carries on after the goal ends.
        this.eventableTimer.forceStop();
    }

    public boolean m_8045_() {
        // A playing animation keeps the goal running even when the target is gone or dead; in that
        // case m_8037_ still advances the timer before its null check returns.
        if(this.eventableTimer.isPlaying()) return true;
        LivingEntity targetEntity = this.mob.m_5448_();
        if(targetEntity == null) return false;
        if(!targetEntity.m_6084_()) return false;
        // The goal also ends when m_21444_ rejects the target's m_20183_ position.
        if(!this.mob.m_21444_(targetEntity.m_20183_())) return false;
        return !(targetEntity instanceof Player targetPlayer) || !targetPlayer.m_5833_() && !targetPlayer.m_7500_();
    }

    public void m_8037_() {
        // The timer is updated before any early return, so it keeps advancing even with no target.
        this.eventableTimer.update();
        LivingEntity entityTarget = this.mob.m_5448_();
        if (entityTarget == null) return;
        if (!this.eventableTimer.isPlaying()) {
            // Without line of sight, the mob looks at and paths toward the target, using the same
            // refresh rule as the melee goal but without the distance-based extra delay.
            if (!this.canSee(entityTarget)) {
                this.mob.m_21563_().m_24960_(entityTarget, 30.0F, 30.0F);
                this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
                if (this.ticksUntilNextPathRecalculation == 0 && (this.pathedTargetX == 0.0 && this.pathedTargetY == 0.0 && this.pathedTargetZ == 0.0 || entityTarget.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0 || this.mob.m_217043_().m_188501_() < 0.05F)) {
                    this.pathedTargetX = entityTarget.m_20185_();
                    this.pathedTargetY = entityTarget.m_20186_();
                    this.pathedTargetZ = entityTarget.m_20189_();
                    this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);

                    if (!this.mob.m_21573_().m_5624_(entityTarget, this.speedModifier)) {
                        this.ticksUntilNextPathRecalculation += 15;
                    }

                    this.ticksUntilNextPathRecalculation = m_183277_(this.ticksUntilNextPathRecalculation);
                }
            } else if(this.canSee(entityTarget)){
                // The timer is started before the attack animation is played; its duration is the
                // sum of both phases.
                this.startAnimationLogic();
                this.mob.playAttackAnimation();
            }
        } else {
            int ticks = this.eventableTimer.getCurrentTicks(), ticksDuration = this.eventableTimer.getDurationTicks();
            this.mob.tickAttackAnimation(ticks, ticksDuration);
            // Fires on the call where getCurrentTicks equals animationDurationSkillBeforeUsing;
            // for example, 8 before and 12 after give a duration of 20 with the shot at tick 8.
            // entityTarget is non-null here because of the earlier return.
            if(ticks == this.animationDurationSkillBeforeUsing){
                this.mob.m_6504_(entityTarget, 1.0F);
            }
        }
    }

    protected void startAnimationLogic(){
        this.eventableTimer.startAnimation(ANIMATION_RANGE_ATTACK, this.animationDurationSkillBeforeUsing + this.animationDurationSkillAfterUsing);
    }

    private void onAnimationStarted(int animationState) {
        switch (animationState){
            case ANIMATION_RANGE_ATTACK -> {
                LivingEntity entityTarget = this.mob.m_5448_();
                if(entityTarget != null && entityTarget.m_6084_()){
                    // The mob faces the target only when one exists and m_6084_ is true, but
                    // navigation is stopped in every case so the mob stands still while firing.
                    this.mob.m_7618_(EntityAnchorArgument.Anchor.EYES, entityTarget.m_20182_());
                }
                this.mob.m_21573_().m_26573_();
            }
        }
    }

    private void onAnimationEnded(int animationState) {
        switch (animationState){
            case ANIMATION_RANGE_ATTACK -> this.mob.m_21561_(false);
        }
    }

    protected boolean canSee(LivingEntity entityTarget){
        // Entities in different levels are never treated as visible.
        if(this.mob.m_9236_() != entityTarget.m_9236_()) return false;
        // Beyond the squared reach the target counts as not visible, so the mob keeps pathing
        // toward it instead of attacking.
        if(this.mob.m_20182_().m_82557_(entityTarget.m_20182_()) > this.getSquaredReachDistance(entityTarget)) return false;
        // The ray runs between points at half of each entity's m_20206_ above its position.
        Vec3 selfPos = this.mob.m_20182_().m_82520_(0.0D, this.mob.m_20206_() / 2.0F, 0.0D), targetPos = entityTarget.m_20182_().m_82520_(0.0D, entityTarget.m_20206_() / 2.0F, 0.0D);
        // Only block colliders block the ray, and fluids are ignored; a MISS result means nothing
        // solid lies between the two points.
        return this.world.m_45547_(new ClipContext(selfPos, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.mob)).m_6662_() == HitResult.Type.MISS;
    }

    public AnimatedRangedAttackGoal<T> reachDistance(BiFunction<T, LivingEntity, Double> functionReachDistance){
        this.functionReachDistance = functionReachDistance;
        return this;
    }

    protected double getSquaredReachDistance(LivingEntity entity) {
        return Math.pow(this.getReachDistance(entity), 2D);
    }

    protected double getReachDistance(LivingEntity entity) {
        return this.functionReachDistance.apply(this.mob, entity);
    }

    /**
     * Lets other code check whether an attack animation is still running.
     */
    public boolean isAnyAnimationPlaying(){
        return this.eventableTimer.isPlaying();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
