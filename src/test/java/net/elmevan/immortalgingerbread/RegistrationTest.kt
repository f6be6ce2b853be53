package net.elmevan.immortalgingerbread

import com.google.gson.JsonParser
import com.mojang.blaze3d.vertex.PoseStack
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers
import net.elmevan.immortalgingerbread.entity.ModEntityTypes as T
import net.elmevan.immortalgingerbread.item.*
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.*
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.MutableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.attributes.Attributes as A
import net.minecraftforge.registries.ForgeRegistries as R
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import software.bernie.geckolib.renderer.GeoEntityRenderer
import standin.Launcher

class RegistrationTest {
    private val ns = "immortalgingerbread"
    private fun id(p: String) = ResourceLocation(ns, p)
    private fun json(p: String) = JsonParser.parseReader(javaClass.classLoader.getResourceAsStream(p)!!.reader()).asJsonObject

    @Test
    fun `registers, creative tab and data`() {
        TestWorld.level()
        val types = R.ENTITY_TYPES.getKeys().filter { it.namespace == ns }
        assertEquals("0.25 0.25 MISC,0.25 0.25 MISC,0.6 1.85 MONSTER,0.6 1.85 MISC,0.6 1.0 MISC,0.65 0.9375 MISC,1.0 2.0 MISC",
            types.joinToString(",") { R.ENTITY_TYPES.getValue(it)!!.run { "${getWidth()} ${getHeight()} ${getCategory()}" } })
        val mine = R.ITEMS.getKeys().filter { it.namespace == ns }.map { R.ITEMS.getValue(it)!! }
        val (cane, gb, baz, hat, ball) = mine
        assertTrue(cane.isEdible() && gb is GingerbreadItem && gb.isEdible() && ball is SpoiledSnowballItem)
        assertTrue(baz is GingerbreadBazookaItem && baz.getMaxStackSize() == 1 && baz.canBeDepleted())
        assertTrue(hat is SnowmanHatItem && hat.getMaxStackSize() == 1)

        val tab = R.byKey(Registries.f_279569_).getValue(id(ns))!!
        assertSame(cane, tab.getIconItem().m_41720_())
        assertEquals("itemGroup.$ns.title", (tab.getDisplayName() as MutableComponent).getKey())
        val tabs = Launcher.tabContents
        assertEquals(tabs.mapValues { if (it.key == ModCreativeTabs.IMMORTALGINGERBREAD) mine else listOf() }, tabs)
        assertSame(CriteriaTriggers.getCriterion(id("spoiled_raid_win")), ModCriteriaTriggers.SPOILED_RAID_WIN)

        val lang = json("assets/$ns/lang/en_us.json")
        ("itemGroup.$ns.title event.$ns.spoiled_raid.name text.spoiled_patrol_spawned effect.$ns.sugar_rush".split(" ") +
            listOf("sit", "wander", "follow").map { "text.gingerbread_golem_$it" } + mine.map { it.getDescriptionId() } +
            types.map { "entity.$ns.${it.path}" }).forEach { assertTrue(lang.has(it), it) }
        val criteria = json("data/$ns/advancements/spoiled_raid_win.json").getAsJsonObject("criteria")
        assertTrue(criteria.entrySet().any { it.value.asJsonObject["trigger"].asString == "$ns:spoiled_raid_win" })
    }

    @Test
    fun `mob attributes and night spawn rule`() {
        val level = TestWorld.level()
        val a = listOf(A.f_22276_, A.f_22281_, A.f_22279_, A.f_22277_, A.f_22282_)
        mapOf(T.SPOILED_SNOWMAN to listOf(20, 3, .22, 20, 0), T.GENTLEMAN_SNOWMAN to listOf(10, 3, .2, 16, 0),
            T.SPOILED_GINGERBREAD_MAN to listOf(15, 2, .31, 35, 0), T.GINGERBREAD_GOLEM to listOf(60, 5, .315, 16, 0),
            T.SPOILED_GINGERBREAD_GOLEM to listOf(150, 3, .23, 64, 4)).forEach { (t, v) ->
            val m = (t.get().m_20615_(level) as LivingEntity).m_21204_()
            assertEquals(v.map { it.toDouble() }, a.map { m.m_22181_(it) }, "${t.getId()}")
        }
        for ((ok, ts) in mapOf(false to listOf(12999L, 23000, 47000), true to listOf(13000L, 22999, 37000))) for (t in ts) {
            level.setDayTime(t)
            assertEquals(ok, SpawnPlacements.checkSpawnRules(T.SPOILED_SNOWMAN.get(), level, MobSpawnType.NATURAL,
                BlockPos(0, 64, 0), level.f_46441_), "$t")
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `renderers render every entity and model variant`() {
        val level = TestWorld.level()
        val ours = EntityRenderers.PROVIDERS.keys.filter { R.ENTITY_TYPES.getKey(it)?.namespace == ns }
        assertEquals(7, ours.size)
        val es = ours.map { it.m_20615_(level)!! } + T.SPOILED_SNOWMAN.get().m_20615_(level)!!.apply { patrolLeader = true } +
            T.SPOILED_GINGERBREAD_MAN.get().m_20615_(level)!!.apply { ultimateAngry = true }
        for (e in es) {
            val r = EntityRenderers.PROVIDERS[e.m_6095_()]!!.create(EntityRendererProvider.Context()) as EntityRenderer<Entity>
            assertTrue(r is GeoEntityRenderer<*>, "$e")
            r.m_7392_(e, 0f, 1f, PoseStack(), object : MultiBufferSource {}, 0)
        }
    }
}
