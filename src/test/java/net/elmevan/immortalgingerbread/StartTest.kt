/*
 * Starts the mod through TestWorld and compares the names it registered in five registries (sound
 * events only by count), then ticks a level 20 times and checks that no spoiled raid has begun at
 * the player.
 */
package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class StartTest {
    /**
     * Gathers registry paths under the mod's namespace as a set, so order does not matter.
     */
    private fun modNames(registry: IForgeRegistry<*>) =
        registry.getKeys().filter { it.namespace == "immortalgingerbread" }.map { it.path }.toSet()

    @Test
    fun `the start fills the mod's registers and a level ticks with no spoiled raid`() {
        val level = TestWorld.level()
        assertEquals(setOf("candy_cane", "gingerbread", "gingerbread_bazooka", "snowman_hat", "spoiled_snowball", "gingerbread_block"),
            modNames(ForgeRegistries.ITEMS))
        assertEquals(setOf("gingerbread_block"), modNames(ForgeRegistries.BLOCKS))
        assertEquals(setOf("gingerbread_bazooka_projectile", "spoiled_snowball", "spoiled_snowman", "gentleman_snowman",
            "spoiled_gingerbread_man", "gingerbread_golem", "spoiled_gingerbread_golem"), modNames(ForgeRegistries.ENTITY_TYPES))
        assertEquals(setOf("sugar_rush"), modNames(ForgeRegistries.MOB_EFFECTS))
        assertEquals(8, modNames(ForgeRegistries.SOUND_EVENTS).size)
        TestWorld.tick(level, 20)
        // Each tick advances the clock by one, so 20 ticks of a new level reach 20.
        assertEquals(20L, level.m_46467_()) // game time
        assertNull((level as IServerLevelExpander).getSpoiledRaidAt(TestWorld.player(level).m_20183_()))
    }
}
