/*
 * Declares a block whose interaction handler turns it into a gingerbread golem. This happens only
 * when the player's stack matches Items.f_42047_ and the hit face is Direction.UP. The block calls
 * m_46961_ on its own position, and when world.f_46443_ is false it builds a
 * GingerbreadGolemEntity from the registered type and passes it to world.m_7967_.
 */
package net.elmevan.immortalgingerbread.block

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.elmevan.immortalgingerbread.entity.GingerbreadGolemEntity
import net.elmevan.immortalgingerbread.entity.ModEntityTypes

class GingerbreadBlock : Block(
    BlockBehaviour.Properties.m_284310_()
        .m_60978_(0.5F)
        .m_60918_(SoundType.f_56739_)
) {
    /**
     * Returns SUCCESS only when both the item test and the UP-face check pass; any other stack or
     * face returns PASS and leaves the block and stack untouched.
     */
    @Deprecated("Deprecated in Java")
    override fun m_6227_(state: BlockState, world: Level, blockPos: BlockPos, playerEntity: Player, hand: InteractionHand, hitResult: BlockHitResult): InteractionResult {
        val stack = playerEntity.m_21120_(hand)
        if (stack.m_150930_(Items.f_42047_) && hitResult.m_82434_() == Direction.UP) {
            // m_41774_(1) is skipped when the player's f_35937_ flag is set, so the stack stays
            // unchanged in that case.
            if (!playerEntity.m_150110_().f_35937_) {
                stack.m_41774_(1)
            }
            world.m_46961_(blockPos, false)

            // The golem is built and added only where f_46443_ is false, though the block call
            // above runs on both sides.
            if (!world.f_46443_) {
                val gingerbreadGolemEntity = GingerbreadGolemEntity(ModEntityTypes.GINGERBREAD_GOLEM.get(), world)
                // The spawn point comes from blockPos.m_252807_(), derived from the removed
                // block's position.
                gingerbreadGolemEntity.m_146884_(blockPos.m_252807_())
                world.m_7967_(gingerbreadGolemEntity)
            }
            return InteractionResult.SUCCESS
        }
        return InteractionResult.PASS
    }
}
