package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.entity.GentlemanSnowmanEntity as G
import net.elmevan.immortalgingerbread.entity.ModEntityTypes as T
import net.elmevan.immortalgingerbread.entity.SpoiledSnowmanEntity as S
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity as P
import net.elmevan.immortalgingerbread.item.ModItems
import net.elmevan.immortalgingerbread.sound.ModSoundEvents
import net.minecraft.core.*
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents.*
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand.MAIN_HAND as H
import net.minecraft.world.InteractionResult.*
import net.minecraft.world.effect.MobEffects.f_19597_ as SLOW
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.*
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class SnowmanTest {
  private val pos = BlockPos(2, 63, 2)
  private val snow = Blocks.f_50127_.m_49966_()
  private val l = TestWorld.level()
  private val p = TestWorld.player(l)

  private fun hat(face: Direction) = ItemStack(ModItems.SNOWMAN_HAT.get()).let {
    p.m_21008_(H, it)
    it.m_41661_(UseOnContext(p, H, BlockHitResult(Vec3.f_82478_, face, pos, false))) to it
  }
  private inline fun <reified E> all() = l.entities.filterIsInstance<E>()
  private fun <E : Entity> put(e: E, z: Double) = e.also { it.m_6034_(0.5, 64.0, z); l.m_7967_(it) }
  private fun gent(z: Double) = put(G(T.GENTLEMAN_SNOWMAN.get(), l), z)
  private fun tick(n: Int = 1) = TestWorld.tick(l, n)
  private fun fly(seed: Long) = all<P>().single().also {
    it.f_19796_.m_188584_(seed)
    repeat(20) { _ -> if (!it.m_213877_()) tick() }
  }

  @Test
  fun `hat on snow makes a gentleman who throws at foes`() {
    l.setDayTime(18000)
    l.setBlockAndUpdate(pos, snow)
    val (r, s) = hat(Direction.UP)
    assertEquals(SUCCESS, r)
    assertTrue(s.m_41619_() && l.m_8055_(pos).m_60795_())
    val g = all<G>().single()
    assertEquals(Vec3(2.5, 63.5, 2.5), g.m_20182_())
    val t = put(S(T.SPOILED_SNOWMAN.get(), l), 5.5)
    tick(20)
    assertTrue(all<P>().isEmpty())
    tick()
    assertSame(g, all<P>().single().m_19749_())
    assertTrue(ModSoundEvents.WOOSH.get() in l.sounds && "controllerAttack:attack" in g.animatableInstanceCache.triggered)
    l.setDayTime(1000)
    tick()
    assertTrue(t.m_213877_() && !g.m_213877_())
  }

  @Test
  fun `hat passes on other blocks or faces, creative keeps it`() {
    val (r, s) = hat(Direction.UP)
    assertEquals(PASS, r)
    assertEquals(1, s.count)
    l.setBlockAndUpdate(pos, snow)
    assertEquals(PASS, hat(Direction.NORTH).first)
    assertEquals(snow, l.m_8055_(pos))
    assertTrue(all<G>().isEmpty())
    p.m_150110_().f_35937_ = true
    assertEquals(1, hat(Direction.UP).second.count)
    assertEquals(1, all<G>().size)
  }

  @Test
  fun `only a hurt gentleman heals by snowball, no knockback, gone 40 ticks after death`() {
    val g = gent(2.5)
    val s = ItemStack(Items.f_42452_, 3)
    p.m_21008_(H, s)
    assertEquals(PASS, p.interactOn(g, H))
    assertEquals(3, s.count)
    p.attack(g)
    assertEquals(Vec3.f_82478_, g.m_20184_())
    g.m_21153_(5f)
    assertEquals(SUCCESS, p.interactOn(g, H))
    assertEquals(7f, g.m_21223_())
    assertEquals(2, s.count)
    assertTrue(ParticleTypes.f_123750_ in l.particles)
    g.m_6469_(l.damageSources().generic(), 20f)
    assertTrue(f_11948_ in l.sounds && "controllerDeath:death" in g.animatableInstanceCache.triggered)
    tick(39)
    assertTrue(g in l.entities)
    tick()
    assertFalse(g in l.entities)
  }

  @Test
  fun `thrown spoiled snowball hurts, slows and may freeze`() {
    val g = gent(4.5)
    val s = ItemStack(ModItems.SPOILED_SNOWBALL.get(), 2)
    p.m_21008_(H, s)
    s.m_41682_(l, p, H)
    assertEquals(1, s.count)
    assertTrue(f_12473_ in l.sounds && Stats.f_12982_.m_12902_(s.m_41720_()) in p.stats)
    assertEquals(65.52, all<P>().single().m_20186_(), 1e-6)
    val b = fly(4096)
    assertSame(p, b.m_19749_())
    assertEquals(7f, g.m_21223_())
    assertEquals(60, g.m_21124_(SLOW).duration)
    assertEquals(100, g.ticksFrozen)
    assertTrue(l.entityEvents.any { it.key == b && it.value == 3.toByte() })
    p.m_150110_().f_35937_ = true
    s.m_41682_(l, p, H)
    assertEquals(1, s.count)
  }

  @Test
  fun `spoiled snowman throws with its attack damage`() {
    val t = S(T.SPOILED_SNOWMAN.get(), l).apply { m_6034_(0.5, 64.0, 4.5); patrolLeader = true }
    t.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_).m_22100_(7.0)
    repeat(9) { if (p.m_21223_() == 20f) { t.m_6504_(p, 1f); fly(0) } }
    assertEquals(13f, p.m_21223_())
    assertEquals(0, p.ticksFrozen)
    assertTrue(p.m_21023_(SLOW))
  }
}
