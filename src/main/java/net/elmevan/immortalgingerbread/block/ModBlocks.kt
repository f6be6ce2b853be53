/*
 * Holds the block deferred register for the immortalgingerbread namespace and pairs each block
 * with a BlockItem of the same id in ModItems.REGISTER. The block supplier is registered first,
 * and the item supplier then reads the block lazily through the returned RegistryObject.
 */
package net.elmevan.immortalgingerbread.block

import java.util.function.Supplier

import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import net.elmevan.immortalgingerbread.item.ModItems

object ModBlocks {
    val REGISTER: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, "immortalgingerbread")

    // Blocks
    val GINGERBREAD_BLOCK = registerBlockWithItem("gingerbread_block", {GingerbreadBlock()}, Item.Properties())

    // Util
    fun registerBlockWithItem(id: String, block: Supplier<Block>, itemProperties: Item.Properties): RegistryObject<Block> {
        val blockRegistryObject = REGISTER.register(id, block)
        // blockRegistryObject.get() runs only when the item supplier is invoked, relying on blocks
        // being registered before items.
        ModItems.REGISTER.register(id) { BlockItem(blockRegistryObject.get(), itemProperties) }
        return blockRegistryObject
    }
}
