package net.elmevan.immortalgingerbread

import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import standin.Launcher

/** Starts the mod once, as the host does, and makes fresh levels with one player on a stone floor at y 63. */
object TestWorld {
    fun level(): ServerLevel {
        Launcher.boot(true)
        return Launcher.newLevel()
    }

    /**
     * Fails if the level has no player.
     */
    fun player(level: ServerLevel): ServerPlayer = level.m_6907_()[0]

    fun tick(level: ServerLevel, ticks: Int = 1) = repeat(ticks) { level.m_8793_ { true } }
}
