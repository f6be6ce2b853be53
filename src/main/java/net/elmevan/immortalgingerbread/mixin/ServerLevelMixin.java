package net.elmevan.immortalgingerbread.mixin;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.Difficulty;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid;
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaids;
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander;
import net.elmevan.immortalgingerbread.spawner.SpoiledPatrolSpawner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class ServerLevelMixin implements IServerLevelExpander {

    /**
     * Assigned at the end of every constructor, so getSpoiledRaids and getSpoiledRaidAt can rely
     * on it being non-null.
     */
    @Unique
    private SpoiledRaids spoiledRaids;

    /**
     * Null when the level was built with tickTime false. injectTick checks for this.
     */
    @Unique
    private SpoiledPatrolSpawner spoiledPatrolSpawner;

    @SuppressWarnings("ConstantConditions")
    @Inject(
            method = "<init>",
            at = @At(
                    value = "TAIL"
            )
    )
    private void injectConstructor(MinecraftServer server,
                                   Executor dispatcher,
                                   LevelStorageSource.LevelStorageAccess storageAccess,
                                   ServerLevelData serverLevelData,
                                   ResourceKey<Level> dimension,
                                   LevelStem levelStem,
                                   ChunkProgressListener progressListener,
                                   boolean isDebug,
                                   long biomeZoomSeed,
                                   List<CustomSpawner> customSpawners,
                                   boolean tickTime,
                                   @Nullable RandomSequences randomSequences,
                                   CallbackInfo callback) {
        ServerLevel self = (ServerLevel) (Object) this;
        // The first lambda rebuilds from a saved tag. The second creates a fresh SpoiledRaids for
        // this level. The dimension type is passed to getFileId for the file id.
        this.spoiledRaids = self.m_8895_().m_164861_(
                tag -> SpoiledRaids.load(self, tag),
                () -> new SpoiledRaids(self), SpoiledRaids.getFileId(self.m_204156_())
        );
        if (tickTime) this.spoiledPatrolSpawner = new SpoiledPatrolSpawner();

        if (!server.m_129792_()) {
            serverLevelData.m_5458_(server.m_130008_());
        }
    }

    @Inject(
            method = "tick",
            at = @At("TAIL")
    )
    private void injectTick(BooleanSupplier haveTime, CallbackInfo callback) {
        ServerLevel self = (ServerLevel) (Object) this;
        self.m_46473_().m_6182_("spoiledRaid");
        // Spoiled raids tick on every level tick, regardless of game rules. Only the patrol
        // spawner below is gated.
        this.spoiledRaids.tick();
        if (this.spoiledPatrolSpawner != null && self.m_46469_().m_46207_(GameRules.f_46134_)) {
            // The second argument is false only on Difficulty.PEACEFUL.
            this.spoiledPatrolSpawner.m_7995_(self, self.m_46791_() != Difficulty.PEACEFUL, true);
        }
    }

    @Override
    @Nullable
    public SpoiledRaid getSpoiledRaidAt(@NotNull BlockPos blockPos) {
        // Returns null when no spoiled raid lies within VALID_RAID_RADIUS_SQR of the position.
        return this.spoiledRaids.getNearbyRaid(blockPos, SpoiledRaid.VALID_RAID_RADIUS_SQR);
    }

    @Override
    @NotNull
    public SpoiledRaids getSpoiledRaids() {
        return this.spoiledRaids;
    }
}
