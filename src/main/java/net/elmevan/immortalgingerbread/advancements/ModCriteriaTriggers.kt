package net.elmevan.immortalgingerbread.advancements

import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.advancements.critereon.PlayerTrigger
import net.minecraft.resources.ResourceLocation

object ModCriteriaTriggers {
    val SPOILED_RAID_WIN: PlayerTrigger =
        CriteriaTriggers.m_10595_(PlayerTrigger(ResourceLocation("immortalgingerbread", "spoiled_raid_win")))

    // Forces the object's static initialization so the trigger gets registered
    fun invokeStatic() {}
}
