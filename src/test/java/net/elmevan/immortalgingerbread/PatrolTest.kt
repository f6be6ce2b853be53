/*
 * Tests spoiled patrols: spawning at night and what bars it, snowmen and their leader, and the
 * spoiled golem's attacks and puppet summoning. night seeds the level's random, sets the time to
 * 17999, runs setup and ticks once. seed is the first value from 0 to 99 whose night spawns a
 * snowman, which makes later nights repeatable. snowman builds a separate level on each call, at
 * time 14000, and golem seeds the golem's own random with 1.
 */
package net.elmevan.immortalgingerbread

import com.mojang.authlib.GameProfile
import net.elmevan.immortalgingerbread.entity.*
import net.elmevan.immortalgingerbread.entity.projectile.*
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.BlockPos
import net.minecraft.core.SectionPos
import net.minecraft.network.chat.MutableComponent
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.Difficulty
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.GameType
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PatrolTest {
    /**
     * The seed is passed explicitly because the default argument would read this property while it
     * is still being initialized.
     */
    private val seed by lazy { (0L..99).first { entities<SpoiledSnowmanEntity>(night(seed = it)).any() } }

    private fun night(level: ServerLevel = TestWorld.level(), seed: Long = this.seed, setup: (ServerLevel) -> Unit = {}): ServerLevel {
        level.f_46441_.m_188584_(seed)
        level.setDayTime(17999)
        setup(level)
        tick(level)
        return level
    }

    /** A level made as the game makes the Nether and the End: no custom spawners, no ticking time. */
    private fun netherOrEnd(): ServerLevel {
        val server = MinecraftServer()
        val level = ServerLevel(server, Runnable::run, null, server.getWorldData(), null, null, null, false, 0, listOf(), false, null)
        val player = ServerPlayer(server, level, GameProfile(null, "Player"))
        player.m_6034_(0.5, 64.0, 0.5)
        level.addNewPlayer(player)
        return level
    }

    private fun player(level: ServerLevel) = TestWorld.player(level)

    private fun tick(level: ServerLevel, ticks: Int = 1) = TestWorld.tick(level, ticks)

    private inline fun <reified T> entities(level: ServerLevel) = level.entities.filterIsInstance<T>()

    /**
     * Each step ticks once and returns the first T seen. If none appears within the given number
     * of ticks, firstNotNullOf throws NoSuchElementException.
     */
    private inline fun <reified T> tickUntilFound(level: ServerLevel, ticks: Int) = (1..ticks).firstNotNullOf {
        tick(level)
        entities<T>(level).firstOrNull()
    }

    private fun snowman(x: Double): SpoiledSnowmanEntity {
        val level = TestWorld.level()
        level.setDayTime(14000)
        val snowman = ModEntityTypes.SPOILED_SNOWMAN.get().m_20615_(level)!!
        snowman.m_6034_(x, 64.0, 0.5)
        level.m_7967_(snowman)
        return snowman
    }

    private fun golem(level: ServerLevel): SpoiledGingerbreadGolemEntity {
        val golem = ModEntityTypes.SPOILED_GINGERBREAD_GOLEM.get().m_20615_(level)!!
        golem.m_6034_(0.0, 64.0, 0.0)
        level.m_7967_(golem)
        golem.f_19796_.m_188584_(1)
        return golem
    }

    @Test
    fun `patrol by night`() {
        val level = night()
        val snowmen = entities<SpoiledSnowmanEntity>(level)
        // The patrol has three snowmen, led by the first, whose position lies 24 to 47 blocks from
        // 0 on both x and z.
        assertEquals(listOf(true, false, false), snowmen.map { it.patrolLeader })
        val center = snowmen[0].m_20183_()
        assertTrue(Math.abs(center.m_123341_()) in 24..47)
        assertTrue(Math.abs(center.m_123343_()) in 24..47)
        assertEquals("text.spoiled_patrol_spawned", (player(level).messages.single() as MutableComponent).getKey())
    }

    @Test
    fun `no patrol when barred, nor in the Nether or the End`() {
        val barriers = listOf<(ServerLevel) -> Unit>(
            { it.setDayTime(17998) },
            { it.m_46469_().getRule(GameRules.f_46124_).set(false, null) },
            { it.m_46469_().getRule(GameRules.f_46134_).set(false, null) },
            { player(it).server.setDifficulty(Difficulty.PEACEFUL, true) },
            { player(it).setGameMode(GameType.SPECTATOR) },
            { it.addVillage(SectionPos.m_123199_(player(it).m_20183_())) },
        )
        // Each barrier alone stops the patrol. Setting 17998 after night's 17999 keeps the single
        // tick short of the time the default run reaches.
        for (barrier in barriers) assertTrue(entities<SpoiledSnowmanEntity>(night(setup = barrier)).isEmpty())
        // setup runs after setDayTime(17999) and sets 18000, a time this level does not reach by
        // ticking. It still spawns nothing.
        assertTrue(entities<SpoiledSnowmanEntity>(night(netherOrEnd()) { it.setDayTime(18000) }).isEmpty())
    }

    @Test
    fun `snowmen and leaders`() {
        val snowman = snowman(-2.5)
        val level = snowman.m_9236_() as ServerLevel
        tick(level, 40)
        assertEquals(player(level), snowman.m_21214_())
        // Each snowman call makes its own level, so this leader never shares a level with the
        // first snowman.
        val leader = snowman(8.5)
        leader.patrolLeader = true
        val leaderLevel = leader.m_9236_() as ServerLevel
        // Within 30 ticks the leader throws a snowball it owns, with the WOOSH sound.
        assertEquals(leader, tickUntilFound<SpoiledSnowballProjectileEntity>(leaderLevel, 30).m_19749_())
        assertTrue(ModSoundEvents.WOOSH.get() in leaderLevel.sounds)
        val loaded = snowman(0.0)
        // A fresh snowman takes the leader's tag, so the checks below read only what NBT carried.
        loaded.deserializeNBT(leader.serializeNBT())
        assertTrue(loaded.patrolLeader)
        assertEquals(30f, loaded.m_21223_())
        assertEquals(6, loaded.m_213860_())
        // When the player kills the leader, its motion stops and a candy cane then a hat drop. It
        // is removed on the 30th tick after.
        leader.m_6469_(leaderLevel.damageSources().m_269075_(player(leaderLevel)), 99f)
        assertEquals(0.0, leader.m_20184_().m_82553_())
        val drops = entities<ItemEntity>(leaderLevel).map { it.m_32055_().m_41720_() }
        assertEquals(listOf(ModItems.CANDY_CANE.get(), ModItems.SNOWMAN_HAT.get()), drops)
        tick(leaderLevel, 29)
        assertFalse(leader.m_213877_())
        tick(leaderLevel)
        assertTrue(leader.m_213877_())
    }

    @Test
    fun `golem attacks`() {
        val level = TestWorld.level()
        val golem = golem(level)
        val player = player(level)
        // With the golem's random fixed, 20 ticks give the player f_19597_ with m_19564_ of 2 and
        // take its health from 20 to 17.
        tick(level, 20)
        assertEquals(2, player.m_21124_(MobEffects.f_19597_)!!.m_19564_())
        assertEquals(17f, player.m_21223_())
        tick(level, 50)
        // Seventy ticks in, three puppets exist. Within 60 more ticks the golem fires a bazooka
        // shot with maxDamage 6.
        assertEquals(3, entities<SpoiledGingerbreadManEntity>(level).size)
        val bazooka = tickUntilFound<GingerbreadBazookaProjectileEntity>(level, 60)
        assertEquals(6f, bazooka.maxDamage())
        tick(level, 5)
        assertTrue(bazooka.m_213877_())
        assertEquals(150f, golem.m_21223_())
        // The shot is gone 5 ticks later, yet the golem still has 150 health and every puppet 15.
        assertTrue(entities<SpoiledGingerbreadManEntity>(level).all { it.m_21223_() == 15f })
    }

    @Test
    fun `puppets on free places, reloads`() {
        val level = TestWorld.level()
        val stone = Blocks.STONE.m_49966_()
        // Stone fills y 66 over x and z from -3 to 1, and y 65 everywhere except where x equals z.
        // That leaves two-high free spaces at y 64 only on that diagonal, from (-3, -3) to (1, 1).
        for (x in -3..1) for (z in -3..1) {
            level.setBlockAndUpdate(BlockPos(x, 66, z), stone)
            if (x != z) level.setBlockAndUpdate(BlockPos(x, 65, z), stone)
        }
        val golem = golem(level)
        tick(level, 70)
        val places = entities<SpoiledGingerbreadManEntity>(level).map { it.m_20183_() }
        assertEquals(3, places.size)
        assertTrue(places.all { it.m_123342_() == 64 })
        assertTrue(places.all { it.m_123341_() == it.m_123343_() })
        // The three puppets do not all sit on the golem's own cell at (0, 0).
        assertTrue(places.any { it.m_123341_() != 0 })
        val before = golem.serializeNBT()
        tick(level, 10)
        val after = golem.serializeNBT()
        // Both reload counters drop by one per tick, so they are exactly 10 lower after 10 ticks.
        for (key in listOf("MeleeAttackReloadingTicks", "SummonPuppetsReloadingTicks")) {
            assertEquals(before.m_128451_(key) - 10, after.m_128451_(key))
        }
        val loaded = golem(level)
        loaded.deserializeNBT(after)
        // A golem loaded from that tag writes back an equal tag, so saving loses nothing.
        assertEquals(after, loaded.serializeNBT())
    }
}
