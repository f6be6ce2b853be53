/*
 * Renders the spoiled snowman with its custom model, so patrolLeader decides which of the two
 * asset sets is drawn.
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.elmevan.immortalgingerbread.client.model.entity.SpoiledSnowmanEntityModel
import net.elmevan.immortalgingerbread.entity.SpoiledSnowmanEntity
import software.bernie.geckolib.renderer.GeoEntityRenderer

class SpoiledSnowmanEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<SpoiledSnowmanEntity>(context, SpoiledSnowmanEntityModel())
