/*
 * Renders the spoiled gingerbread man with its hand-written model, so the model's ultimateAngry
 * check decides which texture each entity gets.
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.elmevan.immortalgingerbread.client.model.entity.SpoiledGingerbreadManEntityModel
import net.elmevan.immortalgingerbread.entity.SpoiledGingerbreadManEntity
import software.bernie.geckolib.renderer.GeoEntityRenderer

class SpoiledGingerbreadManEntityRenderer(context: EntityRendererProvider.Context)
    : GeoEntityRenderer<SpoiledGingerbreadManEntity>(context, SpoiledGingerbreadManEntityModel())
