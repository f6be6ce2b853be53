/*
 * Declares lookups for SpoiledRaid data: a single raid found by block position, or the whole
 * SpoiledRaids collection.
 */
package net.elmevan.immortalgingerbread.mixinexpander

import net.minecraft.core.BlockPos
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaids

interface IServerLevelExpander {
    /**
     * The return type is nullable, so callers must handle a position that has no raid.
     */
    fun getSpoiledRaidAt(blockPos: BlockPos): SpoiledRaid?
    fun getSpoiledRaids(): SpoiledRaids
}
