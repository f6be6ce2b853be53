package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.client.model.entity.SpoiledGingerbreadManEntityModel
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.ai.goal.SpoiledRaiderOpenDoorGoal
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.effect.MobEffects.f_19596_
import net.minecraft.world.effect.MobEffects.f_19600_
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class GingerbreadManTest {
    private fun lp() = TestWorld.level().let { it to TestWorld.player(it) }
    private fun man(l: ServerLevel, x: Double) = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(l)!!.also { it.m_6034_(x, 64.0, 0.5); l.m_7967_(it) }
    private fun eat(l: ServerLevel) = ItemStack(ModItems.GINGERBREAD.get(), 2).also {
        val p = TestWorld.player(l); p.m_21008_(MAIN_HAND, it); it.m_41682_(l, p, MAIN_HAND); p.completeUsingItem()
    }

    @Test
    fun `eating gingerbread enrages men within 32 blocks`() {
        val (l, p) = lp()
        val out = man(l, 40.5); val ms = listOf(man(l, 10.5), man(l, 30.5))
        assertEquals(1, eat(l).count)
        for (m in ms + out) {
            val on = m !== out
            assertEquals(on, m.ultimateAngry && m.m_6120_() == p.m_20148_() && m.m_6784_() == Int.MAX_VALUE)
            assertEquals(if (on) 70.0 else 35.0, m.m_21133_(Attributes.f_22277_))
            assertEquals(on, SpoiledGingerbreadManEntityModel().getTextureResource(m).path.endsWith("_angry.png"))
        }
        for (e in listOf(f_19596_, f_19600_)) assertEquals(-1, ms[1].m_21124_(e).duration)
    }

    @Test
    fun `none within 16 blocks or a creative eater angers nobody`() {
        val (l, p) = lp()
        val m = man(l, 17.5)
        assertEquals(1, eat(l).count)
        p.m_150110_().f_35937_ = true; m.m_6034_(5.5, 64.0, 0.5)
        eat(l)
        assertEquals(2, p.stats.size)
        assertFalse(m.ultimateAngry); assertNull(m.m_6120_())
    }

    @Test
    fun `anger is saved and loaded`() {
        val (l, p) = lp()
        val ab = listOf(man(l, 5.5), man(l, 50.5))
        eat(l); ab[1].m_6925_(p.m_20148_()); ab[1].m_7870_(500)
        val (a2, b2) = ab.map { e -> man(l, 0.0).apply { deserializeNBT(e.serializeNBT()) } }
        assertTrue(a2.ultimateAngry); assertTrue(a2.m_21023_(f_19600_))
        assertFalse(b2.ultimateAngry); assertEquals(500, b2.m_6784_())
        assertTrue(a2.m_6120_() == p.m_20148_() && b2.m_6120_() == p.m_20148_())
    }

    @Test
    fun `a spoiled man targets, hits, climbs and dies`() {
        val (l, p) = lp()
        val m = man(l, 1.5)
        val anims = m.animatableInstanceCache.triggered
        var s = -1; var t = 0
        while (p.m_21223_() == 20f && t < 60) { TestWorld.tick(l); t++; if (s < 0 && anims.isNotEmpty()) s = t }
        assertSame(p, m.m_5448_())
        assertEquals(13, t - s)
        assertTrue(m.m_6784_() in 400..780)
        m.f_19862_ = true; TestWorld.tick(l)
        assertTrue(m.m_6147_() && SoundEvents.f_12547_ in l.sounds)
        m.f_19862_ = false; TestWorld.tick(l); assertFalse(m.m_6147_())
        m.m_6469_(l.damageSources().generic(), 99f)
        assertTrue("controllerDeath:death" in anims && ModSoundEvents.SPOILED_GINGERBREAD_MAN_DEATH.get() in l.sounds)
        TestWorld.tick(l, 24); assertTrue(m in l.entities)
        TestWorld.tick(l); assertFalse(m in l.entities)
    }

    @Test
    fun `hurt, it turns on its attacker, not its patrol, and alerts its kind`() {
        val l = TestWorld.level()
        val a = man(l, 100.5); val b = man(l, 103.5)
        val z = EntityType.ZOMBIE.m_20615_(l)!!.also { it.m_6034_(98.5, 64.0, 0.5) }
        b.m_7327_(a); TestWorld.tick(l, 15)
        assertNull(a.m_5448_())
        z.m_7327_(a); TestWorld.tick(l)
        assertSame(z, a.m_5448_()); assertSame(z, b.m_5448_())
    }

    @Test
    fun `a player killing a raider is a hero, no doors outside a raid`() {
        val (l, p) = lp()
        val m = man(l, 1.5)
        val g = m.f_21345_.availableGoals.first { it.goal is SpoiledRaiderOpenDoorGoal }.goal
        l.setBlockAndUpdate(m.m_20183_(), Blocks.OAK_DOOR.m_49966_()); m.f_19862_ = true
        assertFalse(g.m_8036_())
        val r = SpoiledRaid(1, l, p.m_20183_())
        r.joinRaid(1, m, null, true); assertTrue(g.m_8036_())
        man(l, 3.5).also { r.joinRaid(1, it, null, true) }.m_6469_(l.damageSources().generic(), 99f)
        m.m_21153_(1f); p.attack(m)
        assertEquals(listOf(p.m_20148_()), r.save(CompoundTag()).m_128437_("HeroesOfTheVillage", 11).map(NbtUtils::m_129233_))
    }
}
