package net.elmevan.immortalgingerbread

import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class StartTest {
    private fun modKeys(registry: IForgeRegistry<*>) =
        registry.getKeys().filter { it.namespace == "immortalgingerbread" }.map { it.path }.toSet()

    @Test
    fun `the start fills the mod's registers and a level ticks with its spoiled raids`() {
        val level = TestWorld.level()

        assertEquals(setOf("candy_cane", "gingerbread", "gingerbread_bazooka", "snowman_hat", "spoiled_snowball", "gingerbread_block"),
            modKeys(ForgeRegistries.ITEMS))
        assertEquals(setOf("gingerbread_block"), modKeys(ForgeRegistries.BLOCKS))
        assertEquals(7, modKeys(ForgeRegistries.ENTITY_TYPES).size)
        assertEquals(setOf("sugar_rush"), modKeys(ForgeRegistries.MOB_EFFECTS))
        assertEquals(8, modKeys(ForgeRegistries.SOUND_EVENTS).size)

        val raids = (level as IServerLevelExpander).getSpoiledRaids()
        TestWorld.tick(level, 20)
        assertEquals(20L, level.m_46467_())
        assertEquals(raids, level.getSpoiledRaids())
        assertNull(level.getSpoiledRaidAt(TestWorld.player(level).m_20183_()))
    }
}
