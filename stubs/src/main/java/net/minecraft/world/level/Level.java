// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    private static final float[] MOON_BRIGHTNESS_PER_PHASE = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<Map.Entry<Entity, Byte>> entityEvents = new ArrayList<>();
    protected final ServerLevelData levelData;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final Holder<DimensionType> dimensionType;
    private final Holder.Reference<Biome> biome = new Holder.Reference<>(ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("minecraft", "plains")), new Biome());
    private final ProfilerFiller profiler = new ProfilerFiller() { };
    private final DamageSources damageSources = new DamageSources();

    protected Level(ServerLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, boolean isClientSide) {
        this.levelData = levelData;
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.f_46443_ = isClientSide;
    }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /**
     * This stub only records the state; Minecraft also notifies neighbours, clients and block
     * entities.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.immutable(), state);
        }
        return true;
    }

    /**
     * The drop flag is ignored here; Minecraft drops the block's loot when it is set and plays
     * break effects.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return !m_8055_(pos).m_60795_() && setBlockAndUpdate(pos, Blocks.AIR.m_49966_()); }

    /**
     * Unlike Minecraft's per-type heightmaps, this stub ignores the type, scans every stored
     * block, and gives 0 for an empty column instead of the world's minimum height.
     */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = 0;
        for (BlockPos p : blocks.keySet()) {
            if (p.m_123341_() == x && p.m_123343_() == z) {
                top = Math.max(top, p.m_123342_() + 1);
            }
        }
        return top;
    }

    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }
    public boolean m_5776_() { return f_46443_; }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.stream().anyMatch(e -> e.m_20148_().equals(entity.m_20148_()))) {
            return false;
        }
        return entities.add(entity);
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public List<? extends Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
    public long m_46467_() { return levelData.getGameTime(); }
    public long m_46468_() { return levelData.getDayTime(); }
    @Override public long m_8044_() { return m_46468_(); }

    /**
     * Daylight is computed from day time alone here, while Minecraft uses the sky darkness it
     * updates each tick, which rain and thunder lower, and fixed-time dimensions never count as
     * day.
     */
    public boolean m_46461_() {
        double frac = m_46468_() / 24000.0 - 0.25;
        frac -= Math.floor(frac);
        double timeOfDay = (frac * 2.0 + (0.5 - Math.cos(frac * Math.PI) / 2.0)) / 3.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(timeOfDay * Math.PI * 2.0)));
        return (int) ((1.0 - light) * 11.0) < 4;
    }

    public Difficulty m_46791_() { return levelData.getDifficulty(); }

    /**
     * Chunk inhabited time is always 0 here, while Minecraft passes the chunk's real value.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        int phase = (int) (m_46468_() / 24000L % 8L + 8L) % 8;
        return new DifficultyInstance(m_46791_(), m_46468_(), 0L, MOON_BRIGHTNESS_PER_PHASE[phase]);
    }

    public GameRules m_46469_() { return levelData.getGameRules(); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public Holder<DimensionType> m_204156_() { return dimensionType; }
    public ProfilerFiller m_46473_() { return profiler; }
    public DamageSources damageSources() { return damageSources; }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }
    public void m_7605_(Entity entity, byte event) { entityEvents.add(Map.entry(entity, event)); }
}
