/*
 * Defines a tamable golem mob that eats items, sits or follows on command, fights with an extra
 * special melee attack and plays GeckoLib animations. Player clicks go through m_6071_, which on
 * the server starts eatingTimer with one of three EATING_ states and triggers the eating
 * animation. m_8119_ advances that timer each tick, playing a sound and spraying item particles.
 * The timer's callback then applies the result that matches the state. A private follow flag is
 * shared by switchSitState, the NBT load/save pair and the IFollowedOwnerEntity accessors. A
 * second timer, soundSequenceIdle2, paces the idle2 sounds, and switchSitState stops it.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.core.BlockPos
import net.minecraft.core.particles.ItemParticleOption
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.effect.MobEffectCategory
import net.minecraft.world.entity.AgeableMob
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.TamableAnimal
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal
import net.minecraft.world.entity.ai.goal.TemptGoal
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.gameevent.GameEvent
import net.minecraft.world.phys.Vec3
import net.minecraftforge.event.ForgeEventFactory
import net.elmevan.immortalgingerbread.entity.ai.goal.AnimatedMeleeWithChancedSpecialAttackGoal
import net.elmevan.immortalgingerbread.entity.ai.goal.CustomFollowOwnerGoal
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.elmevan.immortalgingerbread.util.EventableTimer
import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.AnimationState
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil
import kotlin.math.abs

/**
 * Besides TamableAnimal it implements GeoEntity, whose cache and controllers are supplied near the
 * bottom, plus the attack-animation and follow-flag interfaces whose overrides close the class.
 */
