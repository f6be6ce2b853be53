/*
 * Tests the spoiled gingerbread man: being enraged when gingerbread is eaten nearby, keeping anger
 * across saves, targeting, attack timing, climbing, death, retaliation and a raid-gated door goal.
 * Each test makes its own level. spoiledMan spawns a man at (x, 64, 0.5). eatGingerbread puts two
 * gingerbread in a player's main hand and completes eating one, so the returned stack holds 1.
 */
package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.client.model.entity.SpoiledGingerbreadManEntityModel
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.SpoiledGingerbreadManEntity
import net.elmevan.immortalgingerbread.entity.ai.goal.SpoiledRaiderOpenDoorGoal
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ExperienceOrb
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GingerbreadManTest {
    private fun spoiledMan(level: ServerLevel, x: Double): SpoiledGingerbreadManEntity {
        val man = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(level)!!
        man.m_6034_(x, 64.0, 0.5)
        level.m_7967_(man)
        return man
    }

    private fun eatGingerbread(level: ServerLevel): ItemStack {
        val player = TestWorld.player(level)
        val gingerbread = ItemStack(ModItems.GINGERBREAD.get(), 2)
        player.m_21008_(InteractionHand.MAIN_HAND, gingerbread)
        gingerbread.m_41682_(level, player, InteractionHand.MAIN_HAND)
        player.completeUsingItem()
        return gingerbread
    }

    @Test
    fun `eating gingerbread near a spoiled man enrages those within 32 blocks`() {
        val level = TestWorld.level()
        val player = TestWorld.player(level)
        val near = spoiledMan(level, 10.5)
        // At x 30.5 this man is past the 16-block trigger distance but inside the 32-block range.
        // It is angered only because the near man triggers the rage.
        val farther = spoiledMan(level, 30.5)
        val outside = spoiledMan(level, 40.5)
        assertEquals(1, eatGingerbread(level).count)
        for (man in listOf(near, farther)) {
            assertTrue(man.ultimateAngry)
            assertEquals(player.m_20148_(), man.m_6120_())
            // Enraged men get m_6784_ of Int.MAX_VALUE and an Attributes.f_22277_ doubled from 35
            // to 70.
            assertEquals(Int.MAX_VALUE, man.m_6784_())
            assertEquals(70.0, man.m_21133_(Attributes.f_22277_))
            assertTrue(SpoiledGingerbreadManEntityModel().getTextureResource(man).path.endsWith("_angry.png"))
        }
        assertEquals(-1, farther.m_21124_(MobEffects.f_19596_).duration)
        assertEquals(-1, farther.m_21124_(MobEffects.f_19600_).duration)
        // The man at x 40.5 lies beyond 32 blocks and keeps all its defaults.
        assertFalse(outside.ultimateAngry)
        assertNull(outside.m_6120_())
        assertEquals(35.0, outside.m_21133_(Attributes.f_22277_))
        assertFalse(SpoiledGingerbreadManEntityModel().getTextureResource(outside).path.endsWith("_angry.png"))
    }

    @Test
    fun `no spoiled man within 16 blocks, or a creative eater, angers nobody`() {
        val level = TestWorld.level()
        val player = TestWorld.player(level)
        val man = spoiledMan(level, 17.5)
        assertEquals(1, eatGingerbread(level).count)
        player.m_150110_().f_35937_ = true
        // The creative eater is checked with the man moved to x 5.5, well inside trigger range,
        // and still angers nobody.
        man.m_6034_(5.5, 64.0, 0.5)
        eatGingerbread(level)
        assertEquals(2, player.stats.size)
        assertFalse(man.ultimateAngry)
        assertNull(man.m_6120_())
    }

    @Test
    fun `anger is saved and loaded`() {
        val level = TestWorld.level()
        val player = TestWorld.player(level)
        val enraged = spoiledMan(level, 5.5)
        val angered = spoiledMan(level, 50.5)
        eatGingerbread(level)
        // This man at x 50.5 is out of range of the eating, so it is angered by hand instead
        // (m_6925_ with the player, m_7870_ 500). Its tag then holds those values without
        // ultimateAngry.
        angered.m_6925_(player.m_20148_())
        angered.m_7870_(500)
        val loadedEnraged = spoiledMan(level, 0.0)
        // Fresh men spawned at x 0 take each saved tag, so the checks below read only what NBT
        // carried.
        loadedEnraged.deserializeNBT(enraged.serializeNBT())
        val loadedAngered = spoiledMan(level, 0.0)
        loadedAngered.deserializeNBT(angered.serializeNBT())
        assertTrue(loadedEnraged.ultimateAngry)
        assertTrue(loadedEnraged.m_21023_(MobEffects.f_19600_))
        assertEquals(player.m_20148_(), loadedEnraged.m_6120_())
        assertFalse(loadedAngered.ultimateAngry)
        assertEquals(500, loadedAngered.m_6784_())
        assertEquals(player.m_20148_(), loadedAngered.m_6120_())
    }

    @Test
    fun `a spoiled man targets, hits, climbs and dies`() {
        val level = TestWorld.level()
        val player = TestWorld.player(level)
        val man = spoiledMan(level, 1.5)
        val animations = man.animatableInstanceCache.triggered
        var attackStart = -1
        var ticks = 0
        // The loop ticks until the player is first hurt, for at most 60 ticks, and records the
        // first tick any animation fires. The hit must land 13 ticks after that.
        while (player.m_21223_() == 20f && ticks < 60) {
            TestWorld.tick(level)
            ticks++
            if (attackStart < 0 && animations.isNotEmpty()) attackStart = ticks
        }
        assertSame(player, man.m_5448_())
        assertEquals(13, ticks - attackStart)
        // After the attack, m_6784_ must fall within 400 to 780.
        assertTrue(man.m_6784_() in 400..780)
        // Setting f_19862_ makes m_6147_ true after one tick, with a sound, and clearing it makes
        // m_6147_ false again.
        man.f_19862_ = true
        TestWorld.tick(level)
        assertTrue(man.m_6147_())
        assertTrue(SoundEvents.f_12547_ in level.sounds)
        man.f_19862_ = false
        TestWorld.tick(level)
        assertFalse(man.m_6147_())
        // 99 damage kills the man. It drops one experience orb worth 2 and stays in the level
        // through 24 more ticks, gone on the 25th.
        man.m_6469_(level.damageSources().m_269075_(player), 99f)
        assertEquals(2, level.entities.filterIsInstance<ExperienceOrb>().single().value)
        assertTrue("controllerDeath:death" in animations)
        assertTrue(ModSoundEvents.SPOILED_GINGERBREAD_MAN_DEATH.get() in level.sounds)
        TestWorld.tick(level, 24)
        assertTrue(man in level.entities)
        TestWorld.tick(level)
        assertFalse(man in level.entities)
    }

    @Test
    fun `hurt, it turns on its attacker, not its patrol, and alerts its kind`() {
        val level = TestWorld.level()
        val hurt = spoiledMan(level, 100.5)
        val nearby = spoiledMan(level, 103.5)
        // The zombie is never added to the level; its hit alone must make both men target it.
        val zombie = EntityType.ZOMBIE.m_20615_(level)!!
        zombie.m_6034_(98.5, 64.0, 0.5)
        nearby.m_7327_(hurt)
        // Fifteen ticks after a hit from its own kind, hurt still has no target.
        TestWorld.tick(level, 15)
        assertNull(hurt.m_5448_())
        zombie.m_7327_(hurt)
        TestWorld.tick(level)
        assertSame(zombie, hurt.m_5448_())
        assertSame(zombie, nearby.m_5448_())
    }

    @Test
    fun `a raider opens doors only in an active raid`() {
        val level = TestWorld.level()
        val man = spoiledMan(level, 1.5)
        // The goal is taken from the man's own goal list. With a door at its feet and f_19862_
        // set, only the raid state changes between the three checks.
        val openDoorGoal = man.f_21345_.availableGoals.first { it.goal is SpoiledRaiderOpenDoorGoal }.goal
        level.setBlockAndUpdate(man.m_20183_(), Blocks.OAK_DOOR.m_49966_())
        man.f_19862_ = true
        assertFalse(openDoorGoal.m_8036_())
        val raid = SpoiledRaid(1, level, man.m_20183_())
        // Joining an active raid turns m_8036_ true, and stop turns it false again.
        raid.joinRaid(1, man, null, true)
        assertTrue(openDoorGoal.m_8036_())
        raid.stop()
        assertFalse(openDoorGoal.m_8036_())
    }
}
