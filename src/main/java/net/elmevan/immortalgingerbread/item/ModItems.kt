/*
 * Registers the mod's five items through a Forge deferred register under the mod ID. When the
 * tab-contents event fires for the mod's own creative tab, it fills that tab with every entry of
 * the register.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.world.item.Item
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import net.elmevan.immortalgingerbread.item.food.ModFoods
import net.elmevan.immortalgingerbread.reference.ID

object ModItems {
    /**
     * These items exist only once REGISTER is attached to the mod event bus.
     */
    val REGISTER: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, ID)

    val CANDY_CANE: RegistryObject<Item> = REGISTER.register("candy_cane") { Item(Item.Properties().m_41489_(ModFoods.CANDY_CANE)) }
    val GINGERBREAD: RegistryObject<Item> = REGISTER.register("gingerbread") { GingerbreadItem(Item.Properties().m_41489_(ModFoods.GINGERBREAD)) }
    val GINGERBREAD_BAZOOKA: RegistryObject<Item> = REGISTER.register("gingerbread_bazooka") { GingerbreadBazookaItem(Item.Properties().m_41503_(384)) }
    val SNOWMAN_HAT: RegistryObject<Item> = REGISTER.register("snowman_hat") { SnowmanHatItem(Item.Properties().m_41487_(1)) }
    val SPOILED_SNOWBALL: RegistryObject<Item> = REGISTER.register("spoiled_snowball") { SpoiledSnowballItem(Item.Properties()) }

    fun onRegisterCreativeTab(event: BuildCreativeModeTabContentsEvent) {
        if (event.tabKey == ModCreativeTabs.IMMORTALGINGERBREAD)
            // Driven by REGISTER.entries, so an item added above appears in the tab with no change
            // here; events for other tabs add nothing.
            REGISTER.entries.forEach { event.accept(it) }
    }
}
