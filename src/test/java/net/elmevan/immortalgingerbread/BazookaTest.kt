/*
 * Tests the gingerbread bazooka and its explosive projectile: a shot's speed, stats, sound, ammo
 * and cooldown; blast damage, falloff and shielding; anvil repair; the no-ammo and creative cases;
 * the minimum draw; and saved projectile flags. Each instance sets up one level and a player
 * holding the bazooka, with two rockets in inventory slot 9. fire starts using the item, ticks the
 * player useTicks times and releases it. explodeOnFloor instead drops a hand-made projectile
 * straight down at the origin.
 */
package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity
import net.elmevan.immortalgingerbread.item.ModItems
import net.minecraft.core.BlockPos
import net.minecraft.sounds.SoundEvents
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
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
    private val level = TestWorld.level()
    private val player = TestWorld.player(level)
    private val bazooka = ModItems.GINGERBREAD_BAZOOKA.get()
    private val bazookaStack = ItemStack(bazooka)
    private val rockets = ItemStack(Items.f_42688_, 2)

    init {
        player.m_21008_(InteractionHand.MAIN_HAND, bazookaStack)
        player.m_150109_().setItem(9, rockets)
        player.m_146922_(0f)
        player.m_146926_(0f)
    }

    /**
     * Five ticks of use fire a shot, and releasedTooSoonAndRocketInHandFirst shows that four do
     * not. The result is read when use starts, so FAIL for missing ammo comes back even though the
     * release still runs.
     */
    private fun fire(useTicks: Int = 5): InteractionResult {
        val result = bazookaStack.m_41682_(level, player, InteractionHand.MAIN_HAND).result
        repeat(useTicks) { player.m_8119_() }
        player.releaseUsingItem()
        return result
    }

    private fun projectiles() = level.entities.filterIsInstance<GingerbreadBazookaProjectileEntity>()

    private fun <E : LivingEntity> spawn(type: EntityType<E>, x: Double, z: Double): E {
        val entity = type.m_20615_(level)
        entity.m_6034_(x, 64.0, z)
        level.m_7967_(entity)
        return entity
    }

    /**
     * This is max health minus current health; for example, 20 max with 4 left gives 16.
     */
    private fun damageTaken(entity: LivingEntity) = entity.m_21233_() - entity.m_21223_()

    private fun projectileFromPlayer() =
        GingerbreadBazookaProjectileEntity(ModEntityTypes.GINGERBREAD_BAZOOKA_PROJECTILE.get(), player, level)

    private fun explodeOnFloor(projectile: GingerbreadBazookaProjectileEntity) {
        projectile.m_6034_(0.5, 64.5, 0.5)
        projectile.m_20256_(Vec3(0.0, -1.0, 0.0))
        // Moving down one block per tick from y 64.5, the projectile strikes the blocks below
        // within two ticks and must be removed by then.
        repeat(2) { projectile.m_8119_() }
        assertTrue(projectile.m_213877_())
    }

    @Test
    fun firing() {
        assertEquals(InteractionResult.CONSUME, fire())
        val projectile = projectiles().single()
        assertSame(player, projectile.m_19749_())
        // A speed of 1.6 with more than 1.5 of it along z means the shot travels almost straight
        // along z.
        assertEquals(1.6, projectile.m_20184_().m_82553_(), 0.05)
        assertTrue(projectile.m_20184_().f_82481_ > 1.5)
        assertTrue(Stats.f_12982_.m_12902_(bazooka) in player.stats)
        assertTrue(SoundEvents.f_11932_ in level.sounds)
        assertEquals(1, rockets.count)
        assertTrue(player.m_36335_().isOnCooldown(bazooka))
        // One shot costs one rocket (2 down to 1) and one point of durability.
        assertEquals(1, bazookaStack.m_41773_())
    }

    @Test
    fun explosion() {
        level.setDayTime(18000)
        val snowman = spawn(ModEntityTypes.SPOILED_SNOWMAN.get(), 0.5, 3.5)
        fire()
        TestWorld.tick(level, 2)
        // The hit snowman takes 16, the full blast amount that ownerFalloffTamedAndWall scales
        // down with distance.
        assertEquals(16f, damageTaken(snowman), 1e-4f)
        assertEquals(0f, damageTaken(player))
        assertTrue(SoundEvents.f_11913_ in level.sounds)
        assertTrue(projectiles().isEmpty())
    }

    @Test
    fun anvilRepair() {
        fun damageAfterRepair(material: ItemStack): Int {
            val menu = AnvilMenu(0, player.m_150109_())
            val damagedBazooka = ItemStack(bazooka)
            damagedBazooka.m_41721_(300)
            menu.setItem(0, 0, damagedBazooka)
            menu.setItem(1, 0, material)
            return menu.result.m_41773_()
        }
        assertEquals(0, damageAfterRepair(ItemStack(ModItems.CANDY_CANE.get())))
        // Both bazookas start at 300 damage. A candy cane repairs the bazooka fully, while a
        // second bazooka brings it to 204, which is 96 points back.
        assertEquals(204, damageAfterRepair(ItemStack(bazooka)))
    }

    @Test
    fun noRocketAndCreative() {
        rockets.count = 0
        assertEquals(InteractionResult.FAIL, fire())
        assertTrue(projectiles().isEmpty())
        // With f_35937_ set, the shot fires without rockets, its pickup is CREATIVE_ONLY and no
        // cooldown follows.
        player.m_150110_().f_35937_ = true
        assertEquals(InteractionResult.CONSUME, fire())
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, projectiles().single().f_36705_)
        assertFalse(player.m_36335_().isOnCooldown(bazooka))
    }

    @Test
    fun releasedTooSoonAndRocketInHandFirst() {
        val offHandRocket = ItemStack(Items.f_42688_)
        player.m_21008_(InteractionHand.OFF_HAND, offHandRocket)
        // Four ticks release too soon and use nothing. The next full shot takes the off-hand
        // rocket first and leaves both rockets in slot 9.
        fire(4)
        assertTrue(projectiles().isEmpty())
        fire()
        assertEquals(0, offHandRocket.count)
        assertEquals(2, rockets.count)
    }

    @Test
    fun ownerFalloffTamedAndWall() {
        // The player stands 0.8 from the blast point and, with canHurtOwner left unset, takes 8.
        player.m_6034_(0.5, 64.0, 1.3)
        val spoiledSnowmanType = ModEntityTypes.SPOILED_SNOWMAN.get()
        // Three blocks from the blast, this snowman should take 16 × 0.875 / 2.2 ≈ 6.36.
        val snowmanInFalloff = spawn(spoiledSnowmanType, -2.5, 0.5)
        val snowmanBehindWall = spawn(spoiledSnowmanType, 0.5, -2.5)
        val snowmanOutOfRange = spawn(spoiledSnowmanType, 3.5, 3.5)
        val tamedGolem = spawn(ModEntityTypes.GINGERBREAD_GOLEM.get(), 1.5, 0.5)
        tamedGolem.m_21828_(player)
        // Two stone blocks at (0, 64..65, -1) stand between the blast and the snowman at z -2.5.
        for (y in 64..65) level.setBlockAndUpdate(BlockPos(0, y, -1), Blocks.STONE.m_49966_())
        explodeOnFloor(projectileFromPlayer())
        assertEquals(8f, damageTaken(player), 1e-4f)
        assertEquals(16f * 0.875f / 2.2f, damageTaken(snowmanInFalloff), 1e-3f)
        assertEquals(0f, damageTaken(snowmanBehindWall))
        // The snowman at (3.5, 3.5) is about 4.24 from the blast and stays unhurt. The golem tamed
        // to the player is only one block away and is also unhurt.
        assertEquals(0f, damageTaken(snowmanOutOfRange))
        assertEquals(0f, damageTaken(tamedGolem))
    }

    @Test
    fun flagsSurviveSave() {
        player.m_6034_(0.5, 64.0, 1.3)
        val spoiledSnowman = spawn(ModEntityTypes.SPOILED_SNOWMAN.get(), 1.5, 0.5)
        val gentlemanSnowman = spawn(ModEntityTypes.GENTLEMAN_SNOWMAN.get(), -0.5, 0.5)
        val saved = projectileFromPlayer().maxDamage(6f)
        saved.canHurtOwner = false
        val loaded = GingerbreadBazookaProjectileEntity(ModEntityTypes.GINGERBREAD_BAZOOKA_PROJECTILE.get(), level)
        loaded.deserializeNBT(saved.serializeNBT())
        // maxDamage 6 and canHurtOwner false come through NBT, while canHurtSpoiledEntities is set
        // on the loaded copy. As a result, only the gentleman snowman is hurt, by 6.
        loaded.canHurtSpoiledEntities = false
        explodeOnFloor(loaded)
        assertEquals(0f, damageTaken(player))
        assertEquals(0f, damageTaken(spoiledSnowman))
        assertEquals(6f, damageTaken(gentlemanSnowman), 1e-4f)
    }
}
