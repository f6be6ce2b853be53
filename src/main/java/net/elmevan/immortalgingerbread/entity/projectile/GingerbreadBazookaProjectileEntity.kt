/*
 * Explosive projectile that blasts when it hits an entity, or on the server once the inherited
 * f_36703_ flag is set. explode resolves the owner, or the projectile itself, as the cause and
 * passes it to the game event and to dealExplosionDamage. It then plays a sound, spawns
 * server-side particles and finally calls m_146870_. While the projectile flies, clients trail
 * particles every other tick. maxDamage and canHurtOwner are saved in NBT, and GeckoLib plays a
 * one-shot fly animation.
 */
package net.elmevan.immortalgingerbread.entity.projectile

import kotlin.math.sqrt

import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.TamableAnimal
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.gameevent.GameEvent
import net.minecraft.world.phys.EntityHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3
import net.elmevan.immortalgingerbread.entity.ISpoiledPatrolEntity
import net.elmevan.immortalgingerbread.item.ModItems

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.util.GeckoLibUtil

class GingerbreadBazookaProjectileEntity : AbstractArrow, GeoEntity {
    private val animatableInstanceCache = GeckoLibUtil.createInstanceCache(this)

    /**
     * When false, the cause entity is skipped by the blast. When true, it takes a smaller, halved
     * blast.
     */
    var canHurtOwner = true
    /**
     * When false, entities implementing ISpoiledPatrolEntity are skipped. This flag is not written
     * to NBT, so it is true again after loading.
     */
    var canHurtSpoiledEntities = true

    /**
     * Full damage for non-owner targets inside the 1.8 dead zone. The cause entity's ceiling is
     * half of this.
     */
    var maxDamage = 16.0f

    constructor(entityType: EntityType<out AbstractArrow?>, world: Level) : super(entityType, world)

