/*
 * Renders the gentleman snowman through GeckoLib's defaulted entity model, with no renderer code
 * of its own. GeckoLib builds the geo, texture and animation paths from "gentleman_snowman".
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.GentlemanSnowmanEntity
import software.bernie.geckolib.model.DefaultedEntityGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

@Suppress("Deprecation")
class GentlemanSnowmanEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<GentlemanSnowmanEntity>(context, DefaultedEntityGeoModel(ResourceLocation("immortalgingerbread", "gentleman_snowman")))
