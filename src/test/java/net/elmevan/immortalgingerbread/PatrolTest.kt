package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.entity.*
import net.elmevan.immortalgingerbread.entity.projectile.*
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.BlockPos
import net.minecraft.core.SectionPos
import net.minecraft.network.chat.MutableComponent
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.Difficulty
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.GameType
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PatrolTest {
    private val seed by lazy { (0L..99).first { night(it).all<SpoiledSnowmanEntity>().any() } }

    private fun night(s: Long = seed, f: (ServerLevel) -> Unit = {}) = TestWorld.level().also {
        it.f_46441_.m_188584_(s); it.setDayTime(17999); f(it); it.t()
    }

    private val ServerLevel.p get() = TestWorld.player(this)
    private fun ServerLevel.t(n: Int = 1) = TestWorld.tick(this, n)
    private inline fun <reified T> ServerLevel.all() = entities.filterIsInstance<T>()

    private fun snowman(x: Double) = TestWorld.level().let { l ->
        l.setDayTime(14000); ModEntityTypes.SPOILED_SNOWMAN.get().m_20615_(l)!!.also { it.m_6034_(x, 64.0, .5); l.m_7967_(it) }
    }

    private fun golem(l: ServerLevel) = ModEntityTypes.SPOILED_GINGERBREAD_GOLEM.get().m_20615_(l)!!.also {
        it.m_6034_(0.0, 64.0, 0.0); l.m_7967_(it); it.f_19796_.m_188584_(1)
    }

    @Test
    fun `patrol by night`() {
        val l = night(); val s = l.all<SpoiledSnowmanEntity>(); val c = s[0].m_20183_()
        assertEquals(listOf(true, false, false), s.map { it.patrolLeader })
        assertTrue(Math.abs(c.m_123341_()) in 24..47 && Math.abs(c.m_123343_()) in 24..47)
        assertEquals("text.spoiled_patrol_spawned", (l.p.messages.single() as MutableComponent).getKey())
    }

    @Test
    fun `no patrol when barred`() = listOf<(ServerLevel) -> Unit>(
        { it.setDayTime(17998) }, { it.setDayTime(23999) },
        { it.m_46469_().getRule(GameRules.f_46124_).set(false, null) },
        { it.p.server.setDifficulty(Difficulty.PEACEFUL, true) },
        { it.p.setGameMode(GameType.SPECTATOR) },
        { it.addVillage(SectionPos.m_123199_(it.p.m_20183_())) },
    ).forEach { assertTrue(night(f = it).all<SpoiledSnowmanEntity>().isEmpty()) }

    @Test
    fun `snowmen and leaders`() {
        val m = snowman(-2.5); val l = m.m_9236_() as ServerLevel
        l.t(40); assertEquals(l.p, m.m_21214_())
        l.setDayTime(0); l.t(); assertTrue(m.m_213877_())
        val b = snowman(8.5).apply { patrolLeader = true }; val k = b.m_9236_() as ServerLevel
        assertEquals(b, (1..30).firstNotNullOf { k.t(); k.all<SpoiledSnowballProjectileEntity>().firstOrNull() }.m_19749_())
        assertTrue(ModSoundEvents.WOOSH.get() in k.sounds)
        val c = snowman(0.0).apply { deserializeNBT(b.serializeNBT()) }
        assertTrue(c.patrolLeader); assertEquals(30f, c.m_21223_()); assertEquals(6, c.m_213860_())
        b.m_6469_(k.damageSources().m_269075_(k.p), 99f)
        assertEquals(0.0, b.m_20184_().m_82553_())
        assertEquals(listOf(ModItems.CANDY_CANE.get(), ModItems.SNOWMAN_HAT.get()), k.all<ItemEntity>().map { it.m_32055_().m_41720_() })
        k.t(29); assertFalse(b.m_213877_()); k.t(); assertTrue(b.m_213877_())
    }

    @Test
    fun `golem attacks`() {
        val l = TestWorld.level(); val g = golem(l)
        l.t(20); assertEquals(2, l.p.m_21124_(MobEffects.f_19597_)!!.m_19564_()); assertEquals(17f, l.p.m_21223_())
        l.t(50); assertEquals(3, l.all<SpoiledGingerbreadManEntity>().size)
        val b = (1..60).firstNotNullOf { l.t(); l.all<GingerbreadBazookaProjectileEntity>().firstOrNull() }
        assertEquals(6f, b.maxDamage()); l.t(5)
        assertTrue(b.m_213877_()); assertEquals(150f, g.m_21223_())
        assertTrue(l.all<SpoiledGingerbreadManEntity>().all { it.m_21223_() == 15f })
    }

    @Test
    fun `puppets on free places, reloads`() {
        val l = TestWorld.level(); val s = Blocks.STONE.m_49966_()
        for (x in -3..1) for (z in -3..1) {
            l.setBlockAndUpdate(BlockPos(x, 66, z), s); if (x != z) l.setBlockAndUpdate(BlockPos(x, 65, z), s)
        }
        val g = golem(l); l.t(70)
        val p = l.all<SpoiledGingerbreadManEntity>().map { it.m_20183_() }
        assertEquals(3, p.size); assertTrue(p.all { it.m_123342_() == 64 && it.m_123341_() == it.m_123343_() } && p.any { it.m_123341_() != 0 })
        val a = g.serializeNBT(); l.t(10); val b = g.serializeNBT()
        for (k in listOf("MeleeAttack", "SummonPuppets").map { it + "ReloadingTicks" }) assertEquals(a.m_128451_(k) - 10, b.m_128451_(k))
        assertEquals(b, golem(l).apply { deserializeNBT(b) }.serializeNBT())
    }
}
