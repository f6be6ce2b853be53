/*
 * Tests the tame gingerbread golem: summoning it from a gingerbread block, taming by feeding,
 * healing and curing, owner orders, attack patterns, sparing its owner, and the follow state.
 * spawnGolem places a golem at (x, 64, 0.5) and can tame it to the level's test player.
 * holdInMainHand, rightClick and rightClickGingerbreadBlock all act as that player. Feeding takes
 * time, so each feed is followed by 46 ticks before results are checked.
 */
package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.TestWorld.player
import net.elmevan.immortalgingerbread.TestWorld.tick
import net.elmevan.immortalgingerbread.block.ModBlocks
import net.elmevan.immortalgingerbread.entity.GingerbreadGolemEntity
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.ai.goal.CustomFollowOwnerGoal
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class GolemTest {
    /**
     * The gingerbread block goes here, and a golem summoned from it appears at (2.5, 64.5, 2.5).
     */
    private val blockPos = BlockPos(2, 64, 2)

    private fun spawnGolem(level: ServerLevel, x: Double = 2.0, tamed: Boolean = false): GingerbreadGolemEntity {
        val golem = GingerbreadGolemEntity(ModEntityTypes.GINGERBREAD_GOLEM.get(), level)
        golem.m_6034_(x, 64.0, 0.5)
        level.m_7967_(golem)
        if (tamed) golem.m_21828_(player(level))
        return golem
    }

    private fun holdInMainHand(level: ServerLevel, item: Item?, count: Int = 64): ItemStack {
        val stack = ItemStack(item, count)
        player(level).m_21008_(InteractionHand.MAIN_HAND, stack)
        return stack
    }

    private fun rightClick(golem: GingerbreadGolemEntity) =
        player(golem.m_9236_() as ServerLevel).interactOn(golem, InteractionHand.MAIN_HAND)

    private fun rightClickGingerbreadBlock(level: ServerLevel, face: Direction): InteractionResult {
        level.setBlockAndUpdate(blockPos, ModBlocks.GINGERBREAD_BLOCK.get().m_49966_())
        val hit = BlockHitResult(Vec3.f_82478_, face, blockPos, false)
        // Only the clicked face varies between tests: UP with a carved pumpkin summons a golem,
        // NORTH does not.
        return level.m_8055_(blockPos).m_60664_(level, player(level), InteractionHand.MAIN_HAND, hit)
    }

    @Test
    fun `a carved pumpkin on a gingerbread block summons a golem`() {
        val level = TestWorld.level()
        val pumpkins = holdInMainHand(level, Items.f_42047_, 2)
        assertEquals(InteractionResult.SUCCESS, rightClickGingerbreadBlock(level, Direction.UP))
        assertTrue(level.m_8055_(blockPos).m_60795_())
        // m_60795_ turns true at the block's position, and one of the two pumpkins is spent.
        assertEquals(1, pumpkins.count)
        val golem = level.entities.filterIsInstance<GingerbreadGolemEntity>().single()
        assertEquals(Vec3(2.5, 64.5, 2.5), golem.m_20182_())
    }

    @Test
    fun `a pumpkin on a side or gingerbread on top summons nothing`() {
        val level = TestWorld.level()
        val pumpkins = holdInMainHand(level, Items.f_42047_, 2)
        assertEquals(InteractionResult.PASS, rightClickGingerbreadBlock(level, Direction.NORTH))
        holdInMainHand(level, ModItems.GINGERBREAD.get())
        // Gingerbread on top passes too. The block stays, both pumpkins remain, and no golem joins
        // the one existing entity.
        assertEquals(InteractionResult.PASS, rightClickGingerbreadBlock(level, Direction.UP))
        assertFalse(level.m_8055_(blockPos).m_60795_())
        assertEquals(2, pumpkins.count)
        assertEquals(1, level.entities.size)
    }

    @Test
    fun `a golem eats to be tamed, heals, cures its owner, takes orders and dies`() {
        val level = TestWorld.level()
        val player = player(level)
        val golem = spawnGolem(level)
        val gingerbread = holdInMainHand(level, ModItems.GINGERBREAD.get())
        assertEquals(InteractionResult.SUCCESS, rightClick(golem))
        tick(level, 45)
        // Forty-five ticks in, the golem is still eating, so a second feed fails and only one
        // gingerbread is used.
        assertEquals(InteractionResult.FAIL, rightClick(golem))
        assertEquals(63, gingerbread.count)
        assertTrue(SoundEvents.f_11912_ in level.sounds)
        assertTrue(level.particles.any())
        assertTrue("controllerEating:eating" in golem.animatableInstanceCache.triggered)
        tick(level)
        // Taming is by chance, so feeding repeats up to 60 times, each followed by 46 ticks, until
        // m_21824_ is true.
        repeat(60) {
            if (!golem.m_21824_()) {
                rightClick(golem)
                tick(level, 46)
            }
        }
        assertEquals(player, golem.m_269323_())
        assertTrue(level.entityEvents.any { it.key == golem && it.value == 7.toByte() })

        // The golem is at 9 health and the owner has two effects. A gingerbread feed heals the
        // golem to 60, removes only f_19597_, leaves Attributes.f_22279_ at 0.1, plays a sound and
        // sends something through f_8906_.
        golem.m_21153_(9f)
        player.m_7292_(MobEffectInstance(MobEffects.f_19597_, 99, 0, false, true))
        player.m_7292_(MobEffectInstance(MobEffects.f_19596_, 99, 0, false, true))
        rightClick(golem)
        tick(level, 46)
        assertEquals(listOf(MobEffects.f_19596_), player.m_21220_().map { it.m_19544_() })
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_))
        assertEquals(60f, golem.m_21223_())
        assertTrue(SoundEvents.f_12516_ in level.sounds)
        assertTrue(player.f_8906_.sent.any())

        // Cookies heal far less: 9 up to 13, using one cookie.
        val cookies = holdInMainHand(level, Items.f_42572_)
        golem.m_21153_(9f)
        rightClick(golem)
        tick(level, 46)
        assertEquals(13f, golem.m_21223_())
        assertEquals(63, cookies.count)

        // With an empty hand while sneaking, clicks cycle the orders follow, sit, wander and back
        // to follow, one message per click.
        holdInMainHand(level, null, 0)
        player.setShiftKeyDown(true)
        for (order in listOf("follow", "sit", "wander", "follow")) {
            rightClick(golem)
            assertEquals("text.gingerbread_golem_$order", player.messages.last().string)
        }
        assertEquals(4, player.messages.size)

        golem.m_6469_(level.damageSources().generic(), 99f)
        assertTrue("controllerDeath:death" in golem.animatableInstanceCache.triggered)
        assertTrue(ModSoundEvents.DEATH_GOLEM.get() in level.sounds)
        // The golem is removed 20 ticks after death and is still present after 19.
        tick(level, 19)
        assertTrue(golem in level.entities)
        tick(level)
        assertFalse(golem in level.entities)
    }

    @Test
    fun `gingerbread tames two golems in five and a creative player keeps it`() {
        val level = TestWorld.level()
        player(level).m_150110_().f_35937_ = true
        val gingerbread = holdInMainHand(level, ModItems.GINGERBREAD.get(), 1)
        // A creative player with one gingerbread feeds 300 golems. Every feed succeeds and the
        // stack stays at 1. About two in five (120) should be tamed, and 75 to 165 is allowed.
        val golems = List(300) { spawnGolem(level) }
        for (golem in golems) assertEquals(InteractionResult.SUCCESS, rightClick(golem))
        tick(level, 46)
        assertEquals(1, gingerbread.count)
        assertTrue(golems.count { it.m_21824_() } in 75..165)
    }

    @Test
    fun `one attack in five is special, hits harder and knocks a grounded target up`() {
        var specialAttacks = 0
        for (round in 0 until 300) {
            // Each round uses a fresh level, so the rounds do not affect each other.
            val level = TestWorld.level()
            val golem = spawnGolem(level, tamed = true)
            val target = spawnGolem(level, 3.5)
            val grounded = round % 2 == 0
            target.m_6853_(grounded)
            // The player's blow takes target from 60 to 59, and the tamed golem then attacks
            // target.
            player(level).attack(target)
            repeat(40) {
                // This ticks until an attack animation starts, for at most 40 ticks. The blow
                // lands 11 ticks later.
                if (golem.animatableInstanceCache.triggered.none { it.startsWith("controllerAttack") }) tick(level)
            }
            tick(level, 10)
            assertEquals(59f, target.m_21223_())
            tick(level)
            val special = "controllerAttack:attack3" in golem.animatableInstanceCache.triggered
            if (special) specialAttacks++
            assertEquals(if (special) 53f else 54f, target.m_21223_())
            assertEquals(if (special && grounded) 0.5 else 0.0, target.m_20184_().f_82480_)
        }
        // One in five of 300 is 60 special attacks, and 25 to 105 is allowed.
        assertTrue(specialAttacks in 25..105)
    }

    @Test
    fun `a tamed golem takes no harm from its owner nor turns on its owner's golems`() {
        val level = TestWorld.level()
        val player = player(level)
        val golem = spawnGolem(level, tamed = true)
        val otherGolem = spawnGolem(level, 4.0)
        player.attack(golem)
        player.attack(otherGolem)
        // The owner's blow leaves its own golem at the full 60, while the untamed golem is hurt.
        assertEquals(60f, golem.m_21223_())
        assertTrue(otherGolem.m_21223_() < 60f)
        otherGolem.m_21828_(player)
        player.m_6469_(level.damageSources().m_269333_(otherGolem), 9f)
        tick(level)
        // After the owner is hurt by another golem it owns, golem does not target that golem.
        assertNull(golem.m_5448_())
    }

    @Test
    fun `a golem told to follow follows, keeps that when saved, and stops when another is told to`() {
        val level = TestWorld.level()
        val golem = spawnGolem(level, 10.5, tamed = true)
        val otherGolem = spawnGolem(level, 11.5, tamed = true)
        // This checks the goal that is actually running, not the saved flag.
        fun isFollowing() = golem.f_21345_.runningGoals.anyMatch { it.goal is CustomFollowOwnerGoal<*> }
        player(level).setShiftKeyDown(true)
        tick(level)
        assertFalse(isFollowing())
        rightClick(golem)
        tick(level)
        assertTrue(isFollowing())
        val loadedGolem = spawnGolem(level)
        // The follow order survives load from serializeNBT.
        loadedGolem.load(golem.serializeNBT())
        assertTrue(loadedGolem.isFollowedOwner())
        rightClick(otherGolem)
        // Telling otherGolem to follow clears the first golem's flag.
        assertFalse(golem.isFollowedOwner())
    }
}
