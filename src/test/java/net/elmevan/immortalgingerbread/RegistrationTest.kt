/*
 * Checks what the mod puts into the game's registries and resources: the creative tab and its
 * items, the criterion trigger and the advancement that names it, the language keys, the hours at
 * which spoiled snowmen may spawn, and the renderer of each entity type. modEntries maps each
 * registry path in the mod's namespace to its value, and readJson parses a file from the test
 * classpath. Each test calls TestWorld.level() first, so the mod is started before anything is
 * read.
 */
package net.elmevan.immortalgingerbread

import com.google.gson.JsonParser
import com.mojang.blaze3d.vertex.PoseStack
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.item.ModCreativeTabs
import net.elmevan.immortalgingerbread.item.ModItems
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.*
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.MutableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.*
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import software.bernie.geckolib.renderer.GeoEntityRenderer
import standin.Launcher

private const val MOD_ID = "immortalgingerbread"

class RegistrationTest {
    /**
     * The !! fails the test on a key that has no value. Order follows getKeys, which the tab test
     * compares against.
     */
    private fun <T> modEntries(registry: IForgeRegistry<T>) =
        registry.getKeys().filter { it.namespace == MOD_ID }.associate { it.path to registry.getValue(it)!! }

    private fun readJson(path: String) =
        JsonParser.parseReader(javaClass.classLoader.getResourceAsStream(path)!!.reader()).asJsonObject

    private fun spoiledSnowmanSpawns(level: ServerLevel, dayTime: Long): Boolean {
        // Only the day time changes between calls. Spawn rules are asked at 0, 64, 0 with the
        // level's own random.
        level.setDayTime(dayTime)
        return SpawnPlacements.checkSpawnRules(ModEntityTypes.SPOILED_SNOWMAN.get(), level, MobSpawnType.NATURAL,
            BlockPos(0, 64, 0), level.f_46441_)
    }

    @Test
    fun `the creative tab shows the mod's items, and no other tab does`() {
        TestWorld.level()
        val tab = ForgeRegistries.byKey(Registries.f_279569_).getValue(ResourceLocation(MOD_ID, MOD_ID))!!
        assertEquals("itemGroup.$MOD_ID.title", (tab.getDisplayName() as MutableComponent).getKey())
        assertSame(ModItems.CANDY_CANE.get(), tab.getIconItem().m_41720_())
        val modItems = modEntries(ForgeRegistries.ITEMS).values.toList()
        val tabs = Launcher.tabContents
        // The tab must hold exactly the registered mod items, in registry order, and every other
        // tab must hold no items.
        assertEquals(modItems, tabs[ModCreativeTabs.IMMORTALGINGERBREAD])
        assertEquals(listOf<Item>(), tabs.filterKeys { it != ModCreativeTabs.IMMORTALGINGERBREAD }.values.flatten())
    }

    @Test
    fun `the spoiled raid win trigger is registered and the advancement uses it`() {
        TestWorld.level()
        val trigger = CriteriaTriggers.getCriterion(ResourceLocation(MOD_ID, "spoiled_raid_win"))
        assertSame(ModCriteriaTriggers.SPOILED_RAID_WIN, trigger)
        val criteria = readJson("data/$MOD_ID/advancements/spoiled_raid_win.json").getAsJsonObject("criteria")
        // The trigger id of every criterion in the advancement file is gathered, so the test
        // passes if any one of them uses the mod's trigger.
        val triggers = criteria.entrySet().map { it.value.asJsonObject["trigger"].asString }
        assertTrue("$MOD_ID:spoiled_raid_win" in triggers, "$triggers")
    }

    @Test
    fun `the lang file names every text, item and entity of the mod`() {
        TestWorld.level()
        val lang = readJson("assets/$MOD_ID/lang/en_us.json")
        val textKeys = listOf("itemGroup.$MOD_ID.title", "event.$MOD_ID.spoiled_raid.name", "text.spoiled_patrol_spawned",
            "effect.$MOD_ID.sugar_rush", "text.gingerbread_golem_sit", "text.gingerbread_golem_wander", "text.gingerbread_golem_follow")
        val itemKeys = modEntries(ForgeRegistries.ITEMS).values.map { it.getDescriptionId() }
        // Entity keys are built from registry paths, while item keys come from each item's own
        // description id.
        val entityKeys = modEntries(ForgeRegistries.ENTITY_TYPES).keys.map { "entity.$MOD_ID.$it" }
        for (key in textKeys + itemKeys + entityKeys) {
            assertTrue(lang.has(key), key)
        }
    }

    @Test
    fun `spoiled snowmen spawn at night, from 13000 to 22999`() {
        val level = TestWorld.level()
        // Night runs from 13000 to 22999 inclusive. The ticks on either side, 12999 and 23000,
        // give no spawn.
        assertFalse(spoiledSnowmanSpawns(level, 12999))
        assertTrue(spoiledSnowmanSpawns(level, 13000))
        assertTrue(spoiledSnowmanSpawns(level, 22999))
        assertFalse(spoiledSnowmanSpawns(level, 23000))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `every entity and model variant of the mod renders through a GeoEntityRenderer`() {
        val level = TestWorld.level()
        // A patrol leader and an angry gingerbread man are added to the list, so these model
        // variants are rendered as well.
        val leader = ModEntityTypes.SPOILED_SNOWMAN.get().m_20615_(level)!!.apply { patrolLeader = true }
        val angryMan = ModEntityTypes.SPOILED_GINGERBREAD_MAN.get().m_20615_(level)!!.apply { ultimateAngry = true }
        val entities = modEntries(ForgeRegistries.ENTITY_TYPES).values.map { it.m_20615_(level)!! } + leader + angryMan
        for (entity in entities) {
            // Each provider gets an empty Context, and the cast lets the renderer take a plain
            // Entity.
            val renderer = EntityRenderers.PROVIDERS[entity.m_6095_()]!!.create(EntityRendererProvider.Context()) as EntityRenderer<Entity>
            assertTrue(renderer is GeoEntityRenderer<*>, "$entity")
            // The test checks only that this call returns without throwing.
            renderer.m_7392_(entity, 0f, 1f, PoseStack(), object : MultiBufferSource {}, 0)
        }
    }
}
