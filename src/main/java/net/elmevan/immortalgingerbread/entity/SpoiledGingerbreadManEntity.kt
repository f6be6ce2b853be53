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

    private val animatableInstanceCache: AnimatableInstanceCache
    private var ourDeathTime = 0
    private var angerTarget: UUID? = null
    var ultimateAngry: Boolean
        get() = entityData[DATA_ULTIMATE_ANGRY]!!
        set(value) {
            // Ultimate anger can only be switched on, never off
            if (ultimateAngry || !value) return
            entityData[DATA_ULTIMATE_ANGRY] = value
            startPersistentUltimateAngerTimer()
        }

    init {
        xpReward = 2
        animatableInstanceCache = GeckoLibUtil.createInstanceCache(this)
    }

    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(0, FloatGoal(this))
        goalSelector.addGoal(1, SpoiledRaiderOpenDoorGoal(this))

        goalSelector.addGoal(2, AnimatedMeleeAttackGoal(
            this,
            1.0,
            12,
            20,
            0
        ).reachDistance { selfEntity, targetEntity ->
            selfEntity.bbWidth * 2.0 + targetEntity.bbWidth
        })

        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(4, LookAtPlayerGoal(this, Player::class.java, 8.0f))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))


        targetSelector.addGoal(0, HurtByTargetGoal(this, ISpoiledPatrolEntity::class.java).setAlertOthers())
        targetSelector.addGoal(
            1,
            NearestAttackableTargetGoal(
                this,
                AbstractVillager::class.java,
                true
            ) { livingEntity -> !livingEntity.isBaby })
        targetSelector.addGoal(2, NearestAttackableTargetGoal(this, GentlemanSnowmanEntity::class.java, true))
        targetSelector.addGoal(2, NearestAttackableTargetGoal(this, IronGolem::class.java, true))
        targetSelector.addGoal(2, NearestAttackableTargetGoal(this, Player::class.java, true))
    }

    override fun applyRaidBuffs(wave: Int, unknown: Boolean) {
    }

    override fun defineSynchedData() {
        super.defineSynchedData()
        entityData.define(DATA_FLAGS_ID, 0.toByte())
        entityData.define(DATA_ULTIMATE_ANGRY, false)
        entityData.define(DATA_REMAINING_ANGER_TIME, 0)
    }

    var climbTicks = 0

    override fun tick() {
        super.tick()
        val world = level()
        if (world is ServerLevel) {
            val oldClimbing = isClimbing
            isClimbing = this.horizontalCollision
            updatePersistentAnger(world, true)
            if (isClimbing != oldClimbing && isClimbing) {
                playSound(SoundEvents.WET_GRASS_STEP, 0.15f, 1f)
            }

            if (isClimbing) {
                climbTicks++

                if (climbTicks % 10 == 0) {
                    playSound(SoundEvents.WET_GRASS_STEP, 0.15f, 1f)
                }
            } else if (climbTicks > 0) {
                climbTicks = 0
            }
        }
    }

    override fun tickDeath() {
        ourDeathTime++
        val level = level()
        if (ourDeathTime >= 25 && !level.isClientSide && !isRemoved) {
            level.broadcastEntityEvent(this, 60.toByte())
            remove(Entity.RemovalReason.KILLED)
        }
    }

    override fun die(damageSource: DamageSource) {
        super.die(damageSource)
        triggerAnim("controllerDeath", "death")
        playSound(ModSoundEvents.SPOILED_GINGERBREAD_MAN_DEATH.get(), 1f, 1f)
    }

    var isClimbing: Boolean
        get() = ((entityData[DATA_FLAGS_ID] as Byte).toInt() and 1) != 0
        set(climbing) {
            var flags = entityData[DATA_FLAGS_ID]!!
            flags = if (climbing) {
                (flags.toInt() or 1).toByte()
            } else {
                (flags.toInt() and 1.inv()).toByte()
            }
            entityData[DATA_FLAGS_ID] = flags
        }

    override fun createNavigation(world: Level): PathNavigation {
        return WallClimberNavigation(this, world)
    }

    override fun onClimbable(): Boolean {
        return isClimbing
    }

    override fun doHurtTarget(targetEntity: Entity): Boolean {
        triggerAnim("controllerAttack", "attack")
        return super.doHurtTarget(targetEntity)
    }

    override fun getAttributeValue(attribute: Attribute): Double {
        if (attribute == Attributes.FOLLOW_RANGE) {
            return super.getAttributeValue(attribute) * (if (ultimateAngry) 2 else 1).toDouble()
        }
        return super.getAttributeValue(attribute)
    }

    override fun addAdditionalSaveData(tag: CompoundTag) {
        super.addAdditionalSaveData(tag)
        addPersistentAngerSaveData(tag)
        tag.putBoolean(TAG_ULTIMATE_ANGRY, ultimateAngry)
    }

    override fun readAdditionalSaveData(tag: CompoundTag) {
        super.readAdditionalSaveData(tag)
        readPersistentAngerSaveData(level(), tag)
        ultimateAngry = tag.getBoolean(TAG_ULTIMATE_ANGRY)
    }

    private fun startPersistentUltimateAngerTimer() {
        setRemainingPersistentAngerTime(Int.MAX_VALUE)
        addEffect(MobEffectInstance(MobEffects.MOVEMENT_SPEED, -1, 0, false, false))
        addEffect(MobEffectInstance(MobEffects.DAMAGE_BOOST, -1, 0, false, false))
    }

    override fun startPersistentAngerTimer() {
        this.remainingPersistentAngerTime = PERSISTENT_ANGER_TIME.sample(random)
    }

    override fun setRemainingPersistentAngerTime(angerTimeTicks: Int) {
        if (this.remainingPersistentAngerTime < angerTimeTicks) entityData[DATA_REMAINING_ANGER_TIME] = angerTimeTicks
    }

    override fun getRemainingPersistentAngerTime(): Int {
        return entityData[DATA_REMAINING_ANGER_TIME]!!
    }

    override fun setPersistentAngerTarget(target: UUID?) {
        angerTarget = target
    }

    override fun getPersistentAngerTarget(): UUID? {
        return angerTarget
    }

    override fun getExperienceReward(): Int {
        return 720
    }

    override fun getAmbientSound(): SoundEvent {
        return ModSoundEvents.SPOILED_GINGERBREAD_MAN_AMBIENT.get()
    }

    override fun getHurtSound(damageSource: DamageSource): SoundEvent {
        return SoundEvents.AXOLOTL_HURT
    }

    override fun canBeLeashed(player: Player): Boolean {
        return false
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        controllerRegistrar.add(AnimationController(this, "controller") { state ->
            if ((state.animatable as SpoiledGingerbreadManEntity).isClimbing) {
                state.setAndContinue(ANIMATION_CRAWLS)
            } else {
                state.setAndContinue(if (state.isMoving) ANIMATION_WALK else ANIMATION_IDLE)
            }
        })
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
        val DATA_REMAINING_ANGER_TIME: EntityDataAccessor<Int> = SynchedEntityData.defineId(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.INT)
        val DATA_ULTIMATE_ANGRY: EntityDataAccessor<Boolean> = SynchedEntityData.defineId(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.BOOLEAN)
        val PERSISTENT_ANGER_TIME: UniformInt = TimeUtil.rangeOfSeconds(20, 39)
        val DATA_FLAGS_ID: EntityDataAccessor<Byte> = SynchedEntityData.defineId(
            SpoiledGingerbreadManEntity::class.java, EntityDataSerializers.BYTE)
        private val ANIMATION_IDLE = RawAnimation.begin().thenPlay("idle")
        private val ANIMATION_ATTACK = RawAnimation.begin().thenPlay("attack")
        private val ANIMATION_CRAWLS = RawAnimation.begin().thenPlay("crawls")
        private val ANIMATION_WALK = RawAnimation.begin().thenPlay("walk")
        private val ANIMATION_DEATH = RawAnimation.begin().thenPlay("death")
    }
}
