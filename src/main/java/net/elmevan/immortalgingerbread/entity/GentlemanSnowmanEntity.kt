/*
 * Defines a snowman mob animated through GeckoLib, whose four animation controllers and their
 * triggerable keys must match, string for string, the names passed to triggerAnim elsewhere in the
 * class. Goals are set up in m_8099_, and m_7111_ trades one Items.f_42452_ for m_5634_(2f) with a
 * particle puff. The tick override sometimes fires a one-shot idle animation while the mob is not
 * moving. m_6667_ starts the death animation, and m_6153_ then counts its own calls up to 40
 * before removing the entity, so that animation has time to play.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.core.particles.ParticleTypes
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedRangedAttackGoal
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil
import software.bernie.geckolib.animatable.GeoEntity
import kotlin.math.abs

class GentlemanSnowmanEntity(entityType: EntityType<GentlemanSnowmanEntity>, world: Level) :
    AbstractSnowmanEntity(entityType, world), GeoEntity, IRangeAttackAnimatable
{
    private val animatableInstanceCache: AnimatableInstanceCache = GeckoLibUtil.createInstanceCache(this)

    // Counts calls to m_6153_ and is never reset.
    private var ourDeathTime = 0

    init {
        f_21364_ = 0
        isDespawnAtDay = false

        m_21530_()
    }

    companion object {
        // Animations
        private val ANIMATION_IDLE_1: RawAnimation = RawAnimation.begin().thenLoop("Idle_1")
        private val ANIMATION_IDLE_2: RawAnimation = RawAnimation.begin().thenPlay("Idle_2")
        private val ANIMATION_IDLE_3: RawAnimation = RawAnimation.begin().thenPlay("Idle_3")

        private val ANIMATION_ATTACK: RawAnimation = RawAnimation.begin().thenPlay("Attack")

        private val ANIMATION_DEATH: RawAnimation = RawAnimation.begin().thenPlay("death")
    }

    override fun m_7111_(player: Player, distanceVector: Vec3, hand: InteractionHand): InteractionResult {
        val handStack = player.m_21120_(hand)

        // This runs only while m_21223_() is below m_21233_(). Once they are equal, the call falls
        // through to super and the item is kept.
        if (handStack.m_150930_(Items.f_42452_) && this.m_21223_() < this.m_21233_()) {
            // The stack shrinks by one only when the player's f_35937_ flag is false.
            if (!player.m_150110_().f_35937_) {
                handStack.m_41774_(1)
            }

            // Each velocity component is an m_188583_ draw scaled by 0.02, so a draw of 1.5 gives
            // 0.03.
            val velX = this.f_19796_.m_188583_() * 0.02
            val velY = this.f_19796_.m_188583_() * 0.02
            val velZ = this.f_19796_.m_188583_() * 0.02
            this.m_9236_().m_7106_(ParticleTypes.f_123750_, m_20208_(1.0), this.m_20187_() + 0.5, m_20262_(1.0), velX, velY, velZ)
            this.m_5634_(2f)
            return InteractionResult.SUCCESS
        }

        return super.m_7111_(player, distanceVector, hand)
    }

    override fun m_8099_() {
        // Lower numbers are higher priority in the goal selector, so floating comes first and the
        // ranged attack goal second.
        this.f_21345_.m_25352_(0, FloatGoal(this))

        this.f_21345_.m_25352_(1, AnimatedRangedAttackGoal(this, 0.0, 20, 19))
        this.f_21345_.m_25352_(2, LookAtPlayerGoal(this, Player::class.java, 6F))
        this.f_21345_.m_25352_(2, RandomLookAroundGoal(this))

        // HurtByTargetGoal ignores attackers of the listed classes, so damage from another
        // GentlemanSnowmanEntity or from a Player does not make this mob retaliate.
        this.f_21346_.m_25352_(0, HurtByTargetGoal(this, GentlemanSnowmanEntity::class.java, Player::class.java).m_26044_())
        this.f_21346_.m_25352_(1, NearestAttackableTargetGoal(this, SpoiledSnowmanEntity::class.java, true))
        this.f_21346_.m_25352_(1, NearestAttackableTargetGoal(this, Monster::class.java, true))
    }

    override fun m_8119_() {
        super.m_8119_()

        // Only the f_82479_ and f_82481_ components are tested. Since abs(x) > 0.0 is just x !=
        // 0.0, any nonzero value in either counts as moving.
        val moving = abs(m_20184_().f_82479_) > 0.0 || abs(m_20184_().f_82481_) > 0.0

        // Idling animations
        if (!m_9236_().f_46443_ && !moving && f_19796_.m_188501_() < 5E-4) {
            // The idle roll runs only where f_46443_ is false. m_188503_(2) picks idle2 on 0 and
            // idle3 otherwise, and both keys are registered on controllerIdle in
            // registerControllers.
            triggerAnim("controllerIdle", if (f_19796_.m_188503_(2) == 0) "idle2" else "idle3")
        }
    }

    override fun getRangeAttackSound(): SoundEvent {
        return ModSoundEvents.WOOSH.get()
    }

    override fun m_6153_() {
        ourDeathTime++
        val world = m_9236_()

        // Removal happens on the 40th call. The m_213877_ check stops the byte event and the
        // removal from repeating on later calls.
        if (ourDeathTime >= 40 && !world.m_5776_() && !this.m_213877_()) {
            world.m_7605_(this, 60.toByte())
            this.m_142687_(Entity.RemovalReason.KILLED)
        }
    }

    override fun m_6667_(damageSource: DamageSource) {
        super.m_6667_(damageSource)

        // super runs first, then the sound and the death animation, which plays while m_6153_
        // counts toward removal.
        this.m_216990_(SoundEvents.f_11948_)
        triggerAnim("controllerDeath", "death")
    }

    override fun m_7515_(): SoundEvent {
        return SoundEvents.f_11950_
    }

    override fun m_6094_(): Boolean {
        return false
    }

    override fun m_7341_(entity: Entity): Boolean {
        return false
    }

    override fun m_147240_(velX: Double, velY: Double, velZ: Double) {
        // Empty clause ignores knockback.
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        // Only this controller returns a continuing state, which keeps the looped Idle_1 running.
        // The other three return STOP, so they play only when triggerAnim names them.
        controllerRegistrar.add(AnimationController(this, "controller") { it.setAndContinue(ANIMATION_IDLE_1) })
        controllerRegistrar.add(AnimationController(this, "controllerAttack") { PlayState.STOP }.triggerableAnim("attack", ANIMATION_ATTACK))
        controllerRegistrar.add(AnimationController(this, "controllerDeath") { PlayState.STOP }.triggerableAnim("death", ANIMATION_DEATH))
        controllerRegistrar.add(AnimationController(this, "controllerIdle") { PlayState.STOP }
            .triggerableAnim("idle2", ANIMATION_IDLE_2).triggerableAnim("idle3", ANIMATION_IDLE_3))
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache = this.animatableInstanceCache

    // playRangeAttackAnimation delegates here, so both entry points play the same one-shot Attack
    // animation on controllerAttack.
    override fun playAttackAnimation() {
        triggerAnim("controllerAttack", "attack")
    }

    override fun playRangeAttackAnimation() {
        this.playAttackAnimation()
    }

    override fun tickAttackAnimation(ticks: Int, duration: Int) {

    }
}
