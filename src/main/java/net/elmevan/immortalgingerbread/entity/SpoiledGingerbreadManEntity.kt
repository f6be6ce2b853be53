/*
 * Defines a hostile patrol mob that climbs walls, is animated through GeckoLib and can be switched
 * into a permanent anger state. Its goals give it melee pursuit of villagers,
 * GentlemanSnowmanEntity, iron golems and players, plus retaliation through HurtByTargetGoal.
 * Three synched data entries carry the climbing bit, the ultimate-anger flag and the remaining
 * anger count to clients, and m_8097_ must define them before any getter reads them. The server
 * tick keeps the climbing bit current, and that bit drives both the climb sound and the crawl
 * animation. Attack and death hooks fire triggerable animations by controller and animation name.
 */
package net.elmevan.immortalgingerbread.entity

import java.util.UUID

import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.TimeUtil
import net.minecraft.util.valueproviders.UniformInt
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.NeutralMob
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.ai.navigation.PathNavigation
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.npc.AbstractVillager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedMeleeAttackGoal
import net.elmevan.immortalgingerbread.entity.ai.goal.SpoiledRaiderOpenDoorGoal
import net.elmevan.immortalgingerbread.sound.ModSoundEvents

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil

class SpoiledGingerbreadManEntity(entityType: EntityType<out SpoiledGingerbreadManEntity>,
                                  world: Level) : AbstractSpoiledPatrolEntity(entityType, world), NeutralMob,
        GeoEntity, IMeleeAttackAnimatable {

    /**
     * Created in init with this entity as owner and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private val animatableInstanceCache: AnimatableInstanceCache
    /**
     * Counted up by m_6153_ on each call; the entity is removed once it reaches 25.
     */
    private var ourDeathTime = 0
    /**
     * Only written by m_6925_ and returned by m_6120_.
     */
    private var angerTarget: UUID? = null
    /**
     * Read from synched data rather than a field, so clients see the same value the server sets.
     */
    var ultimateAngry: Boolean
        get() = f_19804_.m_135370_(DATA_ULTIMATE_ANGRY)!!
        set(value) {
            // Ultimate anger can only be switched on, never off
            if (ultimateAngry || !value) return
            f_19804_.m_135381_(DATA_ULTIMATE_ANGRY, value)
            // Because the timer starts inside the setter, every path that turns the flag on,
            // including loading saved data, applies the Int.MAX_VALUE count and both effects.
            startPersistentUltimateAngerTimer()
        }

    init {
        // The value set here is what m_213860_ returns.
        f_21364_ = 2
        animatableInstanceCache = GeckoLibUtil.createInstanceCache(this)
    }

    override fun m_8099_() {
        super.m_8099_()
        f_21345_.m_25352_(0, FloatGoal(this))
        f_21345_.m_25352_(1, SpoiledRaiderOpenDoorGoal(this))

        // Reach is twice this entity's m_20205_ plus the target's; for widths 0.6 and 0.6 that
        // gives 0.6 * 2 + 0.6 = 1.8.
        f_21345_.m_25352_(2, AnimatedMeleeAttackGoal(
            this,
            1.0,
            12,
            20,
            0
        ).reachDistance { selfEntity, targetEntity ->
            selfEntity.m_20205_() * 2.0 + targetEntity.m_20205_()
        })

        f_21345_.m_25352_(3, RandomStrollGoal(this, 1.0))
        f_21345_.m_25352_(4, LookAtPlayerGoal(this, Player::class.java, 8.0f))
        f_21345_.m_25352_(4, RandomLookAroundGoal(this))


        f_21346_.m_25352_(0, HurtByTargetGoal(this, ISpoiledPatrolEntity::class.java).m_26044_())
        // Targets any AbstractVillager except those for which m_6162_ returns true.
        f_21346_.m_25352_(
            1,
            NearestAttackableTargetGoal(
                this,
                AbstractVillager::class.java,
                true
            ) { livingEntity -> !livingEntity.m_6162_() })
        // These three target goals share priority 2, one below the villager goal.
        f_21346_.m_25352_(2, NearestAttackableTargetGoal(this, GentlemanSnowmanEntity::class.java, true))
        f_21346_.m_25352_(2, NearestAttackableTargetGoal(this, IronGolem::class.java, true))
        f_21346_.m_25352_(2, NearestAttackableTargetGoal(this, Player::class.java, true))
    }

    override fun applyRaidBuffs(wave: Int, unknown: Boolean) {
    }

    override fun m_8097_() {
        super.m_8097_()
        // The initial byte 0 means the climbing bit starts cleared.
        f_19804_.m_135372_(DATA_FLAGS_ID, 0.toByte())
        f_19804_.m_135372_(DATA_ULTIMATE_ANGRY, false)
        f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0)
    }

    /**
     * Counts consecutive server ticks spent climbing and drops back to 0 on the first tick that is
     * not climbing.
     */
    var climbTicks = 0

    override fun m_8119_() {
        super.m_8119_()
        val world = m_9236_()
        if (world is ServerLevel) {
            val oldClimbing = isClimbing
            // The climbing bit is recomputed each server tick from f_19862_. Clients only receive
            // it through DATA_FLAGS_ID.
            isClimbing = this.f_19862_
            m_21666_(world, true)
            // Plays the sound once, on the tick when climbing starts.
            if (isClimbing != oldClimbing && isClimbing) {
                m_5496_(SoundEvents.f_12547_, 0.15f, 1f)
            }

            if (isClimbing) {
                climbTicks++

                if (climbTicks % 10 == 0) {
                    m_5496_(SoundEvents.f_12547_, 0.15f, 1f)
                }
            } else if (climbTicks > 0) {
                climbTicks = 0
            }
        }
    }

    override fun m_6153_() {
        ourDeathTime++
        val level = m_9236_()
        // ourDeathTime keeps rising on every call, but removal happens only on the server and only
        // once, because m_213877_ guards against removing twice. The entity event byte 60 is
        // broadcast just before removal.
        if (ourDeathTime >= 25 && !level.f_46443_ && !m_213877_()) {
            level.m_7605_(this, 60.toByte())
            m_142687_(Entity.RemovalReason.KILLED)
        }
    }

    override fun m_6667_(damageSource: DamageSource) {
        super.m_6667_(damageSource)
        // Controller and animation names must match the ones registered in registerControllers, or
        // nothing plays.
        triggerAnim("controllerDeath", "death")
        m_5496_(ModSoundEvents.SPOILED_GINGERBREAD_MAN_DEATH.get(), 1f, 1f)
    }

    /**
     * Bit 0 of DATA_FLAGS_ID holds the climbing state, and the other bits are left untouched. For
     * example, flags 0b0110 become 0b0111 when climbing is set and return to 0b0110 when it is
     * cleared.
     */
    var isClimbing: Boolean
        get() = (f_19804_.m_135370_(DATA_FLAGS_ID).toInt() and 1) != 0
        set(climbing) {
            var flags = f_19804_.m_135370_(DATA_FLAGS_ID)!!
            flags = if (climbing) {
                (flags.toInt() or 1).toByte()
            } else {
                (flags.toInt() and 1.inv()).toByte()
            }
            f_19804_.m_135381_(DATA_FLAGS_ID, flags)
        }

    override fun m_6037_(world: Level): PathNavigation {
        return WallClimberNavigation(this, world)
    }

    override fun m_6147_(): Boolean {
        return isClimbing
    }

    override fun m_7327_(targetEntity: Entity): Boolean {
        // The attack animation is triggered before super runs, so it plays whether or not the hit
        // lands.
        triggerAnim("controllerAttack", "attack")
        return super.m_7327_(targetEntity)
    }

    override fun m_21133_(attribute: Attribute): Double {
        if (attribute == Attributes.f_22277_) {
            // Only Attributes.f_22277_ is changed: a base value of 16.0 reads as 32.0 while
            // ultimateAngry holds. The stored attribute itself is never modified.
            return super.m_21133_(attribute) * (if (ultimateAngry) 2 else 1).toDouble()
        }
        return super.m_21133_(attribute)
    }

    override fun m_7380_(tag: CompoundTag) {
        super.m_7380_(tag)
        m_21678_(tag)
        // The flag is written under TAG_ULTIMATE_ANGRY next to the anger data saved by m_21678_.
        tag.m_128379_(TAG_ULTIMATE_ANGRY, ultimateAngry)
    }

    override fun m_7378_(tag: CompoundTag) {
        super.m_7378_(tag)
        m_147285_(m_9236_(), tag)
        // A saved false leaves the setter doing nothing. A saved true runs
        // startPersistentUltimateAngerTimer again, restoring the Int.MAX_VALUE count and both
        // effects.
        ultimateAngry = tag.m_128471_(TAG_ULTIMATE_ANGRY)
    }

    private fun startPersistentUltimateAngerTimer() {
        // Together with the guard in m_7870_, a count of Int.MAX_VALUE cannot be lowered
        // afterwards.
        m_7870_(Int.MAX_VALUE)
        // Both effects use duration -1 and amplifier 0, with the ambient and visible flags off.
        m_7292_(MobEffectInstance(MobEffects.f_19596_, -1, 0, false, false))
        m_7292_(MobEffectInstance(MobEffects.f_19600_, -1, 0, false, false))
    }

    override fun m_6825_() {
        // Picks a random count from PERSISTENT_ANGER_TIME. While ultimateAngry holds, a smaller
        // pick is dropped by m_7870_.
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(f_19796_))
    }

    override fun m_7870_(angerTimeTicks: Int) {
        // Without ultimate anger, every value is stored. With it, only increases are stored: if
        // the current count is 500, a call with 400 is ignored and a call with 600 is kept.
        if (!ultimateAngry || this.m_6784_() < angerTimeTicks) f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, angerTimeTicks)
    }

    override fun m_6784_(): Int {
        return f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME)!!
    }

    override fun m_6925_(target: UUID?) {
        angerTarget = target
    }

    override fun m_6120_(): UUID? {
        return angerTarget
    }

    override fun m_213860_(): Int {
        return f_21364_
    }

    override fun m_7515_(): SoundEvent {
        return ModSoundEvents.SPOILED_GINGERBREAD_MAN_AMBIENT.get()
    }

    override fun m_7975_(damageSource: DamageSource): SoundEvent {
        return SoundEvents.f_144063_
    }

    override fun m_6573_(player: Player): Boolean {
        return false
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        // Runs every frame: crawls while the climbing bit is set, otherwise walk or idle depending
        // on movement.
        controllerRegistrar.add(AnimationController(this, "controller") { state ->
            if (state.animatable.isClimbing) {
                state.setAndContinue(ANIMATION_CRAWLS)
            } else {
                state.setAndContinue(if (state.isMoving) ANIMATION_WALK else ANIMATION_IDLE)
            }
        })
        // This controller and the death controller stop by default and only play when triggerAnim
        // names them together with "attack" or "death".
        controllerRegistrar.add(AnimationController(this, "controllerAttack") { PlayState.STOP }
            .triggerableAnim("attack", ANIMATION_ATTACK))
        controllerRegistrar.add(AnimationController(this, "controllerDeath") { PlayState.STOP }
            .triggerableAnim("death", ANIMATION_DEATH))
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return animatableInstanceCache
    }

    override fun playAttackAnimation() {
        triggerAnim("controllerAttack", "attack")
    }

    companion object {
        const val TAG_ULTIMATE_ANGRY = "IsUltimateAngry"
        /**
         * All three accessors are registered against this class and defined with their defaults in
         * m_8097_.
         */
        val DATA_REMAINING_ANGER_TIME: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.f_135028_)
        val DATA_ULTIMATE_ANGRY: EntityDataAccessor<Boolean> = SynchedEntityData.m_135353_(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.f_135035_)
        val PERSISTENT_ANGER_TIME: UniformInt = TimeUtil.m_145020_(20, 39)
        val DATA_FLAGS_ID: EntityDataAccessor<Byte> = SynchedEntityData.m_135353_(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.f_135027_)
        private val ANIMATION_IDLE = RawAnimation.begin().thenPlay("idle")
        private val ANIMATION_ATTACK = RawAnimation.begin().thenPlay("attack")
        private val ANIMATION_CRAWLS = RawAnimation.begin().thenPlay("crawls")
        private val ANIMATION_WALK = RawAnimation.begin().thenPlay("walk")
        private val ANIMATION_DEATH = RawAnimation.begin().thenPlay("death")
    }
}
