/*
 * Defines a hostile snowman mob whose patrol-leader flag decides how it fights, what it drops and
 * which attack animation it plays. The flag lives in PATROL_LEADER_ID, is saved under
 * PATROL_LEADER_NBT_NAME, and its setter swaps the single attack goal at slot 1 between the ranged
 * and melee goals. m_6504_ and playAttackAnimation use the same distance test, so the swing and
 * its animation agree. Death is split: m_6667_ triggers the death animation and sound, then
 * m_6153_ counts calls before removing the entity.
 */
package net.elmevan.immortalgingerbread.entity

import kotlin.math.abs
import kotlin.math.pow
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.npc.AbstractVillager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedMeleeAttackGoal
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedRangedAttackGoal
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil
import software.bernie.geckolib.animatable.GeoEntity

class SpoiledSnowmanEntity(
  entityType: EntityType<out SpoiledSnowmanEntity>,
  world: Level,
) : AbstractSnowmanEntity(entityType, world), ISpoiledPatrolEntity, IRangeAttackAnimatable, IMeleeAttackAnimatable, GeoEntity {

  private val rangeAttackGoal = AnimatedRangedAttackGoal(
    this, 1.0, 15, 14,
  )

  private val meleeAttackGoal = AnimatedMeleeAttackGoal(
    this, 1.0, 12, 8, 0,
  )

  /**
   * The getter reads PATROL_LEADER_ID from f_19804_, not the backing field, so the synced value is
   * what callers see.
   */
  var patrolLeader = false
    get() = this.f_19804_.m_135370_(PATROL_LEADER_ID)
    set(value) {
      field = value
      this.f_19804_.m_135381_(PATROL_LEADER_ID, field)

      // Both goals are removed first, so repeated sets never leave two attack goals at slot 1.
      this.removeAllAttackGoals()
      if (value) {
        // Only a true value changes the attribute and calls m_21153_. Setting false later does not
        // undo either change.
        this.m_21051_(Attributes.f_22276_)?.m_22100_(30.0)
        this.m_21153_(this.m_21233_())
      }

      this.f_21345_.m_25352_(1, if (value) this.rangeAttackGoal else this.meleeAttackGoal)

      // Leaders get 6 and others 5, matching the 5 set in init.
      this.f_21364_ = if (value) 6 else 5
    }

  var movingTicks = 0

  init {
    this.f_21364_ = 5

    // Starts as a non-leader with the melee goal, the same state the setter builds for false.
    this.f_21345_.m_25352_(1, this.meleeAttackGoal)
  }

  private fun removeAllAttackGoals() {
    this.f_21345_.m_25363_(this.rangeAttackGoal)
    this.f_21345_.m_25363_(this.meleeAttackGoal)
  }

  override fun m_8099_() {
    this.f_21345_.m_25352_(0, FloatGoal(this))
    this.f_21345_.m_25352_(2, LookAtPlayerGoal(this, Player::class.java, 6.0f))

    this.f_21346_.m_25352_(0, NearestAttackableTargetGoal(this, Player::class.java, true))
    this.f_21346_.m_25352_(1, HurtByTargetGoal(this, SpoiledSnowmanEntity::class.java).m_26044_())
    this.f_21346_.m_25352_(2, NearestAttackableTargetGoal(this, AbstractVillager::class.java, true) { !it.m_6162_() })
  }

  override fun m_8119_() {
    super.m_8119_()

    // Only the two horizontal velocity parts count, so vertical movement alone never advances
    // movingTicks.
    val isMoving = abs(this.m_20184_().f_82479_) > 0.0 || abs(this.m_20184_().f_82481_) > 0.0
    if (isMoving) {
      this.movingTicks++

      if (this.movingTicks % 19 == 0) {
        this.m_5496_(SoundEvents.f_12284_, 0.15f, 1.0f)
      }
    } else if (this.movingTicks > 0) {
      this.movingTicks = 0
    }
  }

  override fun m_8097_() {
    super.m_8097_()
    // Registers the default false, so the getter has a value before any load or set.
    this.f_19804_.m_135372_(PATROL_LEADER_ID, false)
  }

  override fun m_7380_(compound: CompoundTag) {
    super.m_7380_(compound)
    compound.m_128379_(PATROL_LEADER_NBT_NAME, this.patrolLeader)
  }

  override fun m_7378_(compound: CompoundTag) {
    super.m_7378_(compound)
    // When the check with 1 fails, the setter is not run and goals and attributes stay as built in
    // init.
    if (compound.m_128425_(PATROL_LEADER_NBT_NAME, 1)) {
      // Going through the setter reapplies the goal swap and the leader attribute after a load.
      this.patrolLeader = compound.m_128471_(PATROL_LEADER_NBT_NAME)
    }
  }

  override fun m_7472_(damageSource: DamageSource, looting: Int, recentlyHit: Boolean) {
    super.m_7472_(damageSource, looting, recentlyHit)


    // Only leaders add the two items. Each result gets m_32064_ only if m_19998_ returned
    // non-null.
    if (patrolLeader) {
      this.m_19998_(ModItems.CANDY_CANE.get())?.apply { this.m_32064_() }
      this.m_19998_(ModItems.SNOWMAN_HAT.get())?.apply { this.m_32064_() }
    }
  }

  override fun m_6504_(targetEntity: LivingEntity, strength: Float) {
    // The value from m_20280_ is compared with 3 squared, 9. A value of 8 swings in melee; 10
    // counts as ranged.
    val isMelee = targetEntity.m_20280_(this) < 3.0.pow(2)

    if (isMelee) {
      this.m_6674_(InteractionHand.MAIN_HAND)
      this.m_7327_(targetEntity)
    } else if (this.patrolLeader) {
      this.m_5496_(ModSoundEvents.WOOSH.get(), 1.0f, 1.0f)
      super.m_6504_(targetEntity, strength)
    }
  }

  /**
   * True whenever m_5448_ is non-null, the same value playAttackAnimation uses as its target.
   */
  override fun m_271807_() = m_5448_() != null

  private var ourDeathTime = 0

  override fun m_6153_() {
    this.ourDeathTime++

    val world = m_9236_()

    // Removal waits until the counter reaches 30, giving the death animation from m_6667_ time to
    // play, and runs at most once because m_213877_ is checked.
    if (ourDeathTime >= 30 && !world.m_5776_() && !this.m_213877_()) {
      world.m_7605_(this, 60.toByte())
      this.m_142687_(Entity.RemovalReason.KILLED)
    }
  }

  override fun m_6667_(source: DamageSource) {
    super.m_6667_(source)

    this.triggerAnim("controllerDeath", "death")
    this.m_5496_(SoundEvents.f_144205_, 1.0f, 1.0f)
  }

  // not pushed back by hits
  override fun m_147240_(velX: Double, velY: Double, velZ: Double) {}

  // no step sounds
  override fun m_7355_(blockPos: BlockPos, state: BlockState) {}

  override fun m_7515_(): SoundEvent = ModSoundEvents.SPOILED_SNOWMAN_IDLE.get()
  override fun m_6121_() = 0.15f

  override fun registerControllers(controllers: AnimatableManager.ControllerRegistrar) {
    // Loops walk while moving and idle_1 otherwise.
    controllers.add(
      AnimationController(this, "controller") { state ->
        state.setAndContinue(if (state.isMoving) ANIMATION_WALK else ANIMATION_IDLE_1)
      },
    )

    // The attack and death controllers return STOP and play only when triggered by name. The names
    // here must match the strings passed to triggerAnim.
    controllers.add(
      AnimationController(this, "controllerAttack") { PlayState.STOP }
        .triggerableAnim("attack1", ANIMATION_ATTACK_1)
        .triggerableAnim("attack2", ANIMATION_ATTACK_2),
    )

    controllers.add(
      AnimationController(this, "controllerDeath") { PlayState.STOP }
        .triggerableAnim("death", ANIMATION_DEATH),
    )
  }

  override fun playAttackAnimation() {
    m_5448_()?.let { target ->
      val isMelee = target.m_20280_(this) < 3.0.pow(2)

      if (isMelee) {
        this.playMeleeAttackAnimation()
      } else if (this.patrolLeader) {
        this.playRangeAttackAnimation()
      }
    }
  }

  override fun playMeleeAttackAnimation() {
    // Leaders always use attack2. Others choose attack1 when m_188503_(2) returns 0, and attack2
    // otherwise.
    this.triggerAnim("controllerAttack", if (patrolLeader) "attack2" else (if (f_19796_.m_188503_(2) == 0) "attack1" else "attack2"))
  }

  override fun playRangeAttackAnimation() {
    this.triggerAnim("controllerAttack", "attack1")
  }

  override fun tickAttackAnimation(ticks: Int, duration: Int) {
    // Delegates to the IRangeAttackAnimatable version for both melee and ranged attacks.
    super<IRangeAttackAnimatable>.tickAttackAnimation(ticks, duration)
  }

  private val animatableInstanceCache: AnimatableInstanceCache = GeckoLibUtil.createInstanceCache(this)

  override fun getAnimatableInstanceCache(): AnimatableInstanceCache = animatableInstanceCache

  companion object {

    const val PATROL_LEADER_NBT_NAME = "SpoiledPatrolLeader"
    /**
     * The key PATROL_LEADER_ID is bound to this class, and m_8097_ gives it its default.
     */
    private val PATROL_LEADER_ID: EntityDataAccessor<Boolean> = SynchedEntityData.m_135353_(SpoiledSnowmanEntity::class.java, EntityDataSerializers.f_135035_)

    private val ANIMATION_IDLE_1 = RawAnimation.begin().thenPlay("idle_1")
    private val ANIMATION_ATTACK_1 = RawAnimation.begin().thenPlay("attack_1")
    private val ANIMATION_ATTACK_2 = RawAnimation.begin().thenPlay("attack_2")
    private val ANIMATION_WALK = RawAnimation.begin().thenPlay("walk")
    private val ANIMATION_DEATH = RawAnimation.begin().thenPlay("death")

  }

}
