package net.elmevan.immortalgingerbread

import com.mojang.authlib.GameProfile
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers.SPOILED_RAID_WIN
import net.elmevan.immortalgingerbread.effect.ModMobEffects.SUGAR_RUSH
import net.elmevan.immortalgingerbread.entity.*
import net.elmevan.immortalgingerbread.item.ModItems.CANDY_CANE
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander as X
import net.elmevan.immortalgingerbread.sound.ModSoundEvents as S
import net.minecraft.core.*
import net.minecraft.network.protocol.game.ClientboundSoundPacket as Snd
import net.minecraft.server.MinecraftServer as MS
import net.minecraft.server.level.*
import net.minecraft.world.*
import net.minecraft.world.Difficulty.*
import net.minecraft.world.effect.*
import net.minecraft.world.entity.EntityType.VILLAGER
import net.minecraft.world.entity.ai.behavior.ResetRaidStatus
import net.minecraft.world.entity.ai.sensing.VillagerHostilesSensor
import net.minecraft.world.entity.schedule.Activity
import net.minecraft.world.level.dimension.*
import net.minecraft.world.level.storage.LevelStorageSource.LevelStorageAccess as A
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class RaidTest {
    private val su get() = SUGAR_RUSH.get()
    private fun p(l: ServerLevel) = TestWorld.player(l)
    private fun t(l: ServerLevel, n: Int = 1) = TestWorld.tick(l, n)
    private fun sec(l: ServerLevel) = SectionPos.m_123199_(p(l).m_20183_())
    private fun at(l: ServerLevel) = (l as X).getSpoiledRaidAt(p(l).m_20183_())
    private fun d(l: ServerLevel, d: Difficulty) = p(l).server.setDifficulty(d, true)
    private fun world() = TestWorld.level().also { d(it, EASY); it.addVillage(sec(it)) }
    private fun rush(l: ServerLevel, a: Int = 0) = p(l).m_7292_(MobEffectInstance(su, 99, a, false, false)).let { t(l); at(l) }
    private fun snd(l: ServerLevel) = p(l).f_8906_.sent.filterIsInstance<Snd>().map { it.sound().m_203334_() }
    private fun lvl(a: A, t: Holder<DimensionType>? = null) = MS().let {
        ServerLevel(it, Runnable::run, a, it.getWorldData(), null, t?.let(::LevelStem), null, false, 0, listOf(), true, null)
    }

    @Test
    fun `candy cane sugar rush starts a raid`() {
        val l = world(); val p = p(l); val h = InteractionHand.MAIN_HAND
        val s = CANDY_CANE.get().m_7968_().also { p.m_21008_(h, it) }
        s.m_41682_(l, p, h); p.completeUsingItem()
        val e = p.m_21124_(su)
        assertTrue(e.getDuration() == 72000 && !e.isVisible() && e.showIcon())
        t(l); val r = at(l)!!
        assertEquals(listOf(1, BlockPos(8, 72, 8), false), listOf(r.getBadOmenLevel(), r.getCenter(), p.m_21023_(su)))
    }

    @Test
    fun `no raid outside a village or on peaceful, level up to 5`() {
        val l = TestWorld.level()
        assertNull(rush(l))
        l.addVillage(sec(l)); d(l, PEACEFUL); assertNull(rush(l))
        d(l, EASY); val r = rush(l, 3)!!
        assertEquals(4, r.getBadOmenLevel())
        assertSame(r, rush(l, 3)); assertEquals(5, r.getBadOmenLevel())
    }

    @Test
    fun `raid won`() {
        val l = world(); val p = p(l); val r = rush(l)!!
        var n = 0
        while (!r.isVictory() && n++ < 3000) {
            l.entities.filterIsInstance<AbstractSpoiledPatrolEntity>().forEach { it.m_6469_(l.damageSources().m_269075_(p), 1e4f) }
            t(l)
        }
        assertEquals(listOf(3, 0), listOf(r.getGroupsSpawned(), p.m_21124_(MobEffects.f_19595_).m_19564_()))
        assertTrue(net.minecraft.stats.Stats.f_12950_ in p.stats && p in SPOILED_RAID_WIN.triggered)
        assertTrue(snd(l).containsAll(listOf(S.SPOILED_RAID_START.get(), S.SPOILED_RAID_FINISH.get())))
        t(l, 601); assertNull(at(l))
    }

    @Test
    fun `raid lost, or stopped with no spawn place`() {
        val l = world(); val r = rush(l)!!; val st = l.m_8055_(BlockPos(0, 63, 0))
        for (x in -24..44) for (z in -24..44) l.setBlockAndUpdate(BlockPos(x, 63, z), st)
        t(l, 300); assertEquals(1, r.getGroupsSpawned())
        l.removeVillage(sec(l)); t(l)
        assertTrue(r.isLoss() && S.SPOILED_RAID_FAIL.get() in snd(l))
        val f = world(); p(f).m_6034_(500.5, 64.0, 500.5); f.addVillage(sec(f))
        val q = rush(f)!!
        t(f, 300); assertTrue(q.isStopped() && q.getGroupsSpawned() == 0)
    }

    @Test
    fun `raids saved and loaded`() {
        TestWorld.level(); val a = A(); val l = lvl(a)
        l.addNewPlayer(ServerPlayer(MS(), l, GameProfile(null, "P")))
        l.addVillage(sec(l)); val r = rush(l, 1)!!
        l.m_8895_().save()
        val q = (lvl(a) as X).getSpoiledRaidAt(BlockPos.ZERO)!!
        assertEquals(listOf(r.getId(), 2, r.getCenter()), listOf(q.getId(), q.getBadOmenLevel(), q.getCenter()))
        val b = A(); lvl(b, Holder.Reference(BuiltinDimensionTypes.f_223540_, DimensionType())).m_8895_().save()
        assertEquals(setOf("spoiled_raids_end"), b.data.keys)
    }

    @Test
    fun `spoiled mobs within 15 blocks are hostile`() {
        val l = TestWorld.level(); val v = VILLAGER.m_20615_(l)!!; val s = VillagerHostilesSensor()
        val m = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(l)!!
        m.m_6034_(15.0, 0.0, 0.0); assertTrue(s.m_142628_(v, m))
        m.m_6034_(16.0, 0.0, 0.0); assertFalse(s.m_142628_(v, m))
    }

    @Test
    fun `villagers back to schedule after a spoiled raid`() {
        val l = world(); val v = VILLAGER.m_20615_(l)!!; val b = ResetRaidStatus.m_257468_(); val br = v.m_6274_()
        fun go(a: Activity) { br.setActiveActivityIfPossible(Activity.RAID); while (!b.tryStart(l, v, 0)) Unit; assertTrue(br.isActive(a)) }
        v.m_6034_(0.5, 64.0, 0.5); val r = rush(l)!!; go(Activity.RAID)
        d(l, PEACEFUL); t(l); assertTrue(r.isStopped()); go(Activity.f_37979_)
    }
}
