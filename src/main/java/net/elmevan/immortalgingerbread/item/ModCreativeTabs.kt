/*
 * Creates a deferred register for creative mode tabs under the immortalgingerbread namespace and
 * registers one tab in it, whose icon comes from ModItems.CANDY_CANE and whose title is a
 * translation key.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.CreativeModeTab
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.RegistryObject

class ModCreativeTabs {

    companion object {

        val REGISTER: DeferredRegister<CreativeModeTab> =
            DeferredRegister.create(Registries.f_279569_, "immortalgingerbread")

        /**
         * Pairs the tab registry with the id immortalgingerbread:immortalgingerbread, which
         * matches the name the tab below is registered under.
         */
        val IMMORTALGINGERBREAD: ResourceKey<CreativeModeTab> =
            ResourceKey.m_135785_(Registries.f_279569_, ResourceLocation("immortalgingerbread", "immortalgingerbread"))

        val IMMORTALGINGERBREAD_TAB: RegistryObject<CreativeModeTab> =
            REGISTER.register("immortalgingerbread") {
                // The icon is given as a lambda, so CANDY_CANE.get() is not called while this tab
                // is being built.
                CreativeModeTab.builder()
                    .m_257737_{ ModItems.CANDY_CANE.get().m_7968_() }
                    .m_257941_(Component.m_237115_("itemGroup.immortalgingerbread.title"))
                    .m_257652_()
            }

    }

}