class GingerbreadGolemEntity(
    entityType: EntityType<out GingerbreadGolemEntity>,
    world: Level
) : TamableAnimal(entityType, world), GeoEntity, IMeleeWithSpecialAttackAnimatable, IFollowedOwnerEntity {

    // Timers
    val eatingTimer: EventableTimer = EventableTimer { animType ->
        when (animType) {
            // Branch for state 1: calls m_5634_ with 4 and emits GameEvent.f_157806_, with no
            // owner or effect handling.
            EATING_COOKIE_ANIMATION -> {
                m_5634_(4f)
                m_146852_(GameEvent.f_157806_, this)
            }
            // Branch for state 2: passes m_21233_() into m_21153_, emits the game event, then
            // clears harmful effects from the owner if m_6084_() is true for it.
            EATING_GINGERBREAD_ANIMATION -> {
                this.m_21153_(m_21233_())
                this.m_146852_(GameEvent.f_157806_, this)
                val owner = m_269323_()
                if (owner != null && owner.m_6084_()) {
                    var curedAny = false
                    // An explicit iterator is used so entries can be dropped during the walk with
                    // iterator.remove(), which a for-each loop over the collection cannot do.
                    val iterator = owner.m_21220_().iterator()
                    while (iterator.hasNext()) {
                        val mobEffectInstance = iterator.next()
                        val mobEffect = mobEffectInstance.m_19544_()
                        // Only HARMFUL-category effects are cleared; beneficial and neutral ones
                        // stay on the owner.
                        if (mobEffect.m_19483_() == MobEffectCategory.HARMFUL) {
                            curedAny = true
                            // The effect is taken out of the collection directly, so a
                            // ServerPlayer owner's client is sent ClientboundRemoveMobEffectPacket
                            // by hand; owners of other types get no packet.
                            if (owner is ServerPlayer) owner.f_8906_.m_9829_(
                                ClientboundRemoveMobEffectPacket(
                                    owner.m_19879_(),
                                    mobEffectInstance.m_19544_()
                                )
                            )
                            // Runs before iterator.remove(), so at this call the instance is still
                            // in the owner's collection.
                            mobEffect.m_6386_(owner, owner.m_21204_(), mobEffectInstance.m_19564_())
                            iterator.remove()
                        }
                    }
                    // One sound plays at the owner's position however many effects were cleared,
                    // and none when nothing harmful was found.
                    if (curedAny) {
                        m_9236_().m_5594_(
                            null,
                            owner.m_20183_(),
                            SoundEvents.f_12516_,
                            this.m_5720_(),
                            1.0f,
                            2f
                        )
                    }
                }
            }
            // Branch for state 3: uses the player that m_6071_ stored just before starting this
            // timer, and does nothing if that player is null or m_6084_() is false for them.
            EATING_GINGERBREAD_TRY_TO_TAME_ANIMATION -> if (cachedInteractPlayer != null) {
                val player = cachedInteractPlayer!!
                if (player.m_6084_()) {
                    m_146852_(GameEvent.f_157806_, this)
                    // When m_188503_(5) returns 0 or 1 the golem is tamed; any other result
                    // broadcasts byte 6, which is the same byte a cancelled attempt sends.
                    if (f_19796_.m_188503_(5) <= 1) {
                        // ForgeEventFactory.onAnimalTame returns true when another handler cancels
                        // the taming, so the attempt ends like a failed roll and m_21828_ is
                        // skipped.
                        if (ForgeEventFactory.onAnimalTame(this, player)) {
                            this.m_9236_().m_7605_(this, 6.toByte())
                            return@EventableTimer
                        }
                        this.m_21828_(player)
                        f_21344_.m_26573_()
                        m_6710_(null)
                        this.m_9236_().m_7605_(this, 7.toByte())
                    } else {
                        this.m_9236_().m_7605_(this, 6.toByte())
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Its callback is empty. m_8119_ only reads its isPlaying and ticks, and switchSitState stops
     * it with forceStop.
     */
    val soundSequenceIdle2: EventableTimer = EventableTimer { }

    /**
     * Written by m_6071_ when a taming attempt starts and read later by the state-3 branch of the
     * timer callback.
     */
    var cachedInteractPlayer: Player? = null
    /**
     * Counts down one per tick in m_8119_. While it is above zero, gingerbread offered to a golem
     * with m_21824_() true skips the gingerbread meal and falls through to the later branches of
     * m_6071_.
     */
    var ticksUntilCanEatGingerbread = 0

    /**
     * Saved under NBT_IS_FOLLOWED_OWNER_NAME; switchSitState clears it on the owner's other golems
     * nearby before setting it here.
     */
    private var isFollowedOwner = false

    /**
     * Incremented in m_6153_; the entity is removed once it reaches 20.
     */
    private var ourDeathTime = 0

    // Animations
    private val animatableInstanceCache = GeckoLibUtil.createInstanceCache(this)

    override fun m_8099_() {
        this.f_21345_.m_25352_(0, FloatGoal(this))
        this.f_21345_.m_25352_(1, SitWhenOrderedToGoal(this))
        this.f_21345_.m_25352_(2, AnimatedMeleeWithChancedSpecialAttackGoal(
            this, 1.0, 10, 8, 40, 0.2f))
        this.f_21345_.m_25352_(3, CustomFollowOwnerGoal(this, 1.2, 6f, 2f, false))
        // TemptGoal takes FOOD_ITEMS, the same ingredient m_6898_ tests, so only gingerbread lures
        // the golem.
        this.f_21345_.m_25352_(4, TemptGoal(this, 1.0, FOOD_ITEMS, false))
        this.f_21345_.m_25352_(5, WaterAvoidingRandomStrollGoal(this, 1.0))
        this.f_21345_.m_25352_(6, LookAtPlayerGoal(this, Player::class.java, 8f))
        this.f_21345_.m_25352_(7, RandomLookAroundGoal(this))

        this.f_21346_.m_25352_(0, OwnerHurtByTargetGoal(this))
        this.f_21346_.m_25352_(1, OwnerHurtTargetGoal(this))
        this.f_21346_.m_25352_(2, HurtByTargetGoal(this))
    }

    override fun m_8119_() {
        super.m_8119_()

        val world = m_9236_()

        soundSequenceIdle2.update()
        if (soundSequenceIdle2.isPlaying) {
            // WOOSH plays on ticks 10 and 29 of the sequence started by startAnimation(0, 40)
            // further down.
            when (soundSequenceIdle2.ticks) {
                10, 29 -> {
                    this.m_216990_(ModSoundEvents.WOOSH.get())
                }
            }
        }

        eatingTimer.update()
        // The sound and particles fire only on ticks that are multiples of 7, such as 7, 14 and
        // 21, not on every tick of the meal.
        if (eatingTimer.isPlaying && eatingTimer.ticks % 7 == 0) {
            this.m_216990_(SoundEvents.f_11912_)

            // Only a ServerLevel spawns these particles, so they are created once from the server
            // side rather than on each side.
            if (world is ServerLevel) {
                // The particle item follows the timer state: Items.f_42572_ for state 1,
                // gingerbread for states 2 and 3, and Items.f_41852_ for anything else.
                val particleItem = when (eatingTimer.currentAnimationState) {
                    EATING_COOKIE_ANIMATION -> Items.f_42572_
                    EATING_GINGERBREAD_ANIMATION -> ModItems.GINGERBREAD.get()
                    EATING_GINGERBREAD_TRY_TO_TAME_ANIMATION -> ModItems.GINGERBREAD.get()
                    else -> Items.f_41852_
                }

                // Spawns six particles at the golem's position. Each of the two random arguments
                // is the difference of two m_188583_() draws times 0.05.
                world.m_8767_(
                    ItemParticleOption(
                        ParticleTypes.f_123752_,
                        particleItem.m_7968_()
                    ),
                    this.m_20185_(), this.m_20188_(), this.m_20189_(), 6, 0.0,
                    (f_19796_.m_188583_() - f_19796_.m_188583_()) * 0.05, 0.1,
                    (f_19796_.m_188583_() - f_19796_.m_188583_()) * 0.05
                )
            }
        }

        // Only f_82479_ and f_82481_ of m_20184_() are checked; a nonzero value in either counts
        // as moving.
        val isMoving = (abs(this.m_20184_().f_82479_) > 0 || abs(this.m_20184_().f_82481_) > 0)
        // Runs only when f_46443_ is false, the golem is still and m_188501_() comes in under
        // 5E-6. It fires the animation and restarts the sound timer together so the WOOSH ticks
        // line up with it.
        if (!m_9236_().f_46443_ && !isMoving && f_19796_.m_188501_() < 5E-6) {
            triggerAnim("controllerCustom", "idle2")
            soundSequenceIdle2.startAnimation(0, 40)
        }

        // Stops at zero so the counter never goes below it.
        if (ticksUntilCanEatGingerbread > 0) {
            ticksUntilCanEatGingerbread--
        }
    }

    /**
     * INTERACTION
     */

    override fun m_6071_(playerEntity: Player, hand: InteractionHand): InteractionResult {
        // Branches are tried in order and at most one runs. The first three each end in FAIL when
        // their inner checks fail, for example while f_46443_ is true or while m_35506_() is false
        // mid-meal.
        val itemstack = playerEntity.m_21120_(hand)
        val world = m_9236_()

        if (itemstack.m_150930_(ModItems.GINGERBREAD.get()) && !m_21824_()) {
            if (!world.f_46443_ && m_35506_()) {
                // Kept for the timer callback, which runs many ticks later and has no other way to
                // reach this player.
                cachedInteractPlayer = playerEntity
                this.m_142075_(playerEntity, hand, itemstack)
                this.f_21344_.m_26573_()
                this.f_20899_ = false
                // All three meals pass 46, so they share the same timer run and particle rhythm.
                eatingTimer.startAnimation(EATING_GINGERBREAD_TRY_TO_TAME_ANIMATION, 46)
                triggerAnim("controllerEating", "eating")
                return InteractionResult.SUCCESS
            }
        } else if (itemstack.m_150930_(ModItems.GINGERBREAD.get()) && ticksUntilCanEatGingerbread <= 0) {
            if (!world.f_46443_ && m_35506_()) {
                this.m_142075_(playerEntity, hand, itemstack)
                this.f_21344_.m_26573_()
                this.f_20899_ = false
                eatingTimer.startAnimation(EATING_GINGERBREAD_ANIMATION, 46)
                triggerAnim("controllerEating", "eating")
                return InteractionResult.SUCCESS
            }
        } else if (itemstack.m_150930_(Items.f_42572_)) {
            // This meal also requires m_21223_() to be below m_21233_(), so it is refused once the
            // two are equal.
            if (!world.f_46443_ && m_21223_() < m_21233_() && m_35506_()) {
                this.m_142075_(playerEntity, hand, itemstack)
                this.f_21344_.m_26573_()
                this.f_20899_ = false
                eatingTimer.startAnimation(EATING_COOKIE_ANIMATION, 46)
                triggerAnim("controllerEating", "eating")
                return InteractionResult.SUCCESS
            }
        } else if (playerEntity.m_6144_() && m_269323_() == playerEntity) {
            switchSitState(playerEntity)
            return InteractionResult.SUCCESS
        }

        return InteractionResult.FAIL
    }

    /**
     * Cycles through three modes, reported by message key. A following golem gets the sit message.
     * One with m_21825_() true gets the wander message. Any other golem starts following.
     */
    fun switchSitState(playerEntity: Player) {
        var messageKey = Component.m_237115_("text.gingerbread_golem_sit")

        // This branch sets m_21839_ and m_21837_ to true and clears f_20899_, the m_6710_ target
        // and the follow flag before playing the down animation.
        if (isFollowedOwner()) {
            this.m_21839_(true)
            this.f_20899_ = false
            this.f_21344_.m_26573_()
            this.m_6710_(null)
            this.m_21837_(true)
            this.setFollowedOwner(false)
            this.triggerAnim("controllerSit", "down")
            soundSequenceIdle2.forceStop()
        } else if (m_21825_()) {
            this.m_21837_(false)
            this.m_21839_(false)
            this.setFollowedOwner(false)
            this.triggerAnim("controllerSit", "up")
            soundSequenceIdle2.forceStop()
            messageKey = Component.m_237115_("text.gingerbread_golem_wander")
        } else if (!isFollowedOwner() && !m_21825_()) {
            soundSequenceIdle2.forceStop()

            // Only one golem of the same owner nearby may follow at a time
            val nearbyGolems = playerEntity.m_9236_().m_45976_(
                GingerbreadGolemEntity::class.java, m_20191_().m_82400_(32.0))
            for (golem in nearbyGolems) {
                // Skips itself and golems with a different m_269323_(). Two ownerless golems
                // compare equal on null, so they also clear each other's flag.
                if (golem.m_269323_() != m_269323_() || golem == this) continue
                golem.setFollowedOwner(false)
            }

            this.setFollowedOwner(true)
            messageKey = Component.m_237115_("text.gingerbread_golem_follow")
        }

        playerEntity.m_5661_(messageKey, true)
    }

    /**
     * EATING TIMER GETTERS
     */

    fun m_35506_(): Boolean {
        // True only when eatingTimer is idle, m_21825_() is false and m_5448_() is null. Every
        // eating branch of m_6071_ requires it, so a golem mid-meal ignores further food.
        return !eatingTimer.isPlaying && !m_21825_() && m_5448_() == null
    }

    // Not affected by knockback
    override fun m_147240_(velX: Double, velY: Double, velZ: Double) {}

    /**
     * Sounds
     */

    override fun m_8100_(): Int {
        return 160
    }

    // Stays quiet while ordered to sit
    override fun m_8032_() {
        if (!m_21827_()) {
            this.m_216990_(m_7515_())
        }
    }

    override fun m_7515_(): SoundEvent {
        return SoundEvents.f_12356_
    }

    override fun m_7355_(blockPos: BlockPos, state: BlockState) {
        this.m_5496_(SoundEvents.f_144151_, 0.15f, 1.0f)
    }

    override fun m_7975_(damageSource: DamageSource): SoundEvent {
        return SoundEvents.f_12360_
    }

    /**
     * Attacking
     */

    override fun m_6469_(damageSource: DamageSource, amount: Float): Boolean {
        // Returns false without applying damage only when the source is DamageTypes.f_268464_ and
        // its m_7639_() entity is this golem's non-null m_269323_(). Every other source goes to
        // the superclass.
        return if (damageSource.m_276093_(DamageTypes.f_268464_) && this.m_269323_() != null && damageSource.m_7639_() != null && m_269323_() == damageSource.m_7639_()) false else super.m_6469_(damageSource, amount)
    }

    override fun m_7327_(targetEntity: Entity): Boolean {
        // The sound plays only when the superclass reports a hit, and that result is returned
        // unchanged.
        val state = super.m_7327_(targetEntity)
        if (state) {
            this.m_216990_(SoundEvents.f_12317_)
        }
        return state
    }

    override fun doSpecialMeleeAttack(target: LivingEntity) {
        // Deals a fixed 6 from m_269333_(this). The upward 0.5 push and its sound happen only when
        // m_20096_() is true and m_20147_() is false.
        target.m_6469_(this.m_269291_().m_269333_(this), 6f)
        if (target.m_20096_() && !target.m_20147_()) {
            target.m_246865_(Vec3(0.0, 0.5, 0.0))
            this.m_216990_(SoundEvents.f_12314_)
        }
    }

    /**
     * A TamableAnimal with the same owner is refused. Any other target, including players and
     * TamableAnimals with another owner or none, is allowed.
     */
    override fun m_7757_(targetEntity: LivingEntity, ownerEntity: LivingEntity): Boolean {
        return if (targetEntity is TamableAnimal) {
            targetEntity.m_269323_() != ownerEntity
        } else {
            true
        }
    }

    /**
     * NBT
     */

    override fun m_7378_(nbt: CompoundTag) {
        super.m_7378_(nbt)
        // Reads the key m_7380_ writes, so the follow flag survives a reload.
        this.setFollowedOwner(nbt.m_128471_(NBT_IS_FOLLOWED_OWNER_NAME))
    }

    override fun m_7380_(nbt: CompoundTag) {
        super.m_7380_(nbt)
        nbt.m_128379_(NBT_IS_FOLLOWED_OWNER_NAME, isFollowedOwner())
    }

    /**
     * DEATH
     */

    protected override fun m_6153_() {
        // Called repeatedly while dying. From the 20th call, and only when m_5776_() and
        // m_213877_() are both false, it broadcasts byte 60 and removes the entity as KILLED.
        ourDeathTime++
        val world = m_9236_()
        if (ourDeathTime >= 20 && !world.m_5776_() && !m_213877_()) {
            world.m_7605_(this, 60.toByte() /* animation: spawn poof particles */)
            this.m_142687_(Entity.RemovalReason.KILLED)
        }
    }

    override fun m_6667_(damageSource: DamageSource) {
        // Super runs first. The death animation and DEATH_GOLEM sound then cover the 20 calls
        // before m_6153_ removes the body.
        super.m_6667_(damageSource)

        /**
         * Animations
         */
        this.triggerAnim("controllerDeath", "death")
        this.m_5496_(ModSoundEvents.DEATH_GOLEM.get(), 1.0f, 1.0f)
    }

    /**
     * ANIMATIONS
     */

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        // This is the only controller that picks animations itself: sit when m_21825_() is true,
        // otherwise walk or idle_1 from GeckoLib's isMoving.
        controllerRegistrar.add(AnimationController(this, "controller") { state: AnimationState<GingerbreadGolemEntity> ->
            if (state.animatable.m_21825_()) {
                return@AnimationController state.setAndContinue(ANIMATION_SIT)
            } else {
                return@AnimationController state.setAndContinue(if (state.isMoving) ANIMATION_WALK else ANIMATION_IDLE_1)
            }
        })
        // This and the following controllers return STOP from their handlers, so each plays only
        // animations fired through triggerAnim under the names registered here.
        controllerRegistrar.add(AnimationController(this, "controllerAttack") { _: AnimationState<GingerbreadGolemEntity?> -> PlayState.STOP }
            .triggerableAnim("attackRight", ANIMATION_ATTACK_RIGHT)
            .triggerableAnim("attackLeft", ANIMATION_ATTACK_LEFT)
            .triggerableAnim("attack3", ANIMATION_ATTACK_3))
        controllerRegistrar.add(AnimationController(this, "controllerDeath") { _: AnimationState<GingerbreadGolemEntity?> -> PlayState.STOP }
            .triggerableAnim("death", ANIMATION_DEATH))
        // The down trigger plays ANIMATION_DOWN, which is built from idle_3 rather than a clip
        // named down.
        controllerRegistrar.add(AnimationController(this, "controllerSit") { _: AnimationState<GingerbreadGolemEntity?> -> PlayState.STOP }
            .triggerableAnim("down", ANIMATION_DOWN)
            .triggerableAnim("sit", ANIMATION_SIT)
            .triggerableAnim("up", ANIMATION_UP))
        controllerRegistrar.add(AnimationController(this, "controllerCustom") { _: AnimationState<GingerbreadGolemEntity?> -> PlayState.STOP }
            .triggerableAnim("idle2", ANIMATION_IDLE_2))
        controllerRegistrar.add(AnimationController(this, "controllerEating") { _: AnimationState<GingerbreadGolemEntity?> -> PlayState.STOP }
            .triggerableAnim("eating", ANIMATION_EATING))
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return animatableInstanceCache
    }

    override fun m_6898_(stack: ItemStack): Boolean {
        return FOOD_ITEMS.test(stack)
    }

    /**
     * Returns null for any mate passed in.
     */
    override fun m_142606_(world: ServerLevel, entity: AgeableMob): AgeableMob? {
        return null
    }

    override fun isFollowedOwner(): Boolean {
        return this.isFollowedOwner
    }

    override fun setFollowedOwner(isFollowedOwner: Boolean) {
        this.isFollowedOwner = isFollowedOwner
    }

    override fun playAttackAnimation() {
        // Chooses attackRight when m_188503_(2) returns 0, otherwise attackLeft.
        triggerAnim("controllerAttack", if (f_19796_.m_188503_(2) == 0) "attackRight" else "attackLeft")
    }

    override fun playSpecialMeleeAttackAnimation() {
        triggerAnim("controllerAttack", "attack3")
    }

    companion object {
        /**
         * Shared by m_7378_ and m_7380_; renaming it leaves earlier saves without a value under
         * the new key.
         */
        const val NBT_IS_FOLLOWED_OWNER_NAME = "IsFollowedOwner"

        private val ANIMATION_IDLE_1 = RawAnimation.begin().thenPlay("idle_1")
        private val ANIMATION_IDLE_2 = RawAnimation.begin().thenPlay("idle_2")
        private val ANIMATION_DOWN = RawAnimation.begin().thenPlay("idle_3")
        private val ANIMATION_SIT = RawAnimation.begin().thenPlay("sit")
        private val ANIMATION_UP = RawAnimation.begin().thenPlay("up")
        private val ANIMATION_ATTACK_RIGHT = RawAnimation.begin().thenPlay("attack_right")
        private val ANIMATION_ATTACK_LEFT = RawAnimation.begin().thenPlay("attack_left")
        private val ANIMATION_ATTACK_3 = RawAnimation.begin().thenPlay("attack_3")
        private val ANIMATION_WALK = RawAnimation.begin().thenPlay("walk")
        private val ANIMATION_DEATH = RawAnimation.begin().thenPlay("death")
        private val ANIMATION_EATING = RawAnimation.begin().thenPlay("eating")

        /**
         * Passed to eatingTimer.startAnimation and matched in both the timer callback and the
         * particle choice in m_8119_, so all three values must stay distinct.
         */
        private const val EATING_COOKIE_ANIMATION = 1
        private const val EATING_GINGERBREAD_ANIMATION = 2
        private const val EATING_GINGERBREAD_TRY_TO_TAME_ANIMATION = 3

        /**
         * Built when the companion object initialises, so ModItems.GINGERBREAD must already be
         * registered by then for get() to succeed.
         */
        val FOOD_ITEMS: Ingredient = Ingredient.m_43929_(ModItems.GINGERBREAD.get())
    }
}
