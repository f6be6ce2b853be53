/*
 * Tests the gentleman and spoiled snowmen. A snowman hat used on snow makes a gentleman, which
 * throws at foes, heals from snowballs and is removed after death. Spoiled snowballs, thrown by a
 * player or by a spoiled snowman, hurt and slow their target. The level and player are field
 * initialisers, and JUnit 5 by default makes one instance per test, so each test gets its own.
 * flySnowball reseeds the newest snowball so its hit repeats from run to run.
 */
package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.entity.GentlemanSnowmanEntity
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.SpoiledSnowmanEntity
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.sounds.SoundEvents
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class SnowmanTest {
    private val snowPos = BlockPos(2, 63, 2)
    private val snow = Blocks.f_50127_.m_49966_()
    private val level = TestWorld.level()
    private val player = TestWorld.player(level)

    /**
     * Each call puts a fresh one-item hat in the main hand and uses it on snowPos against the
     * given face. It returns the stack so its count can be checked.
     */
    private fun useHat(face: Direction): Pair<InteractionResult, ItemStack> {
        val hat = ItemStack(ModItems.SNOWMAN_HAT.get())
        player.m_21008_(InteractionHand.MAIN_HAND, hat)
        val hit = BlockHitResult(Vec3.f_82478_, face, snowPos, false)
        return hat.m_41661_(UseOnContext(player, InteractionHand.MAIN_HAND, hit)) to hat
    }

    private inline fun <reified E> entities() = level.entities.filterIsInstance<E>()

    /**
     * Entities are centred on x 0.5 at y 64, just above the floor, and only z varies.
     */
    private fun <E : Entity> place(entity: E, z: Double): E {
        entity.m_6034_(0.5, 64.0, z)
        level.m_7967_(entity)
        return entity
    }

    private fun gentleman(z: Double) = place(GentlemanSnowmanEntity(ModEntityTypes.GENTLEMAN_SNOWMAN.get(), level), z)

    private fun tick(ticks: Int = 1) = TestWorld.tick(level, ticks)

    private fun flySnowball(seed: Long): SpoiledSnowballProjectileEntity {
        val snowball = entities<SpoiledSnowballProjectileEntity>().last()
        // It is ticked until removed, at most 20 ticks, so a snowball still flying after that is
        // returned as it is.
        snowball.f_19796_.m_188584_(seed)
        repeat(20) { if (!snowball.m_213877_()) tick() }
        return snowball
    }

    @Test
    fun `hat on snow makes a gentleman who throws at foes and stays by day`() {
        level.setDayTime(18000)
        level.setBlockAndUpdate(snowPos, snow)
        val (result, hat) = useHat(Direction.UP)
        assertEquals(InteractionResult.SUCCESS, result)
        assertTrue(hat.m_41619_())
        assertTrue(level.m_8055_(snowPos).m_60795_())
        val gentleman = entities<GentlemanSnowmanEntity>().single()
        assertEquals(Vec3(2.5, 63.5, 2.5), gentleman.m_20182_())
        val foe = place(SpoiledSnowmanEntity(ModEntityTypes.SPOILED_SNOWMAN.get(), level), 5.5)
        // No throw happens during the first 20 ticks, then one comes on the 21st, owned by the
        // gentleman.
        tick(20)
        assertTrue(entities<SpoiledSnowballProjectileEntity>().isEmpty())
        tick()
        assertSame(gentleman, entities<SpoiledSnowballProjectileEntity>().single().m_19749_())
        assertTrue(ModSoundEvents.WOOSH.get() in level.sounds)
        assertTrue("controllerAttack:attack" in gentleman.animatableInstanceCache.triggered)
        // At day time 1000, one tick removes the spoiled foe while the gentleman stays.
        level.setDayTime(1000)
        tick()
        assertTrue(foe.m_213877_())
        assertFalse(gentleman.m_213877_())
    }

    @Test
    fun `hat passes on other blocks or faces, creative keeps it`() {
        val (result, hat) = useHat(Direction.UP)
        assertEquals(InteractionResult.PASS, result)
        assertEquals(1, hat.count)
        level.setBlockAndUpdate(snowPos, snow)
        assertEquals(InteractionResult.PASS, useHat(Direction.NORTH).first)
        assertEquals(snow, level.m_8055_(snowPos))
        assertTrue(entities<GentlemanSnowmanEntity>().isEmpty())
        // With f_35937_ set on the abilities, the hat keeps its count and still makes a gentleman.
        player.m_150110_().f_35937_ = true
        assertEquals(1, useHat(Direction.UP).second.count)
        assertEquals(1, entities<GentlemanSnowmanEntity>().size)
    }

    @Test
    fun `only a hurt gentleman heals by snowball, no knockback, gone 40 ticks after death`() {
        val gentleman = gentleman(2.5)
        val snowballs = ItemStack(Items.f_42452_, 3)
        player.m_21008_(InteractionHand.MAIN_HAND, snowballs)
        // At full health a snowball does nothing: the use passes and all three stay in the stack.
        assertEquals(InteractionResult.PASS, player.interactOn(gentleman, InteractionHand.MAIN_HAND))
        assertEquals(3, snowballs.count)
        // The player's hit leaves the gentleman with zero motion, so there is no knockback.
        player.attack(gentleman)
        assertEquals(Vec3.f_82478_, gentleman.m_20184_())
        // After m_21153_(5f), one snowball brings health to 7 and is used up.
        gentleman.m_21153_(5f)
        assertEquals(InteractionResult.SUCCESS, player.interactOn(gentleman, InteractionHand.MAIN_HAND))
        assertEquals(7f, gentleman.m_21223_())
        assertEquals(2, snowballs.count)
        assertTrue(ParticleTypes.f_123750_ in level.particles)
        gentleman.m_6469_(level.damageSources().generic(), 20f)
        assertTrue(SoundEvents.f_11948_ in level.sounds)
        assertTrue("controllerDeath:death" in gentleman.animatableInstanceCache.triggered)
        // The body stays for 39 ticks after death and is gone on the 40th.
        tick(39)
        assertTrue(gentleman in level.entities)
        tick()
        assertFalse(gentleman in level.entities)
    }

    @Test
    fun `thrown spoiled snowball hurts, slows and may freeze`() {
        val target = gentleman(4.5)
        val stack = ItemStack(ModItems.SPOILED_SNOWBALL.get(), 2)
        player.m_21008_(InteractionHand.MAIN_HAND, stack)
        stack.m_41682_(level, player, InteractionHand.MAIN_HAND)
        assertEquals(1, stack.count)
        assertTrue(SoundEvents.f_12473_ in level.sounds)
        assertTrue(Stats.f_12982_.m_12902_(stack.m_41720_()) in player.stats)
        assertEquals(65.52, entities<SpoiledSnowballProjectileEntity>().single().m_20186_(), 1e-6)
        // With seed 4096, the hit leaves the target at 7 health, with 60 ticks of the f_19597_
        // effect, 100 frozen ticks and entity event 3 for the snowball.
        val snowball = flySnowball(4096)
        assertSame(player, snowball.m_19749_())
        assertEquals(7f, target.m_21223_())
        assertEquals(60, target.m_21124_(MobEffects.f_19597_).duration)
        assertEquals(100, target.ticksFrozen)
        assertTrue(level.entityEvents.any { it.key == snowball && it.value == 3.toByte() })
        // With f_35937_ set, another throw leaves the count at 1.
        player.m_150110_().f_35937_ = true
        stack.m_41682_(level, player, InteractionHand.MAIN_HAND)
        assertEquals(1, stack.count)
    }

    @Test
    fun `spoiled snowman throws with its attack damage`() {
        val snowman = SpoiledSnowmanEntity(ModEntityTypes.SPOILED_SNOWMAN.get(), level)
        snowman.m_6034_(0.5, 64.0, 4.5)
        snowman.patrolLeader = true
        // The base of f_22281_ is set to 7, which the throw is expected to take off the player.
        snowman.m_21051_(Attributes.f_22281_).m_22100_(7.0)
        // Up to 9 throws are tried, each made only while the player is still at 20 health, so no
        // more are thrown after the first hit. 20 − 7 = 13, and this throw freezes nothing.
        repeat(9) {
            if (player.m_21223_() == 20f) {
                snowman.m_6504_(player, 1f)
                flySnowball(0)
            }
        }
        assertEquals(13f, player.m_21223_())
        assertEquals(0, player.ticksFrozen)
        assertTrue(player.m_21023_(MobEffects.f_19597_))
    }
}
