package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.TestWorld.player
import net.elmevan.immortalgingerbread.TestWorld.tick
import net.elmevan.immortalgingerbread.block.ModBlocks
import net.elmevan.immortalgingerbread.entity.*
import net.elmevan.immortalgingerbread.entity.ai.goal.CustomFollowOwnerGoal
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.*
import net.minecraft.server.level.ServerLevel as L
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand.MAIN_HAND as H
import net.minecraft.world.InteractionResult.*
import net.minecraft.world.effect.*
import net.minecraft.world.item.*
import net.minecraft.world.phys.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

private typealias G = GingerbreadGolemEntity

private val b = BlockPos(2, 64, 2)
private val G.l get() = m_9236_() as L
private val G.p get() = player(l)
private fun golem(l: L = TestWorld.level(), x: Double = 2.0) =
    G(ModEntityTypes.GINGERBREAD_GOLEM.get(), l).also { it.m_6034_(x, 64.0, 0.5); l.m_7967_(it) }
private fun hold(l: L, i: Item?, n: Int = 64) = ItemStack(i, n).also { player(l).m_21008_(H, it) }
private fun gb(l: L, n: Int = 64) = hold(l, ModItems.GINGERBREAD.get(), n)
private fun G.use() = p.interactOn(this, H)
private fun G.tame() = apply { m_21828_(p) }
private fun G.anims() = animatableInstanceCache.triggered
private fun L.use(d: Direction): Any {
    setBlockAndUpdate(b, ModBlocks.GINGERBREAD_BLOCK.get().m_49966_())
    return m_8055_(b).m_60664_(this, player(this), H, BlockHitResult(Vec3.f_82478_, d, b, false))
}

class GolemTest {
    @Test
    fun summon() {
        val l = TestWorld.level()
        val s = hold(l, Items.f_42047_, 2)
        assertEquals(SUCCESS, l.use(Direction.UP))
        assertTrue(l.m_8055_(b).m_60795_() && s.count == 1)
        assertEquals(Vec3(2.5, 64.5, 2.5), l.entities.filterIsInstance<G>().single().m_20182_())
    }

    @Test
    fun wrongFaceOrItem() {
        val l = TestWorld.level()
        val s = hold(l, Items.f_42047_, 2)
        assertEquals(PASS, l.use(Direction.NORTH))
        gb(l)
        assertEquals(PASS, l.use(Direction.UP))
        assertTrue(!l.m_8055_(b).m_60795_() && s.count == 2 && l.entities.size == 1)
    }

    @Test
    fun life() {
        val g = golem()
        val l = g.l
        val p = g.p
        val s = gb(l)
        assertEquals(SUCCESS, g.use())
        tick(l, 45)
        assertEquals(FAIL, g.use())
        assertTrue(s.count == 63 && SoundEvents.f_11912_ in l.sounds && l.particles.any() && "controllerEating:eating" in g.anims())
        tick(l)
        repeat(60) { if (!g.m_21824_()) { g.use(); tick(l, 46) } }
        assertTrue(g.m_269323_() == p && l.entityEvents.any { it.key == g && it.value == 7.toByte() })
        g.m_21153_(9f)
        for (e in listOf(MobEffects.f_19597_, MobEffects.f_19596_)) p.m_7292_(MobEffectInstance(e, 99, 0, false, true))
        g.use(); tick(l, 46)
        assertEquals(listOf(MobEffects.f_19596_), p.m_21220_().map { it.m_19544_() })
        assertTrue(g.m_21223_() == 60f && SoundEvents.f_12516_ in l.sounds && p.f_8906_.sent.any())
        val c = hold(l, Items.f_42572_)
        g.m_21153_(9f)
        g.use(); tick(l, 46)
        assertTrue(g.m_21223_() == 13f && c.count == 63)
        hold(l, null, 0)
        p.setShiftKeyDown(true)
        repeat(4) { g.use() }
        assertEquals("follow sit wander follow".split(" ").map { "text.gingerbread_golem_$it" }, p.messages.map { it.string })
        g.m_6469_(l.damageSources().generic(), 99f)
        assertTrue("controllerDeath:death" in g.anims() && ModSoundEvents.DEATH_GOLEM.get() in l.sounds)
        tick(l, 19); assertTrue(g in l.entities)
        tick(l); assertFalse(g in l.entities)
    }

    @Test
    fun tamingChance() {
        val l = TestWorld.level()
        player(l).m_150110_().f_35937_ = true
        val s = gb(l, 1)
        val gs = List(300) { golem(l) }
        gs.forEach { assertEquals(SUCCESS, it.use()) }
        tick(l, 46)
        assertTrue(s.count == 1 && gs.count { it.m_21824_() } in 75..165)
    }

    @Test
    fun specialAttack() {
        var n = 0
        for (i in 0 until 300) {
            val g = golem().tame()
            val z = golem(g.l, 3.5).apply { m_6853_(i % 2 == 0) }
            g.p.attack(z)
            repeat(40) { if (g.anims().none { it.startsWith("controllerAttack") }) tick(g.l) }
            tick(g.l, 10); assertEquals(59f, z.m_21223_())
            tick(g.l)
            val sp = "controllerAttack:attack3" in g.anims()
            if (sp) n++
            assertEquals(if (sp) 53f else 54f, z.m_21223_())
            assertEquals(if (sp && i % 2 == 0) 0.5 else 0.0, z.m_20184_().f_82480_)
        }
        assertTrue(n in 25..105)
    }

    @Test
    fun ownerAttack() {
        val g = golem().tame()
        val u = golem(g.l, 4.0)
        g.p.attack(g); g.p.attack(u)
        assertTrue(g.m_21223_() == 60f && u.m_21223_() < 60f)
        g.p.m_6469_(g.l.damageSources().m_269333_(u.tame()), 9f); tick(g.l)
        assertNull(g.m_5448_())
    }

    @Test
    fun followSaved() {
        val g = golem(x = 10.5).tame()
        val g2 = golem(g.l, 11.5).tame()
        fun runs() = g.f_21345_.runningGoals.anyMatch { it.goal is CustomFollowOwnerGoal<*> }
        g.p.setShiftKeyDown(true)
        tick(g.l); assertFalse(runs())
        g.use(); tick(g.l)
        assertTrue(runs() && golem(g.l).apply { load(g.serializeNBT()) }.isFollowedOwner())
        g2.use()
        assertFalse(g.isFollowedOwner())
    }
}
