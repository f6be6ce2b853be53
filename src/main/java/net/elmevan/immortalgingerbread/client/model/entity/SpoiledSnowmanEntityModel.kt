/*
 * Resolves the spoiled snowman's geometry, texture and animation paths from the entity's
 * patrolLeader flag. Every getter inserts the same "_leader" suffix, so each variant needs its own
 * full set of three files.
 */
package net.elmevan.immortalgingerbread.client.model.entity

import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.SpoiledSnowmanEntity
import software.bernie.geckolib.model.GeoModel

class SpoiledSnowmanEntityModel
    : GeoModel<SpoiledSnowmanEntity>() {

    override fun getModelResource(entity: SpoiledSnowmanEntity)
    = ResourceLocation("immortalgingerbread", "geo/entity/spoiled_snowman" + (if (entity.patrolLeader) "_leader" else "") + ".geo.json")

    override fun getTextureResource(entity: SpoiledSnowmanEntity)
    = ResourceLocation("immortalgingerbread", "textures/entity/spoiled_snowman" + (if (entity.patrolLeader) "_leader" else "") + ".png")

    override fun getAnimationResource(entity: SpoiledSnowmanEntity)
    = ResourceLocation("immortalgingerbread", "animations/entity/spoiled_snowman" + (if (entity.patrolLeader) "_leader" else "") + ".animation.json")

}
