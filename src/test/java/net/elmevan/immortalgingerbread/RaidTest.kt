/*
 * Runs spoiled raids end to end on levels from TestWorld. villageLevel puts a level on Easy and
 * marks the player's section as a village. sugarRush gives the sugar rush effect and ticks once,
 * and raidAtPlayer then finds the raid through IServerLevelExpander. The tests tick on, kill
 * raiders with a source built from the player, and read back several results: wave counts, win,
 * loss or stop, the boss bar (by reflection), sound packets sent to the player, saved raid data
 * and how villagers react.
 */
package net.elmevan.immortalgingerbread

import com.mojang.authlib.GameProfile
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers
import net.elmevan.immortalgingerbread.effect.ModMobEffects
import net.elmevan.immortalgingerbread.entity.AbstractSpoiledPatrolEntity
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.BlockPos
import net.minecraft.core.Holder
import net.minecraft.core.SectionPos
import net.minecraft.network.protocol.game.ClientboundSoundPacket
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerBossEvent
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.stats.Stats
import net.minecraft.world.Difficulty
import net.minecraft.world.InteractionHand
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.behavior.ResetRaidStatus
import net.minecraft.world.entity.ai.sensing.VillagerHostilesSensor
import net.minecraft.world.entity.schedule.Activity
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.dimension.BuiltinDimensionTypes
import net.minecraft.world.level.dimension.DimensionType
import net.minecraft.world.level.dimension.LevelStem
import net.minecraft.world.level.storage.LevelStorageSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RaidTest {
    private fun setDifficulty(level: ServerLevel, difficulty: Difficulty) {
        TestWorld.player(level).server.setDifficulty(difficulty, true)
    }

    private fun playerSection(level: ServerLevel): SectionPos = SectionPos.m_123199_(TestWorld.player(level).m_20183_())

    /**
     * A null result means no spoiled raid covers the player's block.
     */
    private fun raidAtPlayer(level: ServerLevel): SpoiledRaid? =
        (level as IServerLevelExpander).getSpoiledRaidAt(TestWorld.player(level).m_20183_())

    private fun villageLevel(): ServerLevel {
        val level = TestWorld.level()
        setDifficulty(level, Difficulty.EASY)
        level.addVillage(playerSection(level))
        return level
    }

    /**
     * Gives 99 ticks of sugar rush, then runs one tick so the level acts before the lookup.
     * Amplifier 0 gives bad omen level 1 and amplifier 3 gives 4 in the tests below, so the level
     * is the amplifier plus one.
     */
    private fun sugarRush(level: ServerLevel, amplifier: Int = 0): SpoiledRaid? {
        TestWorld.player(level).m_7292_(MobEffectInstance(ModMobEffects.SUGAR_RUSH.get(), 99, amplifier, false, false))
        TestWorld.tick(level)
        return raidAtPlayer(level)
    }

    private fun raiders(level: ServerLevel) = level.entities.filterIsInstance<AbstractSpoiledPatrolEntity>()

    private fun killRaiders(level: ServerLevel) {
        for (raider in raiders(level)) {
            // The source is built on the player, so these kills count as the player's, which the
            // hero test checks.
            raider.m_6469_(level.damageSources().m_269075_(TestWorld.player(level)), 10000f)
        }
    }

    /**
     * Only sound packets are kept, each mapped to its SoundEvent. The sent list is never cleared
     * here, so it holds every sound of the test so far.
     */
    private fun soundsSent(level: ServerLevel): List<SoundEvent> =
        TestWorld.player(level).f_8906_.sent.filterIsInstance<ClientboundSoundPacket>().map { it.sound().m_203334_() }

    private fun bossBarProgress(raid: SpoiledRaid): Float {
        // raidEvent is read by reflection with access checks turned off, so renaming that field in
        // SpoiledRaid breaks this helper only at run time.
        val raidEvent = SpoiledRaid::class.java.getDeclaredField("raidEvent")
        raidEvent.isAccessible = true
        return (raidEvent.get(raid) as ServerBossEvent).getProgress()
    }

    private fun savedLevel(storage: LevelStorageSource.LevelStorageAccess, dimensionType: Holder<DimensionType>? = null): ServerLevel {
        val server = MinecraftServer()
        val levelStem = dimensionType?.let { LevelStem(it) }
        // Calling this twice on one storage builds the second level from what the first one saved.
        // With no dimension type the LevelStem is null.
        return ServerLevel(server, Runnable::run, storage, server.getWorldData(), null, levelStem, null, false, 0, listOf(), true, null)
    }

    @Test
    fun `a candy cane gives sugar rush, which starts a raid in a village`() {
        val level = villageLevel()
        val player = TestWorld.player(level)
        val candyCane = ModItems.CANDY_CANE.get().m_7968_()
        player.m_21008_(InteractionHand.MAIN_HAND, candyCane)
        candyCane.m_41682_(level, player, InteractionHand.MAIN_HAND)
        player.completeUsingItem()
        assertTrue(player.m_21023_(ModMobEffects.SUGAR_RUSH.get()))
        TestWorld.tick(level)
        val raid = raidAtPlayer(level)!!
        assertEquals(1, raid.getBadOmenLevel())
        // 8, 72, 8 is the middle of section 0, 4, 0, which spans blocks 0 to 15 on x and z and 64
        // to 79 on y.
        assertEquals(BlockPos(8, 72, 8), raid.getCenter())
        assertFalse(player.m_21023_(ModMobEffects.SUGAR_RUSH.get()))
    }

    @Test
    fun `no raid outside a village or on peaceful, and sugar rush adds up to level 5`() {
        val level = TestWorld.level()
        assertNull(sugarRush(level))
        level.addVillage(playerSection(level))
        setDifficulty(level, Difficulty.PEACEFUL)
        assertNull(sugarRush(level))
        setDifficulty(level, Difficulty.EASY)
        // A second amplifier 3 rush joins the same raid and lands on 5, not 8, so the level stops
        // at 5.
        val raid = sugarRush(level, 3)!!
        assertEquals(4, raid.getBadOmenLevel())
        assertSame(raid, sugarRush(level, 3))
        assertEquals(5, raid.getBadOmenLevel())
    }

    @Test
    fun `a raid won makes its raider killers heroes of the village`() {
        val level = villageLevel()
        val player = TestWorld.player(level)
        val raid = sugarRush(level)!!
        var ticks = 0
        // The 3000 tick cap ends the loop if the raid is never won, so the asserts below fail
        // instead of the test hanging.
        while (!raid.isVictory() && ticks < 3000) {
            killRaiders(level)
            TestWorld.tick(level)
            ticks++
        }
        assertEquals(3, raid.getGroupsSpawned())
        assertEquals(0, player.m_21124_(MobEffects.f_19595_).m_19564_())
        assertTrue(Stats.f_12950_ in player.stats)
        assertTrue(player in ModCriteriaTriggers.SPOILED_RAID_WIN.triggered)
        assertTrue(ModSoundEvents.SPOILED_RAID_START.get() in soundsSent(level))
        assertTrue(ModSoundEvents.SPOILED_RAID_FINISH.get() in soundsSent(level))
        TestWorld.tick(level, 601)
        assertNull(raidAtPlayer(level))
    }

    @Test
    fun `the last raider of a wave dying starts the countdown to the next wave`() {
        val level = villageLevel()
        val raid = sugarRush(level)!!
        TestWorld.tick(level, 300)
        assertEquals(1, raid.getGroupsSpawned())
        killRaiders(level)
        assertEquals(0, raid.getTotalRaidersAlive())
        // The next wave comes more than 300 and at most 320 ticks after the last death: none has
        // come by 300, and the second has come by 320.
        TestWorld.tick(level, 300)
        assertEquals(1, raid.getGroupsSpawned())
        TestWorld.tick(level, 20)
        assertEquals(2, raid.getGroupsSpawned())
    }

    @Test
    fun `hurting a raider lowers the boss bar`() {
        val level = villageLevel()
        val raid = sugarRush(level)!!
        TestWorld.tick(level, 300)
        assertEquals(1f, bossBarProgress(raid))
        val raider = raiders(level).first()
        raider.m_6469_(level.damageSources().generic(), raider.m_21223_() / 2)
        // The bar is the living raiders' health over the total health, so halving one raider takes
        // it below 1.
        assertEquals(raid.getHealthOfLivingRaiders() / raid.getTotalHealth(), bossBarProgress(raid))
        assertTrue(bossBarProgress(raid) < 1f)
    }

    @Test
    fun `a raid is lost when its village is gone, with no fail sound where there is no place for it`() {
        val level = villageLevel()
        val raid = sugarRush(level)!!
        // The floor block at the origin is copied to x and z from -24 to 44, which covers 69 by 69
        // blocks at y 63.
        val stone = level.m_8055_(BlockPos(0, 63, 0))
        for (x in -24..44) {
            for (z in -24..44) {
                level.setBlockAndUpdate(BlockPos(x, 63, z), stone)
            }
        }
        TestWorld.tick(level, 300)
        level.removeVillage(playerSection(level))
        TestWorld.tick(level)
        assertTrue(raid.isLoss())
        assertTrue(ModSoundEvents.SPOILED_RAID_FAIL.get() in soundsSent(level))

        val floorless = villageLevel()
        val floorlessRaid = sugarRush(floorless)!!
        TestWorld.tick(floorless, 300)
        // This time the floor from -16 to 16, 33 by 33 blocks, is cleared to air. The raid is
        // still lost but sends no fail sound.
        for (x in -16..16) {
            for (z in -16..16) {
                floorless.setBlockAndUpdate(BlockPos(x, 63, z), Blocks.AIR.m_49966_())
            }
        }
        floorless.removeVillage(playerSection(floorless))
        TestWorld.tick(floorless, 2)
        assertTrue(floorlessRaid.isLoss())
        assertFalse(ModSoundEvents.SPOILED_RAID_FAIL.get() in soundsSent(floorless))
    }

    @Test
    fun `a raid with no place to spawn its first wave stops`() {
        val level = villageLevel()
        // At 500.5, 500.5 the raid still starts in the newly marked section, yet after 300 ticks
        // it has stopped with no group spawned.
        TestWorld.player(level).m_6034_(500.5, 64.0, 500.5)
        level.addVillage(playerSection(level))
        val raid = sugarRush(level)!!
        TestWorld.tick(level, 300)
        assertTrue(raid.isStopped())
        assertEquals(0, raid.getGroupsSpawned())
    }

    @Test
    fun `raids and their raiders are saved and loaded`() {
        // Called only to start the mod; the level it returns is unused.
        TestWorld.level()
        val storage = LevelStorageSource.LevelStorageAccess()
        val level = savedLevel(storage)
        // savedLevel adds no player, so one is added for sugarRush and the section lookups.
        level.addNewPlayer(ServerPlayer(MinecraftServer(), level, GameProfile(null, "Player")))
        level.addVillage(playerSection(level))
        val raid = sugarRush(level, 1)!!
        val raider = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(level)!!
        raid.joinRaid(1, raider, null, true)
        val raiderTag = raider.serializeNBT()
        level.m_8895_().save()

        val loadedLevel = savedLevel(storage)
        // The loaded level has no player, so the raid is looked up from the origin.
        val loadedRaid = (loadedLevel as IServerLevelExpander).getSpoiledRaidAt(BlockPos.ZERO)!!
        assertEquals(raid.getId(), loadedRaid.getId())
        assertEquals(2, loadedRaid.getBadOmenLevel())
        assertEquals(raid.getCenter(), loadedRaid.getCenter())
        val loadedRaider = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(loadedLevel)!!
        // The tag was taken before the save and carries the raid and wave 1. Loading it rejoins
        // the raider to the loaded raid and counts it as alive.
        loadedRaider.deserializeNBT(raiderTag)
        assertSame(loadedRaid, loadedRaider.currentRaid)
        assertEquals(1, loadedRaider.wave)
        assertEquals(1, loadedRaid.getTotalRaidersAlive())

        val endStorage = LevelStorageSource.LevelStorageAccess()
        // A level with the f_223540_ dimension type saves its raids under the single key
        // spoiled_raids_end.
        savedLevel(endStorage, Holder.Reference(BuiltinDimensionTypes.f_223540_, DimensionType())).m_8895_().save()
        assertEquals(setOf("spoiled_raids_end"), endStorage.data.keys)
    }

    @Test
    fun `spoiled mobs within 15 blocks are hostile to villagers`() {
        val level = TestWorld.level()
        val villager = EntityType.VILLAGER.m_20615_(level)!!
        val sensor = VillagerHostilesSensor()
        val man = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(level)!!
        // With the villager left where it was made, 15 blocks along x counts as hostile and 16
        // does not, so the range includes 15.
        man.m_6034_(15.0, 0.0, 0.0)
        assertTrue(sensor.m_142628_(villager, man))
        man.m_6034_(16.0, 0.0, 0.0)
        assertFalse(sensor.m_142628_(villager, man))
    }

    @Test
    fun `villagers go back to their schedule once a spoiled raid is over`() {
        val level = villageLevel()
        val villager = EntityType.VILLAGER.m_20615_(level)!!
        val resetRaidStatus = ResetRaidStatus.m_257468_()
        val brain = villager.m_6274_()
        // Puts the brain back in the raid activity and retries the behaviour until it starts. The
        // loop keeps spinning for as long as tryStart fails.
        fun runUntilStarted() {
            brain.setActiveActivityIfPossible(Activity.RAID)
            while (!resetRaidStatus.tryStart(level, villager, 0)) {
                continue
            }
        }
        villager.m_6034_(0.5, 64.0, 0.5)
        val raid = sugarRush(level)!!
        runUntilStarted()
        assertTrue(brain.isActive(Activity.RAID))
        // Peaceful stops the raid within one tick, and the behaviour then moves the villager to
        // f_37979_ instead of raid.
        setDifficulty(level, Difficulty.PEACEFUL)
        TestWorld.tick(level)
        assertTrue(raid.isStopped())
        runUntilStarted()
        assertTrue(brain.isActive(Activity.f_37979_))
    }
}
