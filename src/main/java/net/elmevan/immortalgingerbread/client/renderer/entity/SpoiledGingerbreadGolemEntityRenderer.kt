/*
 * Draws the spoiled gingerbread golem through GeckoLib's defaulted entity model. Its assets come
 * from "spoiled_gingerbread_golem". The true flag makes the model rotate its head bone to follow
 * the entity's look direction.
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.SpoiledGingerbreadGolemEntity
import software.bernie.geckolib.model.DefaultedEntityGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

@Suppress("Deprecation")
class SpoiledGingerbreadGolemEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<SpoiledGingerbreadGolemEntity>(context,
    DefaultedEntityGeoModel(ResourceLocation("immortalgingerbread", "spoiled_gingerbread_golem"), true))
