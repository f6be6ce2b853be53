/*
 * Thrown projectile that damages the entity it hits, using the owner's attack attribute when the
 * owner is a SpoiledSnowmanEntity. When that damage is applied to a living target, the target gets
 * a 60-tick MobEffects.f_19597_ effect and sometimes m_146917_(100). On any hit, the server
 * broadcasts entity event 3 and calls m_146870_. Clients answer the event in m_7822_ with a
 * particle burst. GeckoLib loops a single animation shared by every instance.
 */
package net.elmevan.immortalgingerbread.entity.projectile

import net.minecraft.core.particles.ParticleTypes
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.projectile.ThrowableItemProjectile
import net.minecraft.world.item.Item
import net.minecraft.world.level.Level
import net.minecraft.world.phys.EntityHitResult
import net.minecraft.world.phys.HitResult
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.SpoiledSnowmanEntity
import net.elmevan.immortalgingerbread.item.ModItems

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.util.GeckoLibUtil

class SpoiledSnowballProjectileEntity : ThrowableItemProjectile, GeoEntity {
    private val animationInstanceCache: AnimatableInstanceCache

    constructor(entityType: EntityType<SpoiledSnowballProjectileEntity>, world: Level) : super(
        entityType,
        world
    ) {
        animationInstanceCache = GeckoLibUtil.createInstanceCache(this)
    }

    /**
     * Uses the registered SPOILED_SNOWBALL_PROJECTILE type and starts at the owner's x and z, 0.1
     * below its m_20188_() height.
     */
    constructor(owner: LivingEntity, world: Level) : this(
        ModEntityTypes.SPOILED_SNOWBALL_PROJECTILE.get(),
        world
    ) {
        m_5602_(owner)
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1f, owner.m_20189_())
    }

    override fun m_5790_(entityHitResult: EntityHitResult) {
        super.m_5790_(entityHitResult)
        val owner = m_19749_()
        val targetEntity: Entity = entityHitResult.m_82443_()
        val damage = if (owner is SpoiledSnowmanEntity)
            // A SpoiledSnowmanEntity owner supplies its Attributes.f_22281_ value. Any other
            // owner, or no owner, gives a flat 3.0.
            owner.m_21204_().m_22181_(Attributes.f_22281_).toFloat() else 3.0f
        // The follow-up effects apply only when m_6469_ reports that the damage took effect.
        if (targetEntity.m_6469_(m_269291_().m_269390_(this, owner), damage)) {
            if (owner is LivingEntity) owner.m_21335_(targetEntity)
            if (targetEntity is LivingEntity) {
                // Applied only when the random float is at most 0.2.
                if (f_19796_.m_188501_() <= 0.2f) targetEntity.m_146917_(100)
                // Duration 60 ticks, amplifier 0, not ambient, with visible particles.
                targetEntity.m_7292_(MobEffectInstance(MobEffects.f_19597_, 60, 0, false, true))
            }
        }
    }

    override fun m_6532_(hitResult: HitResult) {
        super.m_6532_(hitResult)
        // Only the server broadcasts byte 3 and calls m_146870_. Clients react to that byte in
        // m_7822_.
        if (!m_9236_().f_46443_) {
            m_9236_().m_7605_(this, 3.toByte())
            m_146870_()
        }
    }

    override fun m_7822_(state: Byte) {
        if (state.toInt() == 3) {
            // 0..6 is inclusive, giving 7 particles at the snowball's position with zero velocity.
            for (i in 0..6) {
                m_9236_().m_7106_(ParticleTypes.f_123754_, m_20185_(), m_20186_(), m_20189_(), 0.0, 0.0, 0.0)
            }
        }
    }

    override fun m_7881_(): Item {
        return ModItems.SPOILED_SNOWBALL.get()
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        controllerRegistrar.add(
            AnimationController(
                this,
                "controller",
                { state -> state.setAndContinue(ANIMATION) })
        )
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return this.animationInstanceCache
    }

    companion object {
        /**
         * Shared by all instances. thenLoop repeats the clip for as long as the controller runs.
         */
        private val ANIMATION: RawAnimation = RawAnimation.begin().thenLoop("animation")
    }
}
