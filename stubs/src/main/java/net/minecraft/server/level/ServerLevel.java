// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<Raid> raids = new ArrayList<>();
    private final List<CustomSpawner> customSpawners;
    private final boolean tickTime;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<SectionPos> villages = new HashSet<>();

    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess storageAccess, ServerLevelData levelData,
                       ResourceKey<Level> dimension, LevelStem levelStem, ChunkProgressListener progressListener, boolean isDebug,
                       long biomeZoomSeed, List<CustomSpawner> customSpawners, boolean tickTime, RandomSequences randomSequences) {
        super(levelData, dimension, levelStem != null ? levelStem.type() : new Holder.Reference<>(BuiltinDimensionTypes.OVERWORLD, new DimensionType()), false);
        this.customSpawners = customSpawners;
        this.tickTime = tickTime;
        this.dataStorage = new DimensionDataStorage(storageAccess != null ? storageAccess.data : new HashMap<>());
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        if (tickTime) {
            levelData.setGameTime(levelData.getGameTime() + 1L);
            // Advances regardless of the daylight-cycle game rule, which Minecraft checks first.
            setDayTime(levelData.getDayTime() + 1L);
        }
        boolean spawnEnemies = m_46791_() != Difficulty.PEACEFUL;
        for (CustomSpawner spawner : customSpawners) {
            spawner.m_7995_(this, spawnEnemies, true);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        players.removeIf(Entity::m_213877_);
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    public void setDayTime(long time) { levelData.setDayTime(time); }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        m_7967_(player);
    }

    @Override public List<ServerPlayer> m_6907_() { return players; }
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) { return players.stream().filter(predicate).toList(); }

    public ServerPlayer m_8890_() {
        List<ServerPlayer> alive = m_8795_(Entity::m_6084_);
        return alive.isEmpty() ? null : alive.get(f_46441_.m_188503_(alive.size()));
    }

    public Entity m_8791_(UUID uuid) { return entities.stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null); }
    public boolean m_143340_(BlockPos pos) { return true; }
    public void addVillage(SectionPos section) { villages.add(section); }
    public void removeVillage(SectionPos section) { villages.remove(section); }

    private int sectionsToVillage(SectionPos pos) {
        int nearest = Integer.MAX_VALUE;
        for (SectionPos v : villages) {
            int d = Math.max(Math.abs(v.m_123341_() - pos.m_123341_()), Math.max(Math.abs(v.m_123342_() - pos.m_123342_()), Math.abs(v.m_123343_() - pos.m_123343_())));
            nearest = Math.min(nearest, d);
        }
        return nearest;
    }

    /**
     * Villages here come only from addVillage; Minecraft measures from point-of-interest data.
     */
    public boolean m_8736_(BlockPos pos, int radius) { return radius <= 6 && sectionsToVillage(SectionPos.m_123199_(pos)) <= radius; }
    public boolean m_8802_(BlockPos pos) { return m_8736_(pos, 1); }
    public boolean m_8762_(SectionPos section) { return m_8802_(section.m_123250_()); }

    public Raid m_8832_(BlockPos pos) {
        Raid nearest = null;
        double best = 9216.0;
        for (Raid raid : raids) {
            double d = raid.getCenter().m_123331_(pos);
            // Inactive raids count here, unlike Minecraft, which skips them.
            if (d < best) {
                best = d;
                nearest = raid;
            }
        }
        return nearest;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends no packets, unlike Minecraft, which sends each in-range player a particle packet;
        // here the option is only added to particles and the in-range players are counted.
        particles.add(particle);
        double range = particle.getType().getOverrideLimiter() ? 512.0 : 32.0;
        return (int) players.stream().filter(p -> p.m_20182_().m_82557_(new Vec3(x, y, z)) <= range * range).count();
    }
}
