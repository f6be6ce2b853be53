package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.entity.ModEntityTypes as T
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity as P
import net.elmevan.immortalgingerbread.item.ModItems
import net.minecraft.core.BlockPos
import net.minecraft.sounds.SoundEvents
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.InteractionHand.OFF_HAND
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.inventory.AnvilMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BazookaTest {
    private val l = TestWorld.level()
    private val pl = TestWorld.player(l)
    private val bz = ModItems.GINGERBREAD_BAZOOKA.get()
    private val gun = ItemStack(bz)
    private val rockets = ItemStack(Items.f_42688_, 2)

    init {
        pl.m_21008_(MAIN_HAND, gun)
        pl.m_150109_().setItem(9, rockets)
        pl.m_146922_(0f)
        pl.m_146926_(0f)
    }

    private fun fire(t: Int = 5): InteractionResult {
        val r = gun.m_41682_(l, pl, MAIN_HAND).result
        repeat(t) { pl.m_8119_() }
        pl.releaseUsingItem()
        return r
    }

    private fun shots() = l.entities.filterIsInstance<P>()
    private fun <E : LivingEntity> mob(t: EntityType<E>, x: Double, z: Double) =
        t.m_20615_(l).also { it.m_6034_(x, 64.0, z); l.m_7967_(it) }
    private fun hurt(e: LivingEntity) = e.m_21233_() - e.m_21223_()
    private fun shot() = P(T.GINGERBREAD_BAZOOKA_PROJECTILE.get(), pl, l)
    private fun boom(p: P) {
        p.m_6034_(0.5, 64.5, 0.5)
        p.m_20256_(Vec3(0.0, -1.0, 0.0))
        repeat(2) { p.m_8119_() }
        assertTrue(p.m_213877_())
    }

    @Test
    fun firing() {
        assertEquals(InteractionResult.CONSUME, fire())
        val p = shots().single()
        assertSame(pl, p.m_19749_())
        assertEquals(1.6, p.m_20184_().m_82553_(), 0.05)
        assertTrue(p.m_20184_().f_82481_ > 1.5)
        assertTrue(Stats.f_12982_.m_12902_(bz) in pl.stats)
        assertTrue(SoundEvents.f_11932_ in l.sounds)
        assertEquals(1, rockets.count)
        assertTrue(pl.m_36335_().isOnCooldown(bz))
        assertEquals(1, gun.m_41773_())
    }

    @Test
    fun explosion() {
        l.setDayTime(18000)
        val s = mob(T.SPOILED_SNOWMAN.get(), 0.5, 3.5)
        fire()
        TestWorld.tick(l, 2)
        assertEquals(16f, hurt(s), 1e-4f)
        assertEquals(0f, hurt(pl))
        assertTrue(SoundEvents.f_11913_ in l.sounds)
        assertTrue(shots().isEmpty())
    }

    @Test
    fun anvil() {
        fun repair(m: ItemStack) = AnvilMenu(0, pl.m_150109_()).run {
            setItem(0, 0, ItemStack(bz).apply { m_41721_(300) }); setItem(1, 0, m); result.m_41773_()
        }
        assertEquals(0, repair(ItemStack(ModItems.CANDY_CANE.get())))
        assertEquals(204, repair(ItemStack(bz)))
    }

    @Test
    fun noRocketAndCreative() {
        rockets.count = 0
        assertEquals(InteractionResult.FAIL, fire())
        assertTrue(shots().isEmpty())
        pl.m_150110_().f_35937_ = true
        assertEquals(InteractionResult.CONSUME, fire())
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, shots().single().f_36705_)
        assertFalse(pl.m_36335_().isOnCooldown(bz))
    }

    @Test
    fun tooSoonAndHandsFirst() {
        val off = ItemStack(Items.f_42688_)
        pl.m_21008_(OFF_HAND, off)
        fire(4)
        assertTrue(shots().isEmpty())
        fire()
        assertEquals(0, off.count)
        assertEquals(2, rockets.count)
    }

    @Test
    fun ownerFalloffTamedWall() {
        pl.m_6034_(0.5, 64.0, 1.3)
        val ss = T.SPOILED_SNOWMAN.get()
        val b = mob(ss, -2.5, 0.5)
        val spared = listOf(mob(ss, 0.5, -2.5), mob(ss, 3.5, 3.5), mob(T.GINGERBREAD_GOLEM.get(), 1.5, 0.5).apply { m_21828_(pl) })
        for (y in 64..65) l.setBlockAndUpdate(BlockPos(0, y, -1), Blocks.STONE.m_49966_())
        boom(shot())
        assertEquals(8f, hurt(pl), 1e-4f)
        assertEquals(16f * 0.875f / 2.2f, hurt(b), 1e-3f)
        for (e in spared) assertEquals(0f, hurt(e))
    }

    @Test
    fun flagsSaved() {
        pl.m_6034_(0.5, 64.0, 1.3)
        val s = mob(T.SPOILED_SNOWMAN.get(), 1.5, 0.5)
        val m = mob(T.GENTLEMAN_SNOWMAN.get(), -0.5, 0.5)
        val p = shot().maxDamage(6f).apply { canHurtOwner = false }
        boom(P(T.GINGERBREAD_BAZOOKA_PROJECTILE.get(), l).apply { deserializeNBT(p.serializeNBT()); canHurtSpoiledEntities = false })
        assertEquals(0f, hurt(pl))
        assertEquals(0f, hurt(s))
        assertEquals(6f, hurt(m), 1e-4f)
    }
}
