package net.elmevan.immortalgingerbread.sound

import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import net.elmevan.immortalgingerbread.reference.ID

object ModSoundEvents {

    val REGISTER: DeferredRegister<SoundEvent> = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID)

    val WOOSH_ID = "entity.gentleman_snowman.woosh"
    val WOOSH = registerVariableRangeSoundEvent(WOOSH_ID)

    val DEATH_GOLEM_ID = "entity.death_golem"
    val DEATH_GOLEM = registerVariableRangeSoundEvent(DEATH_GOLEM_ID)

    val SPOILED_GINGERBREAD_MAN_DEATH_ID = "entity.spoiled_gingerbread_man.death"
    val SPOILED_GINGERBREAD_MAN_DEATH = registerVariableRangeSoundEvent(SPOILED_GINGERBREAD_MAN_DEATH_ID)

    val SPOILED_GINGERBREAD_MAN_AMBIENT_ID = "entity.spoiled_gingerbread_man.ambient"
    val SPOILED_GINGERBREAD_MAN_AMBIENT = registerVariableRangeSoundEvent(SPOILED_GINGERBREAD_MAN_AMBIENT_ID)

    val SPOILED_SNOWMAN_IDLE_ID = "entity.spoiled_snowman.idle"
    val SPOILED_SNOWMAN_IDLE = registerVariableRangeSoundEvent(SPOILED_SNOWMAN_IDLE_ID)

    val SPOILED_RAID_START_ID = "spoiled_raid.start"
    val SPOILED_RAID_START = registerVariableRangeSoundEvent(SPOILED_RAID_START_ID)

    val SPOILED_RAID_FINISH_ID = "spoiled_raid.finish"
    val SPOILED_RAID_FINISH = registerVariableRangeSoundEvent(SPOILED_RAID_FINISH_ID)

    val SPOILED_RAID_FAIL_ID = "spoiled_raid.fail"
    val SPOILED_RAID_FAIL = registerVariableRangeSoundEvent(SPOILED_RAID_FAIL_ID)

    /**
     * Registers a SoundEvent which has a fixed range.
     * @param name the name of the sound event, ie, `entity.spoiled_snowman.idle`
     * @param fixedDistance the max distance the sound can be heard from
     */
    fun registerFixedRangeSoundEvent(name: String, fixedDistance: Float): RegistryObject<SoundEvent> {
        val event = SoundEvent.m_262856_(ResourceLocation(ID, name), fixedDistance)
        return registerSoundEvent(name, event)
    }

    /**
     * Registers a SoundEvent which has a variable range.
     * @param name The name of the sound event, ie, `entity.spoiled_snowman.idle`
     */
    fun registerVariableRangeSoundEvent(name: String): RegistryObject<SoundEvent> {
        val event = SoundEvent.m_262824_(ResourceLocation(ID, name))
        return registerSoundEvent(name, event)
    }

    /**
     * Registers a prepared SoundEvent under the given name.
     * @param name The name of the sound event
     * @param soundEvent The prepared sound event
     */
    private fun registerSoundEvent(name: String, soundEvent: SoundEvent): RegistryObject<SoundEvent> {
        return REGISTER.register(name) { soundEvent }
    }

}
