/*
 * Tells GeckoLib which model, texture and animation files to use for the bazooka projectile. Each
 * getter returns one fixed path under the immortalgingerbread namespace and never reads the
 * entity. All three point at the firework_projectile assets, so those files must exist under these
 * names.
 */
package net.elmevan.immortalgingerbread.client.model.entity

import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity
import software.bernie.geckolib.model.GeoModel

class GingerbreadBazookaProjectileEntityModel
    : GeoModel<GingerbreadBazookaProjectileEntity>() {
    // The entity parameter is nullable and unused, so a null entity still resolves to the same
    // resource.
    override fun getModelResource(entity: GingerbreadBazookaProjectileEntity?): ResourceLocation {
        return ResourceLocation("immortalgingerbread", "geo/entity/firework_projectile.geo.json")
    }

    override fun getTextureResource(entity: GingerbreadBazookaProjectileEntity?): ResourceLocation {
        return ResourceLocation("immortalgingerbread", "textures/entity/firework_projectile.png")
    }

    override fun getAnimationResource(entity: GingerbreadBazookaProjectileEntity?): ResourceLocation {
        return ResourceLocation("immortalgingerbread", "animations/entity/firework_projectile.animation.json")
    }
}
