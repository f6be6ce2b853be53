/*
 * Throws a SpoiledSnowballProjectileEntity from the player. It plays a sound, spawns and aims the
 * projectile when world.f_46443_ is false, records the stat, and calls m_41774_(1) unless the
 * player's f_35937_ flag is set.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity

class SpoiledSnowballItem(properties: Properties) : Item(properties) {

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val itemStack = player.m_21120_(hand)
        // Pitch is 0.4 / (r × 0.4 + 0.8) for the random r, so r = 0 gives 0.5 and r = 0.5 gives
        // 0.4.
        world.m_6263_(
            null,
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            SoundEvents.f_12473_,
            SoundSource.NEUTRAL,
            0.5f,
            0.4f / (world.f_46441_.m_188501_() * 0.4f + 0.8f)
        )
        when (!world.f_46443_) {
            true -> {
                val spoiledSnowballProjectile = SpoiledSnowballProjectileEntity(player, world)
                // Aimed with the player's two angles, no extra roll, velocity 1.5 and inaccuracy
                // 1.0.
                spoiledSnowballProjectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 1.5f, 1f)
                world.m_7967_(spoiledSnowballProjectile)
            }

            else -> Unit
        }
        // The stat and the stack change below run whatever world.f_46443_ is, unlike the spawn
        // above.
        player.m_36246_(Stats.f_12982_.m_12902_(this))
        when (!player.m_150110_().f_35937_) {
            true -> itemStack.m_41774_(1)
            else -> Unit
        }
        // The result flag comes from world.m_5776_(), so it differs by world side rather than by
        // whether a projectile spawned.
        return InteractionResultHolder.m_19092_(itemStack, world.m_5776_())
    }
}
