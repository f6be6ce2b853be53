/*
 * Gives armor pieces a GeckoLib model. Each item is a leather-material ArmorItem that is also a
 * GeoItem with its own animatable instance cache. On the client, initializeClient hands Forge an
 * extension that builds one renderer over the armor/unholy_knight model on first request and then
 * reuses it. On every call it prepares that renderer with the wearer, stack, slot and vanilla
 * model before returning it as the armor model. The one registered controller always answers STOP,
 * so no animation plays.
 */
package net.elmevan.immortalgingerbread.item

import java.util.function.Consumer

import net.minecraft.client.model.HumanoidModel
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ArmorItem
import net.minecraft.world.item.ArmorMaterials
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.extensions.common.IClientItemExtensions

import software.bernie.geckolib.animatable.GeoItem
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.model.DefaultedItemGeoModel
import software.bernie.geckolib.renderer.GeoArmorRenderer
import software.bernie.geckolib.util.GeckoLibUtil

open class AbstractGeoArmorItem(properties: Properties, armorType: Type) :
    ArmorItem(ArmorMaterials.LEATHER, armorType, properties), GeoItem {

    /**
     * Built once per item object with this as its owner, and getAnimatableInstanceCache returns
     * this same cache on every call.
     */
    private val animatableInstanceCache: AnimatableInstanceCache = GeckoLibUtil.createInstanceCache(this)

    class SnowmanHatItemRenderer :
        GeoArmorRenderer<AbstractGeoArmorItem>(
            DefaultedItemGeoModel(
                ResourceLocation(
                    "immortalgingerbread",
                    "armor/unholy_knight"
                )
            )
        )

    override fun initializeClient(consumer: Consumer<IClientItemExtensions>) {
        consumer.accept(object : IClientItemExtensions {

            // Created lazily on first use
            private var renderer: GeoArmorRenderer<*>? = null

            override fun getHumanoidArmorModel(
                livingEntity: LivingEntity,
                itemStack: ItemStack,
                equipmentSlot: EquipmentSlot,
                original: HumanoidModel<*>?
            ): HumanoidModel<*> {
                // Each extension object keeps one renderer, but prepForRender runs on every
                // request, not just the first, so the shared renderer is re-pointed at whichever
                // entity, stack and slot is being drawn now.
                if (this.renderer == null) this.renderer = SnowmanHatItemRenderer()
                this.renderer!!.prepForRender(livingEntity, itemStack, equipmentSlot, original)
                return this.renderer!!
            }
        })
    }

    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        // The lambda ignores its state argument and returns STOP every time.
        controllerRegistrar.add(AnimationController(this) { PlayState.STOP })
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache =
        this.animatableInstanceCache

    override fun m_40402_(): EquipmentSlot = f_265916_.m_266308_()

}