    constructor(entityType: EntityType<out AbstractArrow?>, owner: LivingEntity, world: Level) : this(entityType, world) {
        m_5602_(owner)
        // Starts at the owner's x and z, 0.1 below its m_20188_() height.
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_())
    }

    override fun m_6075_() {
        val world = m_9236_()
        if (world.f_46443_) {
            // Client side only: a particle every other m_46467_() value, drifting against the
            // vertical velocity.
            if (world.m_46467_() % 2 == 0L) world.m_7106_(
                ParticleTypes.f_123815_,
                m_20185_(), m_20186_(), m_20189_(),
                f_19796_.m_188583_() * 0.05,
                -m_20184_().f_82480_ * 0.5,
                f_19796_.m_188583_() * 0.05
            )
        } else if (this.f_36703_) {
            // On the server, the f_36703_ flag triggers the blast before the inherited tick runs.
            this.explode()
        }
        super.m_6075_()
    }

    override fun m_5790_(hitResult: EntityHitResult) {
        // Explodes without calling the inherited handler, so the base entity-hit behaviour does
        // not run.
        this.explode()
    }

    override fun m_7239_(): SoundEvent {
        return SoundEvents.f_11928_
    }

    /**
     * Fluent setter that returns this, so it can be chained after construction.
     */
    fun maxDamage(value: Float): GingerbreadBazookaProjectileEntity {
        this.maxDamage = value

        return this
    }

    fun maxDamage(): Float {
        return maxDamage
    }

    private fun explode() {
        val world = m_9236_()
        // Without an owner the projectile is its own cause. ownerTarget then never matches,
        // because the query below returns only LivingEntity instances.
        val causeEntity = m_19749_() ?: this

        m_146852_(GameEvent.f_157812_, causeEntity)

        // Damage is dealt before m_146870_ runs at the end, while the projectile's position is
        // still used for the query and the rays.
        dealExplosionDamage(world, causeEntity)

        // Pitch is 0.7 times (1 plus 0.2 times the difference of two random draws), so it varies
        // around 0.7.
        world.m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_11913_,
            SoundSource.MASTER,
            2.0f,
            (1.0f + (world.f_46441_.m_188501_() - world.f_46441_.m_188501_()) * 0.2f) * 0.7f
        )

        // Bursts are spawned only through the server level: 16 of the first type spread 0.4 on
        // each axis, and a single one of the second.
        if (world is ServerLevel) {
            world.m_8767_(
                ParticleTypes.f_123815_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                16,
                0.4, 0.4, 0.4,
                0.1
            )
            world.m_8767_(
                ParticleTypes.f_123813_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                1,
                0.0, 0.0, 0.0,
                0.0
            )
        }

        this.m_146870_()
    }

    private fun dealExplosionDamage(world: Level, causeEntity: Entity) {
        val selfCenterPosition = this.m_20183_().m_252807_()
        // Candidates are living entities in the bounding box grown by 4.0. The exact per-target
        // radius is checked below.
        val entities = world.m_45976_(
            LivingEntity::class.java,
            m_20191_().m_82400_(4.0)
        )
        for (targetEntity in entities) {
            // Tamed animals whose m_269323_() is the cause entity are never hurt.
            if (targetEntity is TamableAnimal && targetEntity.m_269323_() == causeEntity) continue
            val ownerTarget = targetEntity == causeEntity
            if (!canHurtOwner && ownerTarget) continue
            if (!canHurtSpoiledEntities && targetEntity is ISpoiledPatrolEntity) continue
            val targetCenterBodyPosition = targetEntity.m_20182_().m_82520_(
                0.0,
                targetEntity.m_20206_() * 0.5,
                0.0
            )
            // Distance runs from the projectile's position to the middle of the target's height,
            // taken as the square root of the squared distance.
            val distance = sqrt(this.m_20238_(targetCenterBodyPosition).toFloat().toDouble()).toFloat()
            // The cause entity gets a smaller radius and dead zone, and half the damage.
            val damageDistance = if (ownerTarget) 2.0f else 4.0f
            val damageDeadZone = if (ownerTarget) 1.2f else 1.8f
            val maxDamage = if (ownerTarget) this.maxDamage / 2 else this.maxDamage

            if (distance > damageDistance) continue
            // The target is hit if a ray from the projectile's block centre, or one block above it, reaches it unobstructed
            var canDamage = false
            for (i in 0 until 2) {
                val fromRayPos =
                    Vec3(selfCenterPosition.f_82479_, selfCenterPosition.f_82480_ + i * 1.0, selfCenterPosition.f_82481_)
                if (world.m_45547_(
                        ClipContext(
                            fromRayPos, targetCenterBodyPosition,
                            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this
                        )
                    ).m_6662_() == HitResult.Type.MISS
                ) {
                    canDamage = true
                    break
                }
            }
            if (!canDamage) continue
            // Full damage inside the dead zone, then linear falloff towards the edge of the damage distance
            val damage = if (distance <= damageDeadZone) {
                maxDamage
            } else {
                // Falloff reaches 0 at damageDistance. A non-owner with maxDamage 16 at distance 3
                // gets 16 + (28.8 - 48) / 2.2 ≈ 7.27. The owner, with a cap of 8, at distance 1.6
                // gets 8 + (9.6 - 12.8) / 0.8 = 4.
                maxDamage + ((maxDamage * damageDeadZone - maxDamage * distance) /
                        (damageDistance - damageDeadZone))
            }
            // The damage source is built by m_269036_ from this projectile and the cause entity.
            targetEntity.m_6469_(
                this.m_269291_().m_269036_(this, causeEntity),
                damage
            )
            if (causeEntity is LivingEntity) causeEntity.m_21335_(targetEntity)
        }
    }

    override fun m_7378_(nbt: CompoundTag) {
        super.m_7378_(nbt)
        // Each key is read only if it is present with NBT tag type 5 (float) or 1 (byte), so
        // missing keys keep the field defaults.
        if (nbt.m_128425_("MaxDamage", 5)) this.maxDamage = nbt.m_128457_("MaxDamage")
        if (nbt.m_128425_("CanHurtOwner", 1)) this.canHurtOwner = nbt.m_128471_("CanHurtOwner")
    }

    override fun m_7380_(nbt: CompoundTag) {
        super.m_7380_(nbt)
        nbt.m_128350_("MaxDamage", maxDamage())
        nbt.m_128379_("CanHurtOwner", this.canHurtOwner)
    }

    /**
     * thenPlay plays the clip once rather than looping, unlike the thenLoop animation of the
     * snowball.
     */
    private val flyAnimation = RawAnimation.begin().thenPlay("animation_fly")
    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        controllerRegistrar.add(AnimationController(this, "controller") {
            it.setAndContinue(flyAnimation)
        })
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return this.animatableInstanceCache
    }

    override fun m_7941_(): ItemStack {
        return ModItems.GINGERBREAD_BAZOOKA.get().m_7968_()
    }
}
