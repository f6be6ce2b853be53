/*
 * Lets a hat placed on a matching block spawn a GentlemanSnowmanEntity. Using the item on the top
 * face of a block matching Blocks.f_50127_ calls m_41774_(1) on the stack unless the player's
 * f_35937_ flag is set. It then calls m_46961_ on that block and, when world.f_46443_ is false,
 * spawns the entity at the block's position. Any other face or block returns PASS. The item also
 * declares the HEAD slot and refuses repair.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.core.Direction
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Equipable
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Blocks
import net.elmevan.immortalgingerbread.entity.GentlemanSnowmanEntity
import net.elmevan.immortalgingerbread.entity.ModEntityTypes

class SnowmanHatItem(properties: Properties) : Item(properties), Equipable {

    override fun m_6225_(context: UseOnContext): InteractionResult {
        // A context without a player ends with PASS before anything is read or changed.
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val world = context.m_43725_()
        val stack = context.m_43722_()
        val clickedPos = context.m_8083_()
        val clickedFace = context.m_43719_()
        val clickedBlockState = world.m_8055_(clickedPos)

        when {
            clickedFace == Direction.UP && clickedBlockState.m_60713_(Blocks.f_50127_) -> run {
                when (!player.m_150110_().f_35937_) {
                    true -> stack.m_41774_(1)
                    else -> Unit
                }
                // This call and the result run whatever world.f_46443_ is, while the spawn below
                // runs only when it is false.
                world.m_46961_(clickedPos, false)
                when (!world.f_46443_) {
                    true -> {
                        val type = ModEntityTypes.GENTLEMAN_SNOWMAN.get()
                        val gentlemanSnowmanEntity = GentlemanSnowmanEntity(type, world)
                        // Placed at m_252807_() of the clicked position, so the snowman takes the
                        // spot of the block just handled.
                        gentlemanSnowmanEntity.m_146884_(clickedPos.m_252807_())
                        world.m_7967_(gentlemanSnowmanEntity)
                    }

                    else -> Unit
                }
                // SUCCESS is returned even where no entity was spawned.
                return InteractionResult.SUCCESS
            }

            else -> return InteractionResult.PASS
        }
    }

    override fun m_40402_(): EquipmentSlot = EquipmentSlot.HEAD
    override fun isRepairable(stack: ItemStack): Boolean = false
    override fun m_8120_(stack: ItemStack): Boolean = false
}
