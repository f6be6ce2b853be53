/*
 * Implements a hold-and-release launcher. m_7203_ refuses to start use unless
 * getFireworkRocketStackInInventory finds a stack or the player passes the m_7500_ check. m_5551_
 * then fires a GingerbreadBazookaProjectileEntity once use has lasted at least 5 ticks. The lookup
 * checks the main hand, then the off hand, then the inventory slots. The stack it returns is the
 * one m_5551_ later calls m_41774_(1) on. Creative players skip that call and the 60-tick call on
 * m_36335_(), but still get the sound and the m_41622_ call on the launcher.
 */
package net.elmevan.immortalgingerbread.item

import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.UseAnim
import net.minecraft.world.level.Level
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity

class GingerbreadBazookaItem(settings: Properties) : Item(settings) {

    /**
     * With no stack found and no creative flag, the held stack goes back through m_19100_ without
     * calling m_6672_, so m_5551_ is never reached for that attempt.
     */
    override fun m_7203_(world: Level, user: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> =
        when (getFireworkRocketStackInInventory(user).m_41619_() && !user.m_7500_()) {
            true -> InteractionResultHolder.m_19100_(user.m_21120_(hand))
            false -> run { user.m_6672_(hand); InteractionResultHolder.m_19096_(user.m_21120_(hand)) }
        }

    override fun m_5551_(stack: ItemStack, world: Level, entity: LivingEntity, remainingTicks: Int) {
        super.m_5551_(stack, world, entity, remainingTicks)

        when (entity is Player) {
            false -> return
            true -> {
                // m_8105_ always gives 72000, so usage is ticks elapsed: remainingTicks 71997
                // gives 3 and returns silently, while 71990 gives 10 and fires.
                val usageTicks = this.m_8105_(stack) - remainingTicks
                if (usageTicks < 5) return
                val ammoItemStack = getFireworkRocketStackInInventory(entity)
                val creativePlayer = entity.m_7500_()
                // The ammo check is repeated here because the inventory may have changed since use
                // began.
                if (ammoItemStack.m_41619_() && !creativePlayer) return else {
                    val projectileEntity =
                        GingerbreadBazookaProjectileEntity(
                            ModEntityTypes.GINGERBREAD_BAZOOKA_PROJECTILE.get(),
                            entity, world
                        )
                    // Passed velocity 1.6 and inaccuracy 1.0 below, and set to CREATIVE_ONLY
                    // pickup when fired by a creative player.
                    projectileEntity.canHurtOwner = false
                    when (creativePlayer) {
                        true -> projectileEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY
                        else -> Unit
                    }
                    entity.m_36246_(Stats.f_12982_.m_12902_(this))

                    val angleX = entity.m_146909_()
                    val angleY = entity.m_146908_()
                    val z = 0.0F
                    val velocity = 1.6F
                    val inaccuracy = 1.0F
                    projectileEntity.m_37251_(entity, angleX, angleY, z, velocity, inaccuracy)

                    when {
                        // Both conditions must hold: world.f_46443_ must be false and m_7967_ must
                        // accept the projectile, otherwise no ammo, cooldown call, sound or
                        // durability call happens.
                        !world.f_46443_ && world.m_7967_(projectileEntity) -> {
                            when (creativePlayer) {
                                true -> Unit
                                else -> run {
                                    entity.m_36335_().m_41524_(this, 60)
                                    ammoItemStack.m_41774_(1)
                                }
                            }
                            world.m_5594_(null, entity.m_20183_(), SoundEvents.f_11932_, SoundSource.MASTER, 1.0F, 1.0F)
                            // The lambda runs with the wearer when m_41622_ invokes it, calling
                            // m_21190_ with that entity's m_7655_() hand.
                            stack.m_41622_(1, entity) { it.m_21190_(it.m_7655_()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first stack matching Items.f_42688_, with main hand first, then off hand, then
     * the inventory.
     */
    private fun getFireworkRocketStackInInventory(playerEntity: Player): ItemStack {
        val fireworkRocketItem = Items.f_42688_
        val mainHandStack = playerEntity.m_21120_(InteractionHand.MAIN_HAND)
        val offHandStack = playerEntity.m_21120_(InteractionHand.OFF_HAND)
        return when {
            mainHandStack.m_150930_(fireworkRocketItem) -> mainHandStack
            offHandStack.m_150930_(fireworkRocketItem) -> offHandStack
            else -> {
                // Scans indices 0 through m_6643_() inclusive and returns the first match it
                // meets.
                for (i in 0..playerEntity.m_150109_().m_6643_()) {
                    val itemStack = playerEntity.m_150109_().m_8020_(i)
                    if (itemStack.m_150930_(fireworkRocketItem)) {
                        return itemStack
                    }
                }
                // Returned when nothing matches, and callers test it with m_41619_() to decide
                // there is no ammo.
                ItemStack.f_41583_
            }
        }
    }

    /**
     * Accepts only another GINGERBREAD_BAZOOKA or a CANDY_CANE stack, while isRepairable below
     * returns false.
     */
    override fun m_6832_(selfStack: ItemStack, otherStack: ItemStack): Boolean =
        otherStack.m_150930_(ModItems.GINGERBREAD_BAZOOKA.get()) || otherStack.m_150930_(ModItems.CANDY_CANE.get())

    override fun isRepairable(stack: ItemStack): Boolean = false
    override fun m_8105_(stack: ItemStack): Int = 72000
    override fun m_6164_(stack: ItemStack): UseAnim = UseAnim.BOW
}
