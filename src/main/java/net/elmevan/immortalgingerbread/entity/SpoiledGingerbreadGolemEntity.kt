/*
 * Defines a boss-like golem mob that picks one of three attacks against its current target: a
 * close melee hit, summoning three small puppets, or a bazooka projectile. playAttackAnimation
 * decides the attack through calcAttackType, which stores the target and attack type in
 * cachedTarget and cachedAttackType. tickAttackAnimation and m_6504_ later read those cached
 * values to carry out the attack. Two cooldown counters decide which attacks are available;
 * m_6075_ lowers them every tick, and they are written to and read from NBT. On death a GeckoLib
 * death animation is triggered, and m_6153_ removes the body after 28 of its calls.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.RangedAttackMob
import net.minecraft.world.entity.npc.AbstractVillager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedRangedAttackGoal
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity
import net.elmevan.immortalgingerbread.sound.ModSoundEvents

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil

import kotlin.math.pow
import kotlin.math.sqrt

class SpoiledGingerbreadGolemEntity(entityType: EntityType<out SpoiledGingerbreadGolemEntity>, world: Level):
    AbstractSpoiledPatrolEntity(entityType, world),
    RangedAttackMob,
    GeoEntity,
    IRangeAttackAnimatable, IMeleeAttackAnimatable {
    /**
     * Animation clips and trigger names must match those in the entity's GeckoLib resources.
     * Cooldowns are counted in ticks: at 20 ticks per second, 400 is 20 s and 1200 is 60 s.
     */
    companion object {
        private val ANIMATION_IDLE: RawAnimation = RawAnimation.begin().thenPlay("idle")
        private val ANIMATION_ATTACK_1: RawAnimation = RawAnimation.begin().thenPlay("attack_1")
        private val ANIMATION_ATTACK_2: RawAnimation = RawAnimation.begin().thenPlay("attack_2")
        private val ANIMATION_WALK: RawAnimation = RawAnimation.begin().thenPlay("walk")
        private val ANIMATION_DEATH: RawAnimation = RawAnimation.begin().thenPlay("deart")

        const val MELEE_ATTACK_RELOADING_TIME = 400
        const val SUMMON_PUPPETS_RELOADING_TIME = 1200

        const val NBT_MELEE_ATTACK_RELOADING_NAME = "MeleeAttackReloadingTicks"
        const val NBT_SUMMON_PUPPETS_RELOADING_NAME = "SummonPuppetsReloadingTicks"
    }

    private var meleeAttackReloadingTicks = 0
    private var summonPuppetsReloadingTicks = 0
    /**
     * Counts calls of m_6153_ after death; it is not saved to NBT.
     */
    private var ourDeathTime = 0

    /**
     * Written on every playAttackAnimation call and read by tickAttackAnimation and m_6504_; the
     * MELEE default only matters before the first attack is chosen.
     */
    protected var cachedAttackType = AttackType.MELEE
    protected var cachedTarget: LivingEntity? = null

    private val animatableInstanceCache: AnimatableInstanceCache

    init {
        f_21364_ = 10
        animatableInstanceCache = GeckoLibUtil.createInstanceCache(this)
    }

    override fun m_8099_() {
        super.m_8099_()

        // Lower numbers are higher priority in this goal list: floating comes first, then the
        // attack goal, then wandering and looking around.
        f_21345_.m_25352_(0, FloatGoal(this))

        // The reach is the golem's m_20205_ times 32 plus the target's m_20205_; for example,
        // values of 1.4 and 0.6 give 44.8 + 0.6 = 45.4.
        f_21345_.m_25352_(1, AnimatedRangedAttackGoal(
            this,
            1.0,
            15,
            39
        ).reachDistance { selfEntity, targetEntity ->
            (selfEntity.m_20205_() * 32.0 + targetEntity.m_20205_())
        })
        f_21345_.m_25352_(3, RandomStrollGoal(this, 1.0))
        f_21345_.m_25352_(4, RandomLookAroundGoal(this))

        f_21346_.m_25352_(0, NearestAttackableTargetGoal(this, Player::class.java, true))

        // The class argument lists attackers this goal does not retaliate against, so hits from
        // other ISpoiledPatrolEntity mobs don't make them targets.
        f_21346_.m_25352_(1, HurtByTargetGoal(this, ISpoiledPatrolEntity::class.java))
        f_21346_.m_25352_(2, NearestAttackableTargetGoal(this, IronGolem::class.java, true))
        f_21346_.m_25352_(3, NearestAttackableTargetGoal(this, GentlemanSnowmanEntity::class.java, true))
        // Villagers are only targeted when m_6162_ returns false for them.
        f_21346_.m_25352_(
            4,
            NearestAttackableTargetGoal(this, AbstractVillager::class.java, true) { livingEntity ->
                !livingEntity.m_6162_()
            }
        )
    }

    override fun m_6075_() {
        super.m_6075_()

        val level = m_9236_()

        // Each counter's decrement sits between a named m_6180_ section and m_7238_; the two calls
        // must stay paired. The counters only go down while m_6084_ holds, and they stop at 0.
        level.m_46473_().m_6180_("meleeAttackReloading")
        if (m_6084_() && meleeAttackReloadingTicks > 0) {
            --meleeAttackReloadingTicks
        }
        level.m_46473_().m_7238_()

        level.m_46473_().m_6180_("summonPuppetsReloading")
        if (m_6084_() && summonPuppetsReloadingTicks > 0) {
            --summonPuppetsReloadingTicks
        }
        level.m_46473_().m_7238_()
    }

    public override fun applyRaidBuffs(wave: Int, unknown: Boolean) {
        // Raids don't buff this entity
    }

    /**
     * Once the counter reaches 28, a call where m_5776_ and m_213877_ are both false sends entity
     * event byte 60 and removes the golem with reason KILLED. The call that triggers the death
     * animation plays before this.
     */
    override fun m_6153_() {
        ++ourDeathTime
        if (ourDeathTime >= 28) {
            val level = this.m_9236_()
            if (!level.m_5776_() && !m_213877_()) {
                level.m_7605_(this, 60.toByte())
                m_142687_(RemovalReason.KILLED)
            }
        }
    }

    override fun m_6469_(damageSource: DamageSource, damage: Float): Boolean {
        return super.m_6469_(damageSource, damage)
    }

    override fun m_6667_(damageSource: DamageSource) {
        super.m_6667_(damageSource)

        // The death clip plays on its own controller, so it is not cut off by the walk/idle
        // controller or the attack controller.
        triggerAnim("controllerDeath", "death")
        m_5496_(ModSoundEvents.DEATH_GOLEM.get(), 1.0f, 1.0f)
    }

    override fun m_6094_(): Boolean {
        return true
    }

    override fun m_7341_(entity: Entity): Boolean {
        return false
    }

    override fun m_147240_(velX: Double, velY: Double, velZ: Double) {
        // Immune to knockback
    }

    override fun m_7975_(damageSource: DamageSource): SoundEvent {
        return SoundEvents.f_12360_
    }

    override fun m_7515_(): SoundEvent? {
        return SoundEvents.f_12356_
    }

    /**
     * Footsteps play at volume 0.15, well below the other sounds of this mob.
     */
    override fun m_7355_(blockPos: BlockPos, state: BlockState) {
        m_5496_(SoundEvents.f_11963_, 0.15f, 1.0f)
    }

    override fun tickAttackAnimation(ticks: Int, duration: Int) {
        // The attack takes effect only on animation tick 8, and only if a cached target still
        // passes m_6084_. Every other tick does nothing.
        if ((cachedTarget?.m_6084_() == true) && ticks == 8) {
            if (cachedAttackType == AttackType.MELEE) {
                // Melee attack
                if (cachedTarget!!.m_20280_(this) < 4.0.pow(2.0)) {
                    // Uses duration 60 ticks and amplifier 2, with the ambient, visible and icon
                    // flags all false.
                    cachedTarget!!.m_7292_(MobEffectInstance(MobEffects.f_19597_, 60, 2, false, false, false))

                    m_6674_(InteractionHand.MAIN_HAND)

                    if (m_7327_(cachedTarget!!)) {
                        m_5496_(SoundEvents.f_12314_, 1.0f, 1.0f)
                    }

                    // The cooldown starts only when the target was in range, so a skipped swing
                    // leaves melee available for the next choice.
                    meleeAttackReloadingTicks = MELEE_ATTACK_RELOADING_TIME
                }
            } else if (cachedAttackType == AttackType.SUMMON_PUPPETS) {
                // Summon puppets
                m_6674_(InteractionHand.MAIN_HAND)

                // Summoning has no distance check; it runs wherever the target is.
                summonPuppets(m_9236_())
            }
        }
    }

    /**
     * Does nothing unless the cached attack type is RANGE, so melee and summon choices never fire
     * a projectile here.
     */
    override fun m_6504_(targetEntity: LivingEntity, strength: Float) {
        if (cachedAttackType == AttackType.RANGE) {
            val world = m_9236_()
            val entityProjectile = GingerbreadBazookaProjectileEntity(
                ModEntityTypes.GINGERBREAD_BAZOOKA_PROJECTILE.get(),
                this,
                world
            ).maxDamage(6.0f)
            entityProjectile.canHurtOwner = false
            entityProjectile.canHurtSpoiledEntities = false

            val targetY = targetEntity.m_20188_() - 1.1

            val yDifference = targetY - entityProjectile.m_20186_()
            val xDifference = targetEntity.m_20185_() - m_20185_()
            val zDifference = targetEntity.m_20189_() - m_20189_()
            // The aim is raised by 0.2 times the horizontal distance to give an arc. A target 10
            // blocks away on the flat and at the aimed height gets a vertical component of 0 +
            // 2.0.
            val planeDistance = sqrt(xDifference.pow(2.0) + zDifference.pow(2.0)) * 0.2

            // 1.6f and 12.0f are the projectile's speed and spread; the launch sound plays only if
            // m_7967_ accepts the projectile.
            entityProjectile.m_6686_(xDifference, yDifference + planeDistance, zDifference, 1.6f, 12.0f)
            if (world.m_7967_(entityProjectile)) {
                m_5496_(SoundEvents.f_11932_, 1.0f, 1.0f)
            }
        }
    }

    /**
     * The checks run in order. Melee wins when the result of m_20280_ is under 16.0 and its
     * cooldown is 0. Summoning is chosen only while melee is cooling down, so it can't happen
     * before the first melee hit. Everything else falls to RANGE. Example: with melee at 100 ticks
     * and summon at 0, a target 3 blocks away leads to SUMMON_PUPPETS. With both counters at 0, a
     * target 10 blocks away leads to RANGE.
     */
    fun calcAttackType(): AttackType {
        cachedTarget = m_5448_()
        if (cachedTarget == null) return AttackType.NONE

        return if (
            cachedTarget!!.m_20280_(this) < 4.0.pow(2.0)
            && meleeAttackReloadingTicks <= 0) AttackType.MELEE
        else if (
            summonPuppetsReloadingTicks <= 0
            && meleeAttackReloadingTicks > 0)  AttackType.SUMMON_PUPPETS
        else AttackType.RANGE
    }

    fun summonPuppets(world: Level, count: Int = 3) {
        val availablePlaces = mutableListOf<BlockPos.MutableBlockPos>()
        val mutableBlockPos = BlockPos.MutableBlockPos()
        // The loops scan 2 heights × 5 × 5 offsets (x and z from −3 to 1). An offset is kept when
        // world.m_46859_ holds for both the position and the block above it.
        for (yy in 0 until 2) {
            for (zz in -3 until 2) {
                for (xx in -3 until 2) {
                    val distance = xx.toDouble().pow(2.0).toFloat() + yy.toDouble().pow(2.0).toFloat() + zz.toDouble().pow(2.0).toFloat()
                    if (distance <= 5.0.pow(2.0).toFloat()) {
                        mutableBlockPos.m_122178_(xx, yy, zz)
                        val place = m_20183_().m_121955_(mutableBlockPos)
                        if (world.m_46859_(place) && world.m_46859_(place.m_7494_())) {
                            // The same mutableBlockPos is overwritten for every offset, so the
                            // list stores the result of m_122032_ rather than the mutable
                            // instance.
                            availablePlaces.add(mutableBlockPos.m_122032_())
                        }
                    }
                }
            }
        }

        for (puppetIndex in 0 until count) {
            val spoiledGingerbreadManEntity = SpoiledGingerbreadManEntity(
                ModEntityTypes.SPOILED_GINGERBREAD_MAN.get(),
                world
            )
            // Each puppet draws a spot on its own, so several can share an offset. If no offset
            // qualified, Vec3.f_82478_ is added to the golem's position instead.
            spoiledGingerbreadManEntity.m_146884_(m_20182_().m_82549_(
                if (availablePlaces.size > 0) availablePlaces[f_19796_.m_188503_(availablePlaces.size)].m_252807_() else Vec3.f_82478_
            ))

            if (world.m_7967_(spoiledGingerbreadManEntity)) {
                spoiledGingerbreadManEntity.m_21373_()
            }
        }

        // The cooldown is set no matter how many puppets m_7967_ accepted.
        summonPuppetsReloadingTicks = SUMMON_PUPPETS_RELOADING_TIME
    }

    override fun m_7380_(nbt: CompoundTag) {
        super.m_7380_(nbt)
        // The keys here must match the ones m_7378_ reads, or the cooldowns reset after a reload.
        nbt.m_128405_(NBT_MELEE_ATTACK_RELOADING_NAME, meleeAttackReloadingTicks)
        nbt.m_128405_(NBT_SUMMON_PUPPETS_RELOADING_NAME, summonPuppetsReloadingTicks)
    }

    override fun m_7378_(nbt: CompoundTag) {
        super.m_7378_(nbt)

        meleeAttackReloadingTicks = nbt.m_128451_(NBT_MELEE_ATTACK_RELOADING_NAME)
        summonPuppetsReloadingTicks = nbt.m_128451_(NBT_SUMMON_PUPPETS_RELOADING_NAME)
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        // Loops the walk clip while moving and the idle clip otherwise. The other two controllers
        // return STOP and play only when triggered by name.
        controllerRegistrar.add(AnimationController(this, "controller") { state ->
            state.setAndContinue(if (state.isMoving) ANIMATION_WALK else ANIMATION_IDLE)
        })
        controllerRegistrar.add(
            AnimationController(this, "controllerAttack") { PlayState.STOP }
                .triggerableAnim("attackRange", ANIMATION_ATTACK_1)
                .triggerableAnim("attackMelee", ANIMATION_ATTACK_2)
        )
        controllerRegistrar.add(AnimationController(this, "controllerDeath") { PlayState.STOP }
            .triggerableAnim("death", ANIMATION_DEATH))
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return animatableInstanceCache
    }

    override fun playAttackAnimation() {
        cachedAttackType = calcAttackType()
        // Summoning reuses the melee clip. NONE, returned when there is no target, falls through
        // to the ranged clip.
        if (cachedAttackType == AttackType.MELEE || cachedAttackType == AttackType.SUMMON_PUPPETS) {
            playMeleeAttackAnimation()
        } else {
            playRangeAttackAnimation()
        }
    }

    override fun playRangeAttackAnimation() {
        triggerAnim("controllerAttack", "attackRange")
    }

    override fun playMeleeAttackAnimation() {
        triggerAnim("controllerAttack", "attackMelee")
    }

    /**
     * NONE only marks the missing-target case. Neither tickAttackAnimation nor m_6504_ acts on it.
     */
    enum class AttackType {
        NONE,
        MELEE,
        RANGE,
        SUMMON_PUPPETS
    }
}
