/*
 * Spawns groups of SPOILED_SNOWMAN mobs near a player on the server as a CustomSpawner. Each call
 * to m_7995_ goes through a chain of gates: enemy spawning, a game rule, the nextTick countdown, a
 * night time window, a 1-in-5 roll, player checks, an area check and a biome check. It returns 0
 * as soon as one gate fails. When all pass, spawnPatrolMember places a leader and then the other
 * members, all from one mutable position that drifts between members. nextTick is the only state
 * kept between calls.
 */
package net.elmevan.immortalgingerbread.spawner

import kotlin.math.ceil
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.tags.BiomeTags
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.level.CustomSpawner
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.NaturalSpawner
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraftforge.event.ForgeEventFactory
import net.elmevan.immortalgingerbread.entity.ModEntityTypes
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid

class SpoiledPatrolSpawner : CustomSpawner {

    /**
     * Calls left before the next try. It starts at 0, so the first call that reaches it passes at
     * once and sets the next wait.
     */
    private var nextTick = 0

    override fun m_7995_(serverWorld: ServerLevel, spawnEnemies: Boolean, spawnFriendlies: Boolean): Int {
        if (!spawnEnemies) return 0

        if (!serverWorld.m_46469_().m_46207_(GameRules.f_46124_)) return 0

        // Decrements nextTick and returns if not ready to spawn

        val randomSource = serverWorld.f_46441_
        nextTick--
        if (nextTick > 0) return 0
        // The wait is reset before the later gates run, so a failed time check or roll still costs
        // a full interval. For example, 0 drops to -1, which passes, and adding 6000 plus a roll
        // of 0..1199 sets a wait of 5999 to 7198 calls.
        nextTick += 6000 + randomSource.m_188503_(1200)

        // Returns if time is not within the tick range
        val dayTime = serverWorld.m_46468_() % SpoiledRaid.TICKS_PER_DAY
        // Only the part of the day from 18000 up to, but not including, TICKS_PER_DAY passes. For
        // example, 18500 goes on and 12000 returns 0.
        if (!(18000L <= dayTime && dayTime < SpoiledRaid.TICKS_PER_DAY)) return 0

        // One in five chance to continue
        val randValue = randomSource.m_188503_(5)
        if (randValue != 0) return 0

        // Returns if there is not at least one player
        val playersCount = serverWorld.m_6907_().size
        if (playersCount < 1) return 0

        // Returns if there is no player, the player is a spectator, or the player's position is excluded
        val player = serverWorld.m_8890_() ?: return 0
        if (player.m_5833_()) return 0
        if (serverWorld.m_8736_(player.m_20183_(), 2)) return 0

        // Each offset is 24..47 with a random sign, so the center lands 24 to 47 blocks from the
        // player on each horizontal axis. For example, a roll of 10 with a negative sign gives
        // -34.
        val offsetX = (24 + randomSource.m_188503_(24)) * if (randomSource.m_188499_()) -1 else 1
        val offsetZ = (24 + randomSource.m_188503_(24)) * if (randomSource.m_188499_()) -1 else 1

        // Calculates the spawn position based on the players position and previous random numbers, and checks the area is loaded.
        val spawnCenterBlockPos = player.m_20183_().m_122032_().m_122184_(offsetX, 0, offsetZ)
        if (!serverWorld.m_151572_(
                spawnCenterBlockPos.m_123341_() - 10,
                spawnCenterBlockPos.m_123343_() - 10,
                spawnCenterBlockPos.m_123341_() + 10,
                spawnCenterBlockPos.m_123343_() + 10
            )
        ) return 0

        // Returns if in a non allowed biome
        val biome = serverWorld.m_204166_(spawnCenterBlockPos)
        if (biome.m_203656_(BiomeTags.f_215806_)) return 0

        // Number of spawn attempts made
        var spawnAttempts = 0
        // The group has one more member than the rounded-up value read at the center. For example,
        // 1.4 rounds up to 2, which gives 3 members.
        val patrolSize = ceil(serverWorld.m_6436_(spawnCenterBlockPos).m_19056_().toDouble()).toInt() + 1

        // Spawn step
        for (memberIndex in 0 until patrolSize) {
            // This counts passes through the loop, not mobs that actually spawned, and the total
            // is the return value.
            spawnAttempts++
            spawnCenterBlockPos.m_142448_(
                serverWorld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnCenterBlockPos).m_123342_()
            )
            if (memberIndex == 0) {
                // Only the first member is the leader. If it fails, the whole group is dropped and
                // 0 is returned, while later failures are ignored.
                if (!this.spawnPatrolMember(serverWorld, spawnCenterBlockPos, true)) {
                    return 0
                }
            } else {
                this.spawnPatrolMember(serverWorld, spawnCenterBlockPos, false)
            }
            // X and Z each move by the difference of two rolls of 0..4, so by -4..4. Y is read
            // again from the heightmap at the start of the next pass.
            spawnCenterBlockPos.m_142451_(spawnCenterBlockPos.m_123341_() + randomSource.m_188503_(5) - randomSource.m_188503_(5))
            spawnCenterBlockPos.m_142443_(spawnCenterBlockPos.m_123343_() + randomSource.m_188503_(5) - randomSource.m_188503_(5))
        }
        // The message shows the position after the last drift, not where the leader stood.
        player.m_213846_(Component.m_237110_("text.spoiled_patrol_spawned", spawnCenterBlockPos.m_123344_()))
        return spawnAttempts
    }

    /**
     * Returns false if the spot fails the NaturalSpawner check or no entity is created, and true
     * once the mob has been passed to m_47205_.
     */
    private fun spawnPatrolMember(
        serverWorld: ServerLevel,
        blockPos: BlockPos,
        patrolLeader: Boolean,
    ): Boolean {
        val blockState = serverWorld.m_8055_(blockPos)
        if (!NaturalSpawner.m_47056_(
                serverWorld,
                blockPos,
                blockState,
                blockState.m_60819_(),
                ModEntityTypes.SPOILED_SNOWMAN.get()
            )
        ) {
            return false
        }
        val patrollingMonster =
            ModEntityTypes.SPOILED_SNOWMAN.get().m_20615_(serverWorld)
                ?: return false

        patrollingMonster.patrolLeader = patrolLeader
        // Uses the block's whole-number corner coordinates as doubles, with no 0.5 centering.
        patrollingMonster.m_6034_(
            blockPos.m_123341_().toDouble(),
            blockPos.m_123342_().toDouble(),
            blockPos.m_123343_().toDouble()
        )
        // The finalize hook runs with MobSpawnType.PATROL and two null arguments before the mob is
        // passed to m_47205_.
        ForgeEventFactory.onFinalizeSpawn(
            patrollingMonster,
            serverWorld,
            serverWorld.m_6436_(blockPos),
            MobSpawnType.PATROL,
            null,
            null
        )
        serverWorld.m_47205_(patrollingMonster)
        return true
    }

}
