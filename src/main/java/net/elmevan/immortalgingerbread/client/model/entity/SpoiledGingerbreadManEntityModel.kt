/*
 * Gives GeckoLib the asset paths for the spoiled gingerbread man. Only the texture depends on
 * entity state: ultimateAngry picks an alternate skin. Geometry and animation stay fixed, so both
 * skins must fit the same model.
 */
package net.elmevan.immortalgingerbread.client.model.entity

import net.minecraft.resources.ResourceLocation
import net.elmevan.immortalgingerbread.entity.SpoiledGingerbreadManEntity
import software.bernie.geckolib.model.GeoModel

class SpoiledGingerbreadManEntityModel : GeoModel<SpoiledGingerbreadManEntity>() {
    override fun getModelResource(entity: SpoiledGingerbreadManEntity): ResourceLocation {
        return ResourceLocation("immortalgingerbread", "geo/entity/spoiled_gingerbread_man.geo.json")
    }

    override fun getTextureResource(entity: SpoiledGingerbreadManEntity): ResourceLocation {
        // For example, ultimateAngry true gives
        // "textures/entity/spoiled_gingerbread_man_angry.png" and false gives
        // "textures/entity/spoiled_gingerbread_man.png"; both files must ship.
        return ResourceLocation("immortalgingerbread", "textures/entity/spoiled_gingerbread_man" + (if (entity.ultimateAngry) "_angry" else "") + ".png")
    }

    override fun getAnimationResource(entity: SpoiledGingerbreadManEntity): ResourceLocation {
        return ResourceLocation("immortalgingerbread", "animations/entity/spoiled_gingerbread_man.animation.json")
    }
}
