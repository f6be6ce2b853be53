/*
 * Runs one gingerbread raid on a server level, from its pre-wave countdown through its spawned
 * waves to a victory or loss and a closing display period. tick() drives the whole lifecycle: it
 * picks spawn spots with findRandomSpawnPos, spawns waves through spawnGroup and joinRaid, prunes
 * raiders in updateRaiders, and keeps a boss bar and its player list in step. Raiders are held per
 * wave in groupRaiderMap, and totalHealth is the denominator of the boss-bar health fraction. Any
 * change calls setDirty so the level's raid collection sees it, and save plus the CompoundTag
 * constructor round-trip the scalar state.
 */
package net.elmevan.immortalgingerbread.entity.raid;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.IExtensibleEnum;
import net.minecraftforge.event.ForgeEventFactory;
import net.elmevan.immortalgingerbread.advancements.ModCriteriaTriggers;
import net.elmevan.immortalgingerbread.effect.ModMobEffects;
import net.elmevan.immortalgingerbread.entity.AbstractSpoiledPatrolEntity;
import net.elmevan.immortalgingerbread.entity.ModEntityTypes;
import net.elmevan.immortalgingerbread.mixinexpander.IServerLevelExpander;
import net.elmevan.immortalgingerbread.sound.ModSoundEvents;

public class SpoiledRaid {
    private static final int SECTION_RADIUS_FOR_FINDING_NEW_VILLAGE_CENTER = 2;
    /**
     * Search stages passed to findRandomSpawnPos: stage 0 looks about 32 blocks out, stage 1 about
     * 16, and stage 2 at the center, where the outside-the-m_8802_-area test is waived.
     */
    private static final int ATTEMPT_RAID_FARTHEST = 0;
    private static final int ATTEMPT_RAID_CLOSE = 1;
    private static final int ATTEMPT_RAID_INSIDE = 2;
    private static final int VILLAGE_SEARCH_RADIUS = 32;
    /**
     * The raid stops once ticksActive reaches this many ticks of the active, ongoing phase.
     */
    private static final int RAID_TIMEOUT_TICKS = 48000;
    private static final int NUM_SPAWN_ATTEMPTS = 3;
    private static final String OMINOUS_BANNER_PATTERN_NAME = "block.minecraft.ominous_banner";
    private static final String RAIDERS_REMAINING = "event.minecraft.raid.raiders_remaining";
    public static final int VILLAGE_RADIUS_BUFFER = 16;
    private static final int POST_RAID_TICK_LIMIT = 40;
    private static final int DEFAULT_PRE_RAID_TICKS = 300;
    public static final int MAX_NO_ACTION_TIME = 2400;
    public static final int MAX_CELEBRATION_TICKS = 600;
    private static final int OUTSIDE_RAID_BOUNDS_TIMEOUT = 30;
    public static final int TICKS_PER_DAY = 24000;
    public static final int DEFAULT_MAX_BAD_OMEN_LEVEL = 5;
    private static final int LOW_MOB_THRESHOLD = 2;
    private static final Component RAID_NAME_COMPONENT = Component.m_237115_("event.immortalgingerbread.spoiled_raid.name");
    private static final Component VICTORY = Component.m_237115_("event.minecraft.raid.victory");
    private static final Component DEFEAT = Component.m_237115_("event.minecraft.raid.defeat");
    /**
     * Built in the static block as the raid name, " - ", and then the victory or defeat text.
     */
    private static final Component RAID_BAR_VICTORY_COMPONENT;
    private static final Component RAID_BAR_DEFEAT_COMPONENT;
    private static final int HERO_OF_THE_VILLAGE_DURATION = 48000;
    /**
     * 9216 is 96 squared, so this is a squared radius. This class only defines it, for code that
     * uses it.
     */
    public static final int VALID_RAID_RADIUS_SQR;
    /**
     * A squared radius of 112. updateRaiders drops any raider whose squared distance from the
     * center reaches it.
     */
    public static final int RAID_REMOVAL_THRESHOLD_SQR;
    /**
     * Wave number to that wave's leader, filled by setLeader and cleared by removeLeader.
     */
    private final Map<Integer, AbstractSpoiledPatrolEntity> groupToLeaderMap = Maps.newHashMap();
    /**
     * Wave number to the raiders of that wave that are still counted. The total of all its set
     * sizes is the "raiders alive" count used by the wave and victory logic.
     */
    private final Map<Integer, Set<AbstractSpoiledPatrolEntity>> groupRaiderMap = Maps.newHashMap();
    /**
     * UUIDs given the reward effect on victory. This is the only raider-independent list that save
     * writes.
     */
    private final Set<UUID> heroesOfTheVillage = Sets.newHashSet();
    private long ticksActive;
    private BlockPos center;
    private final ServerLevel level;
    private boolean started;
    private final int id;
    /**
     * Health sum used as the boss-bar denominator. spawnGroup resets it to zero for each new wave,
     * addWaveMob adds to it, and removeFromRaid can subtract from it.
     */
    private float totalHealth;
    private int badOmenLevel;
    private boolean active;
    private int groupsSpawned;
    private final ServerBossEvent raidEvent;
    /**
     * Counts ticks after the last wave is cleared, and status turns VICTORY at
     * POST_RAID_TICK_LIMIT.
     */
    private int postRaidTicks;
    /**
     * Pre-wave countdown. It starts at 300, is decremented only while it is positive, and a wave
     * may spawn only when it is exactly zero.
     */
    private int raidCooldownTicks;
    private final RandomSource random;
    private final int numGroups;
    /**
     * Only ONGOING runs the main tick logic. VICTORY and LOSS run the closing display, and STOPPED
     * makes tick do nothing.
     */
    private RaidStatus status;
    private int celebrationTicks;
    /**
     * Cached wave spawn spot found during the countdown. spawnGroup clears it, and it is searched
     * again when unset or when the m_143340_ check on it fails.
     */
    private Optional<BlockPos> waveSpawnPos;

    /**
     * A new raid starts active with a full 300-tick countdown and an empty bar. Its wave count is
     * fixed from the difficulty at creation, for example NORMAL gives 5. badOmenLevel stays 0
     * until it is set or absorbed.
     */
    public SpoiledRaid(int id, ServerLevel serverWorld, BlockPos centerBlockPos) {
        this.raidEvent = new ServerBossEvent(RAID_NAME_COMPONENT, BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.NOTCHED_12);
        this.random = RandomSource.m_216327_();
        this.waveSpawnPos = Optional.empty();
        this.id = id;
        this.level = serverWorld;
        this.active = true;
        this.raidCooldownTicks = DEFAULT_PRE_RAID_TICKS;
        this.raidEvent.m_142711_(0.0F);
        this.center = centerBlockPos;
        this.numGroups = this.getNumGroups(serverWorld.m_46791_());
        this.status = RaidStatus.ONGOING;
    }

    /**
     * Restores the fields written by save. Raider sets, leaders, celebrationTicks and waveSpawnPos
     * start empty, and an unknown Status string falls back to ONGOING through getByName.
     */
    public SpoiledRaid(ServerLevel serverLevel, CompoundTag tag) {
        this.raidEvent = new ServerBossEvent(RAID_NAME_COMPONENT, BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.NOTCHED_12);
        this.random = RandomSource.m_216327_();
        this.waveSpawnPos = Optional.empty();
        this.level = serverLevel;
        this.id = tag.m_128451_("Id");
        this.started = tag.m_128471_("Started");
        this.active = tag.m_128471_("Active");
        this.ticksActive = tag.m_128454_("TicksActive");
        this.badOmenLevel = tag.m_128451_("BadOmenLevel");
        this.groupsSpawned = tag.m_128451_("GroupsSpawned");
        this.raidCooldownTicks = tag.m_128451_("PreRaidTicks");
        this.postRaidTicks = tag.m_128451_("PostRaidTicks");
        this.totalHealth = tag.m_128457_("TotalHealth");
        this.center = new BlockPos(tag.m_128451_("CX"), tag.m_128451_("CY"), tag.m_128451_("CZ"));
        this.numGroups = tag.m_128451_("NumGroups");
        this.status = RaidStatus.getByName(tag.m_128461_("Status"));
        this.heroesOfTheVillage.clear();
        // NBT type 9 is a list and 11 is an int array, the form the UUIDs are written in by save.
        if (tag.m_128425_("HeroesOfTheVillage", 9)) {
            ListTag listTag = tag.m_128437_("HeroesOfTheVillage", 11);

            for (int i = 0; i < listTag.size(); ++i) {
                this.heroesOfTheVillage.add(NbtUtils.m_129233_(listTag.get(i)));
            }
        }

    }

    public boolean isOver() {
        return this.isVictory() || this.isLoss();
    }

    /**
     * True only during a countdown that follows a wave that has been fully cleared, not before the
     * first wave.
     */
    public boolean isBetweenWaves() {
        return this.hasFirstWaveSpawned() && this.getTotalRaidersAlive() == 0 && this.raidCooldownTicks > 0;
    }

    public boolean hasFirstWaveSpawned() {
        return this.groupsSpawned > 0;
    }

    public boolean isStopped() {
        return this.status == RaidStatus.STOPPED;
    }

    public boolean isVictory() {
        return this.status == RaidStatus.VICTORY;
    }

    public boolean isLoss() {
        return this.status == RaidStatus.LOSS;
    }

    public float getTotalHealth() {
        return this.totalHealth;
    }

    public Set<AbstractSpoiledPatrolEntity> getAllRaiders() {
        Set<AbstractSpoiledPatrolEntity> set = Sets.newHashSet();

        for (Set<AbstractSpoiledPatrolEntity> group : this.groupRaiderMap.values()) {
            set.addAll(group);
        }

        return set;
    }

    public Level getLevel() {
        return this.level;
    }

    public boolean isStarted() {
        return this.started;
    }

    public int getGroupsSpawned() {
        return this.groupsSpawned;
    }

    /**
     * Accepts a player when the alive check passes and the level maps the player's position to
     * this very raid instance, so overlapping raids don't share players.
     */
    private Predicate<ServerPlayer> validPlayer() {
        return (player) -> {
            BlockPos blockPos = player.m_20183_();
            return player.m_6084_() && ((IServerLevelExpander)this.level).getSpoiledRaidAt(blockPos) == this;
        };
    }

    /**
     * Syncs boss-bar viewers as a set difference: valid players not yet shown are added, and shown
     * players no longer valid are removed. Players in both lists are left as they are.
     */
    private void updatePlayers() {
        Set<ServerPlayer> barPlayers = Sets.newHashSet(this.raidEvent.m_8324_());
        List<ServerPlayer> validPlayers = this.level.m_8795_(this.validPlayer());

        for (ServerPlayer serverPlayer : validPlayers) {
            if (!barPlayers.contains(serverPlayer)) {
                this.raidEvent.m_6543_(serverPlayer);
            }
        }

        for (ServerPlayer serverPlayer : barPlayers) {
            if (!validPlayers.contains(serverPlayer)) {
                this.raidEvent.m_6539_(serverPlayer);
            }
        }

    }

    public int getMaxBadOmenLevel() {
        return DEFAULT_MAX_BAD_OMEN_LEVEL;
    }

    public int getBadOmenLevel() {
        return this.badOmenLevel;
    }

    public void setBadOmenLevel(int newLevel) {
        this.badOmenLevel = newLevel;
    }

    /**
     * Consumes the player's SUGAR_RUSH effect, whether or not it raised the level. Each amplifier
     * step adds one level, capped at 5. For example, level 4 and amplifier 2 give 4 + 3 = 7, which
     * is clamped to 5.
     */
    public void absorbBadOmen(Player player) {
        if (player.m_21023_(ModMobEffects.INSTANCE.getSUGAR_RUSH().get())) {
            this.badOmenLevel += player.m_21124_(ModMobEffects.INSTANCE.getSUGAR_RUSH().get()).m_19564_() + 1;
            this.badOmenLevel = Mth.m_14045_(this.badOmenLevel, 0, this.getMaxBadOmenLevel());
        }

        player.m_21195_(ModMobEffects.INSTANCE.getSUGAR_RUSH().get());
    }

    /**
     * Terminal: status STOPPED makes every later tick return at once, and the bar's viewers are
     * cleared through m_7706_.
     */
    public void stop() {
        this.active = false;
        this.raidEvent.m_7706_();
        this.status = RaidStatus.STOPPED;
    }

    /**
     * Called each server tick. The ONGOING branch handles activity, the village check, the
     * timeout, the countdown, wave spawning and victory. The other branch runs the 600-tick
     * closing display after a win or loss.
     */
    public void tick() {
        if (!this.isStopped()) {
            if (this.status == RaidStatus.ONGOING) {
                boolean wasActive = this.active;
                // active follows the level's check on the center. While it is false, ticks return
                // early without counting toward the timeout, and the bar's visibility flips only
                // on a change.
                this.active = this.level.m_46805_(this.center);
                if (this.level.m_46791_() == Difficulty.PEACEFUL) {
                    this.stop();
                    return;
                }

                if (wasActive != this.active) {
                    this.raidEvent.m_8321_(this.active);
                }

                if (!this.active) {
                    return;
                }

                // First tries to move the center to a nearby section that passes m_8762_. Only if
                // the center still fails the m_8802_ test does the raid end: with a loss if any
                // wave has spawned, otherwise with a silent stop.
                if (!this.level.m_8802_(this.center)) {
                    this.moveRaidCenterToNearbyVillageSection();
                }

                if (!this.level.m_8802_(this.center)) {
                    if (this.groupsSpawned > 0) {
                        this.status = RaidStatus.LOSS;
                        // Uses the cached spawn spot for the failure sound when one is present,
                        // otherwise a fresh stage-0 search of 12 tries. If that yields null, no
                        // sound is played.
                        BlockPos failSoundPos = this.waveSpawnPos.isPresent()?this.waveSpawnPos.get():this.findRandomSpawnPos(ATTEMPT_RAID_FARTHEST, 12);
                        if (failSoundPos != null) this.playSound(failSoundPos, ModSoundEvents.INSTANCE.getSPOILED_RAID_FAIL().getHolder().orElse(SoundEvents.f_12355_));
                    } else {
                        this.stop();
                    }
                }

                // Counted only on active, ongoing ticks. 48000 such ticks end the raid by stop
                // rather than by loss.
                ++this.ticksActive;
                if (this.ticksActive >= RAID_TIMEOUT_TICKS) {
                    this.stop();
                    return;
                }

                int raidersAlive = this.getTotalRaidersAlive();
                // The countdown runs only while no raider is counted and another wave is due.
                if (raidersAlive == 0 && this.hasMoreWaves()) {
                    if (this.raidCooldownTicks <= 0) {
                        // A tick that begins with the countdown at zero and nobody alive means the
                        // last wave was just cleared. The countdown is reset to 300 and the tick
                        // ends here. The countdown branch later reaches zero, and the spawn loop
                        // below fires in that same tick.
                        if (this.raidCooldownTicks == 0 && this.groupsSpawned > 0) {
                            this.raidCooldownTicks = DEFAULT_PRE_RAID_TICKS;
                            this.raidEvent.m_6456_(RAID_NAME_COMPONENT);
                            return;
                        }
                    } else {
                        // With no cached spot, a search runs every 5th countdown tick. A cached
                        // spot that fails the m_143340_ check forces a search on this tick.
                        boolean hasSpawnPos = this.waveSpawnPos.isPresent();
                        boolean shouldFindSpawnPos = !hasSpawnPos && this.raidCooldownTicks % 5 == 0;
                        if (hasSpawnPos && !this.level.m_143340_(this.waveSpawnPos.get())) {
                            shouldFindSpawnPos = true;
                        }

                        if (shouldFindSpawnPos) {
                            int searchStage = ATTEMPT_RAID_FARTHEST;
                            // The search moves inward as time runs out: stage 0 from 300 down to
                            // 100 ticks, stage 1 below 100, and stage 2 below 40.
                            if (this.raidCooldownTicks < 100) {
                                searchStage = ATTEMPT_RAID_CLOSE;
                            }
                            if (this.raidCooldownTicks < 40) {
                                searchStage = ATTEMPT_RAID_INSIDE;
                            }

                            this.waveSpawnPos = this.getValidSpawnPos(searchStage);
                        }

                        // Players are refreshed on the first countdown tick and then every 20
                        // ticks.
                        if (this.raidCooldownTicks == DEFAULT_PRE_RAID_TICKS || this.raidCooldownTicks % 20 == 0) {
                            this.updatePlayers();
                        }

                        --this.raidCooldownTicks;
                        // The bar fills as the countdown falls. For example, 150 ticks left gives
                        // (300 - 150) / 300 = 0.5.
                        this.raidEvent.m_142711_(Mth.m_14036_((float)(DEFAULT_PRE_RAID_TICKS - this.raidCooldownTicks) / DEFAULT_PRE_RAID_TICKS, 0.0F, 1.0F));
                    }
                }

                // Every 20 active ticks, viewers and raider membership are refreshed. The title
                // shows a remaining count only when 1 or 2 raiders are left, for example "name -
                // <2 remaining>".
                if (this.ticksActive % 20L == 0L) {
                    this.updatePlayers();
                    this.updateRaiders();
                    if (raidersAlive > 0) {
                        if (raidersAlive <= LOW_MOB_THRESHOLD) {
                            this.raidEvent.m_6456_(RAID_NAME_COMPONENT.m_6881_().m_130946_(" - ").m_7220_(Component.m_237110_(RAIDERS_REMAINING, raidersAlive)));
                        } else {
                            this.raidEvent.m_6456_(RAID_NAME_COMPONENT);
                        }
                    } else {
                        this.raidEvent.m_6456_(RAID_NAME_COMPONENT);
                    }
                }

                boolean playedStartSound = false;

                // Counts failed attempts to find a spawn position; the raid stops after too many
                int failedAttempts = 0;
                // Normally spawns one group per tick, since spawnGroup adds raiders and that makes
                // shouldSpawnGroup false. It loops only if a wave ends up with no counted raiders.
                while (this.shouldSpawnGroup()) {
                    // failedAttempts doubles as the search stage. After three misses it reaches 3,
                    // where distanceFactor is -1, a 16-block ring searched from the mirrored
                    // angle.
                    BlockPos blockPos = this.waveSpawnPos.isPresent() ? this.waveSpawnPos.get() : this.findRandomSpawnPos(failedAttempts, 12);
                    if (blockPos != null) {
                        this.started = true;
                        this.spawnGroup(blockPos);
                        if (!playedStartSound) {
                            this.playSound(blockPos, ModSoundEvents.INSTANCE.getSPOILED_RAID_START().getHolder().get());
                            playedStartSound = true;
                        }
                    } else {
                        ++failedAttempts;
                    }

                    // More than NUM_SPAWN_ATTEMPTS failures means four null searches in one tick.
                    if (failedAttempts > NUM_SPAWN_ATTEMPTS) {
                        this.stop();
                        break;
                    }
                }

                // Victory needs the raid to have started, all waves spawned including any bonus
                // wave, and nobody alive, held for POST_RAID_TICK_LIMIT ticks.
                if (this.isStarted() && !this.hasMoreWaves() && raidersAlive == 0) {
                    if (this.postRaidTicks < POST_RAID_TICK_LIMIT) {
                        ++this.postRaidTicks;
                    } else {
                        this.status = RaidStatus.VICTORY;

                        for (UUID uuid : this.heroesOfTheVillage) {
                            Entity entity = this.level.m_8791_(uuid);
                            if (entity instanceof LivingEntity livingEntity && !entity.m_5833_()) {
                                // The amplifier is badOmenLevel - 1, so level 3 gives amplifier 2.
                                // Heroes that can't be found by UUID, or that fail the m_5833_
                                // check, get nothing.
                                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, HERO_OF_THE_VILLAGE_DURATION, this.badOmenLevel - 1, false, false, true));
                                if (livingEntity instanceof ServerPlayer serverPlayer) {
                                    serverPlayer.m_6330_(ModSoundEvents.INSTANCE.getSPOILED_RAID_FINISH().get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                                    serverPlayer.m_36220_(Stats.f_12950_);
                                    ModCriteriaTriggers.INSTANCE.getSPOILED_RAID_WIN().m_222618_(serverPlayer);
                                }
                            }
                        }
                    }
                }

                this.setDirty();
            } else if (this.isOver()) {
                ++this.celebrationTicks;
                if (this.celebrationTicks >= MAX_CELEBRATION_TICKS) {
                    this.stop();
                    return;
                }

                // Every 20 ticks the bar is refreshed and forced visible. On a win it is emptied
                // and titled with the victory suffix, and on a loss only the title changes.
                if (this.celebrationTicks % 20 == 0) {
                    this.updatePlayers();
                    this.raidEvent.m_8321_(true);
                    if (this.isVictory()) {
                        this.raidEvent.m_142711_(0.0F);
                        this.raidEvent.m_6456_(RAID_BAR_VICTORY_COMPONENT);
                    } else {
                        this.raidEvent.m_6456_(RAID_BAR_DEFEAT_COMPONENT);
                    }
                }
            }

        }
    }

    /**
     * Looks at sections within 2 sections of the center's section on each axis, keeps those
     * passing the level's m_8762_ test, and moves the center to the candidate position closest to
     * the current center. If none passes, the center stays as it is.
     */
    private void moveRaidCenterToNearbyVillageSection() {
        Stream<SectionPos> stream = SectionPos.m_123201_(SectionPos.m_123199_(this.center), SECTION_RADIUS_FOR_FINDING_NEW_VILLAGE_CENTER);
        stream.filter(this.level::m_8762_).map(SectionPos::m_123250_).min(Comparator.comparingDouble((blockPos) -> blockPos.m_123331_(this.center))).ifPresent(this::setCenter);
    }

    /**
     * Up to three single-try searches at the given stage, returning the first non-null spot.
     */
    private Optional<BlockPos> getValidSpawnPos(int searchStage) {
        for(int i = 0; i < NUM_SPAWN_ATTEMPTS; ++i) {
            BlockPos blockPos = this.findRandomSpawnPos(searchStage, 1);
            if (blockPos != null) {
                return Optional.of(blockPos);
            }
        }

        return Optional.empty();
    }

    /**
     * A raid with badOmenLevel above 1 gets one extra wave. For example, with NORMAL's 5 groups
     * and level 2, waves continue until groupsSpawned is 6. Otherwise they stop at 5.
     */
    private boolean hasMoreWaves() {
        if (this.hasBonusWave()) {
            return !this.hasSpawnedBonusWave();
        } else {
            return !this.isFinalWave();
        }
    }

    private boolean isFinalWave() {
        return this.getGroupsSpawned() == this.numGroups;
    }

    private boolean hasBonusWave() {
        return this.badOmenLevel > 1;
    }

    private boolean hasSpawnedBonusWave() {
        return this.getGroupsSpawned() > this.numGroups;
    }

    /**
     * The bonus group is due once exactly numGroups waves have spawned, nobody is alive, and the
     * omen level allows a bonus.
     */
    private boolean shouldSpawnBonusGroup() {
        return this.isFinalWave() && this.getTotalRaidersAlive() == 0 && this.hasBonusWave();
    }

    /**
     * Collects raiders first and removes them afterwards, because removeFromRaid edits the very
     * sets being iterated. Removing inside the loop would throw a ConcurrentModificationException.
     */
    private void updateRaiders() {
        Set<AbstractSpoiledPatrolEntity> raidersToRemove = Sets.newHashSet();

        for (Set<AbstractSpoiledPatrolEntity> group : this.groupRaiderMap.values()) {
            for (AbstractSpoiledPatrolEntity raider : group) {
                BlockPos blockPos = raider.m_20183_();
                // Raiders flagged by m_213877_, raiders in another dimension, and raiders at or
                // beyond the removal radius are dropped at once.
                if (!raider.m_213877_() && raider.m_9236_().m_46472_() == this.level.m_46472_() && !(this.center.m_123331_(blockPos) >= RAID_REMOVAL_THRESHOLD_SQR)) {
                    // The later checks apply only to raiders whose f_19797_ count exceeds 600,
                    // which gives new spawns a grace period.
                    if (raider.f_19797_ > 600) {
                        if (this.level.m_8791_(raider.m_20148_()) == null) {
                            raidersToRemove.add(raider);
                        }

                        // Since this runs every 20 ticks, 30 increments equal about 600 ticks
                        // spent outside the m_8802_ area while the m_21216_ count exceeds 2400.
                        if (!this.level.m_8802_(blockPos) && raider.m_21216_() > MAX_NO_ACTION_TIME) {
                            raider.setTicksOutsideRaid(raider.getTicksOutsideRaid() + 1);
                        }

                        if (raider.getTicksOutsideRaid() >= OUTSIDE_RAID_BOUNDS_TIMEOUT) {
                            raidersToRemove.add(raider);
                        }
                    }
                } else {
                    raidersToRemove.add(raider);
                }
            }
        }

        for (AbstractSpoiledPatrolEntity raider : raidersToRemove) {
            this.removeFromRaid(raider, true);
        }
    }

    /**
     * Sends a positional sound to every player in the level within 64 blocks horizontally, or
     * already on the bar. All players get the same random seed. For example, a raid 26 blocks east
     * of a player is heard 13 blocks east at the player's own height.
     */
    private void playSound(BlockPos pos, Holder<SoundEvent> soundEventHolder) {
        Collection<ServerPlayer> barPlayers = this.raidEvent.m_8324_();
        long seed = this.random.m_188505_();

        for (ServerPlayer serverPlayer : this.level.m_6907_()) {
            Vec3 playerPos = serverPlayer.m_20182_();
            Vec3 raidPos = Vec3.m_82512_(pos);
            double distance = Math.sqrt((raidPos.f_82479_ - playerPos.f_82479_) * (raidPos.f_82479_ - playerPos.f_82479_) + (raidPos.f_82481_ - playerPos.f_82481_) * (raidPos.f_82481_ - playerPos.f_82481_));
            // The sound is played 13 blocks from the player in the direction of the raid position
            double soundX = playerPos.f_82479_ + 13.0 / distance * (raidPos.f_82479_ - playerPos.f_82479_);
            double soundZ = playerPos.f_82481_ + 13.0 / distance * (raidPos.f_82481_ - playerPos.f_82481_);
            if (distance <= 64.0 || barPlayers.contains(serverPlayer)) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSoundPacket(soundEventHolder, SoundSource.NEUTRAL, soundX, serverPlayer.m_20186_(), soundZ, 64.0F, 1.0F, seed));
            }
        }

    }

    /**
     * The wave number is one more than the number of groups already spawned. totalHealth restarts
     * at zero, so the bar tracks only this wave's health. Each raider type spawns its table count
     * plus a random bonus.
     */
    private void spawnGroup(BlockPos pos) {
        int wave = this.groupsSpawned + 1;
        this.totalHealth = 0.0F;
        DifficultyInstance difficultyInstance = this.level.m_6436_(pos);
        boolean bonusGroup = this.shouldSpawnBonusGroup();
        for (RaiderType raiderType : RaiderType.VALUES) {
            // Example: NORMAL, wave 2, not bonus gives 9 men plus 0 or 1 more from the draw, and 2
            // golems.
            int numSpawns = this.getDefaultNumSpawns(raiderType, wave, bonusGroup) + this.getPotentialBonusSpawns(raiderType, this.random, wave, difficultyInstance, bonusGroup);
            for (int i = 0; i < numSpawns; ++i) {
                AbstractSpoiledPatrolEntity raider = raiderType.entityType.m_20615_(this.level);
                // If the entity can't be created, the rest of that type's count for this wave is
                // skipped.
                if (raider == null) break;
                this.joinRaid(wave, raider, pos, false);
            }
        }
        // The spot is cleared so the next countdown searches again, and the counter is bumped only
        // after every raider is registered under the old value plus one.
        this.waveSpawnPos = Optional.empty();
        ++this.groupsSpawned;
        this.updateBossbar();
        this.setDirty();
    }

    /**
     * Registers a raider under a wave and resets its raid state. Only when placement is requested
     * and a position is given is it placed at the block's center one block up, finalized through
     * Forge as a PATROL spawn, buffed for the wave and added to the level.
     */
    public void joinRaid(int wave, AbstractSpoiledPatrolEntity raider, @Nullable BlockPos pos, boolean skipPlacement) {
        boolean added = this.addWaveMob(wave, raider);
        if (added) {
            raider.setCurrentRaid(this);
            raider.setWave(wave);
            raider.setCanJoinRaid(true);
            raider.setTicksOutsideRaid(0);
            if (!skipPlacement && pos != null) {
                raider.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5);
                ForgeEventFactory.onFinalizeSpawn(raider, this.level, this.level.m_6436_(pos), MobSpawnType.PATROL, null, null);
                raider.applyRaidBuffs(wave, false);
                raider.m_6853_(true);
                this.level.m_47205_(raider);
            }
        }

    }

    /**
     * Bar value is living health over totalHealth, clamped to 0 to 1. For example, 60 of 120 gives
     * 0.5.
     */
    public void updateBossbar() {
        this.raidEvent.m_142711_(Mth.m_14036_(this.getHealthOfLivingRaiders() / this.totalHealth, 0.0F, 1.0F));
    }

    public float getHealthOfLivingRaiders() {
        float health = 0.0F;

        for (Set<AbstractSpoiledPatrolEntity> group : this.groupRaiderMap.values()) {
            for (AbstractSpoiledPatrolEntity raider : group) {
                health += raider.m_21223_();
            }
        }

        return health;
    }

    /**
     * Needs the countdown at exactly zero, an empty field, and either a regular wave left or the
     * bonus wave due.
     */
    private boolean shouldSpawnGroup() {
        return this.raidCooldownTicks == 0 && (this.groupsSpawned < this.numGroups || this.shouldSpawnBonusGroup()) && this.getTotalRaidersAlive() == 0;
    }

    public int getTotalRaidersAlive() {
        return this.groupRaiderMap.values().stream().mapToInt(Set::size).sum();
    }

    /**
     * Removes the raider only if it sits in the set for its own wave number. With subtractHealth,
     * its current health also leaves the denominator. For example, removing a 10-health raider
     * from a total of 100 with 60 still alive changes the bar from 70/100 to 60/90.
     */
    public void removeFromRaid(AbstractSpoiledPatrolEntity raider, boolean subtractHealth) {
        Set<AbstractSpoiledPatrolEntity> set = this.groupRaiderMap.get(raider.getWave());
        if (set != null) {
            boolean removed = set.remove(raider);
            if (removed) {
                if (subtractHealth) {
                    this.totalHealth -= raider.m_21223_();
                }

                raider.setCurrentRaid(null);
                this.updateBossbar();
                this.setDirty();
            }
        }

    }

    /**
     * Flags the level's raid collection through m_77762_. Every state change in this class calls
     * this.
     */
    private void setDirty() {
        ((IServerLevelExpander)this.level).getSpoiledRaids().m_77762_();
    }

    /**
     * Builds the item placed in a leader's head slot: an item with a fixed banner pattern list
     * stored as block entity data, the ADDITIONAL tooltip part passed to m_41654_, and the ominous
     * banner name shown in gold.
     */
    public static ItemStack getLeaderBannerInstance() {
        ItemStack itemStack = new ItemStack(Items.f_42660_);
        CompoundTag compoundTag = new CompoundTag();
        ListTag listTag = (new BannerPattern.Builder()).m_222705_(BannerPatterns.f_222751_, DyeColor.CYAN).m_222705_(BannerPatterns.f_222731_, DyeColor.LIGHT_GRAY).m_222705_(BannerPatterns.f_222735_, DyeColor.GRAY).m_222705_(BannerPatterns.f_222715_, DyeColor.LIGHT_GRAY).m_222705_(BannerPatterns.f_222736_, DyeColor.BLACK).m_222705_(BannerPatterns.f_222712_, DyeColor.LIGHT_GRAY).m_222705_(BannerPatterns.f_222750_, DyeColor.LIGHT_GRAY).m_222705_(BannerPatterns.f_222715_, DyeColor.BLACK).m_58587_();
        compoundTag.m_128365_("Patterns", listTag);
        BlockItem.m_186338_(itemStack, BlockEntityType.f_58935_, compoundTag);
        itemStack.m_41654_(ItemStack.TooltipPart.ADDITIONAL);
        itemStack.m_41714_(Component.m_237115_(OMINOUS_BANNER_PATTERN_NAME).m_130940_(ChatFormatting.GOLD));
        return itemStack;
    }

    @Nullable
    public AbstractSpoiledPatrolEntity getLeader(int wave) {
        return this.groupToLeaderMap.get(wave);
    }

    @Nullable
    private BlockPos findRandomSpawnPos(int searchStage, int attempts) {
        // Scales the ring radius by stage: stage 0 gives 2, stage 1 gives 1, stage 2 gives 0, and
        // stage 3 gives -1, each times 16 blocks.
        int distanceFactor = searchStage == 0 ? 2 : 2 - searchStage;
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        for(int i = 0; i < attempts; ++i) {
            float angle = this.level.f_46441_.m_188501_() * 6.2831855F;
            // x and z are the center plus a rounded point on the ring at a random angle, plus a
            // random jitter from m_188503_(5). y comes from the WORLD_SURFACE heightmap at that
            // column.
            int x = this.center.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * 16.0F * distanceFactor) + this.level.f_46441_.m_188503_(5);
            int z = this.center.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * 16.0F * distanceFactor) + this.level.f_46441_.m_188503_(5);
            int y = this.level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
            mutableBlockPos.m_122178_(x, y, z);
            // A spot inside the m_8802_ area is accepted only at stage 2 or above. It must also
            // pass the 21 by 21 area check, the m_143340_ check, and either the on-ground
            // placement test or the block-below test.
            if (!this.level.m_8802_(mutableBlockPos) || searchStage >= ATTEMPT_RAID_INSIDE) {
                if (this.level.m_151572_(mutableBlockPos.m_123341_() - 10, mutableBlockPos.m_123343_() - 10, mutableBlockPos.m_123341_() + 10, mutableBlockPos.m_123343_() + 10) && this.level.m_143340_(mutableBlockPos) && (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, this.level, mutableBlockPos, EntityType.f_20518_) || this.level.m_8055_(mutableBlockPos.m_7495_()).m_60713_(Blocks.f_50125_) && this.level.m_8055_(mutableBlockPos).m_60795_())) {
                    return mutableBlockPos;
                }
            }
        }

        return null;
    }

    private boolean addWaveMob(int wave, AbstractSpoiledPatrolEntity raider) {
        return this.addWaveMob(wave, raider, true);
    }

    /**
     * Always returns true. An entry with the same UUID is swapped for the given instance, so a
     * reloaded entity replaces its stale object in the set. Health is added only when countHealth
     * is set.
     */
    public boolean addWaveMob(int wave, AbstractSpoiledPatrolEntity raider, boolean countHealth) {
        this.groupRaiderMap.computeIfAbsent(wave, (waveCount) -> Sets.newHashSet());
        Set<AbstractSpoiledPatrolEntity> set = this.groupRaiderMap.get(wave);
        AbstractSpoiledPatrolEntity sameRaider = null;

        for (AbstractSpoiledPatrolEntity groupRaider : set) {
            if (groupRaider.m_20148_().equals(raider.m_20148_())) {
                sameRaider = groupRaider;
                break;
            }
        }

        if (sameRaider != null) {
            set.remove(sameRaider);
            set.add(raider);
        }

        set.add(raider);
        if (countHealth) {
            this.totalHealth += raider.m_21223_();
        }

        this.updateBossbar();
        this.setDirty();
        return true;
    }

    /**
     * Records the leader for the wave and puts the banner from getLeaderBannerInstance in its head
     * slot, with m_21409_ applied to that slot.
     */
    public void setLeader(int wave, AbstractSpoiledPatrolEntity leader) {
        this.groupToLeaderMap.put(wave, leader);
        leader.m_8061_(EquipmentSlot.HEAD, getLeaderBannerInstance());
        leader.m_21409_(EquipmentSlot.HEAD, 2.0F);
    }

    public void removeLeader(int wave) {
        this.groupToLeaderMap.remove(wave);
    }

    public BlockPos getCenter() {
        return this.center;
    }

    private void setCenter(BlockPos newCenter) {
        this.center = newCenter;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Tables are indexed by wave number, and the bonus group uses the numGroups entry. For
     * example, EASY's bonus wave reads index 3, which gives 12 men and 3 golems.
     */
    private int getDefaultNumSpawns(RaiderType raiderType, int wave, boolean bonusGroup) {
        return bonusGroup ? raiderType.spawnsPerWaveBeforeBonus[this.numGroups] : raiderType.spawnsPerWaveBeforeBonus[wave];
    }

    /**
     * Men may gain 0 or 1 extra in any wave. Golems may gain one only in the bonus group and only
     * off NORMAL difficulty. All other types get no extra.
     */
    private int getPotentialBonusSpawns(RaiderType raiderType, RandomSource randomSource, int wave, DifficultyInstance difficultyInstance, boolean bonusGroup) {
        Difficulty difficulty = difficultyInstance.m_19048_();
        boolean isNormal = difficulty == Difficulty.NORMAL;
        int maxBonusSpawns;
        switch (raiderType) {
            case SPOILED_GINGERBREAD_MAN_ENTITY -> maxBonusSpawns = 1;
            case SPOILED_GINGERBREAD_GOLEM_ENTITY -> maxBonusSpawns = !isNormal && bonusGroup ? 1 : 0;
            default -> {
                return 0;
            }
        }
        return maxBonusSpawns > 0 ? randomSource.m_188503_(maxBonusSpawns + 1) : 0;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Writes scalar state, the center as CX/CY/CZ, and hero UUIDs. Raider sets, leaders,
     * celebrationTicks and waveSpawnPos are not written.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128405_("Id", this.id);
        tag.m_128379_("Started", this.started);
        tag.m_128379_("Active", this.active);
        tag.m_128356_("TicksActive", this.ticksActive);
        tag.m_128405_("BadOmenLevel", this.badOmenLevel);
        tag.m_128405_("GroupsSpawned", this.groupsSpawned);
        tag.m_128405_("PreRaidTicks", this.raidCooldownTicks);
        tag.m_128405_("PostRaidTicks", this.postRaidTicks);
        tag.m_128350_("TotalHealth", this.totalHealth);
        tag.m_128405_("NumGroups", this.numGroups);
        tag.m_128359_("Status", this.status.getName());
        tag.m_128405_("CX", this.center.m_123341_());
        tag.m_128405_("CY", this.center.m_123342_());
        tag.m_128405_("CZ", this.center.m_123343_());
        ListTag listTag = new ListTag();

        for (UUID uuid : this.heroesOfTheVillage) {
            listTag.add(NbtUtils.m_129226_(uuid));
        }

        tag.m_128365_("HeroesOfTheVillage", listTag);
        return tag;
    }

    /**
     * PEACEFUL falls to the default and gets 0 groups, while tick stops any raid on PEACEFUL.
     */
    public int getNumGroups(Difficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return 3;
            case NORMAL:
                return 5;
            case HARD:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Odds by omen level: 2 gives 0.1, 3 gives 0.25, 4 gives 0.5, and 5 gives 0.75. Any other
     * level, including 0 and 1, gives 0.
     */
    public float getEnchantOdds() {
        int omenLevel = this.getBadOmenLevel();
        if (omenLevel == 2) {
            return 0.1F;
        } else if (omenLevel == 3) {
            return 0.25F;
        } else if (omenLevel == 4) {
            return 0.5F;
        } else {
            return omenLevel == 5 ? 0.75F : 0.0F;
        }
    }

    /**
     * Stored by UUID, so duplicates collapse and heroes are looked up again in the level on
     * victory.
     */
    public void addHeroOfTheVillage(Entity entity) {
        this.heroesOfTheVillage.add(entity.m_20148_());
    }

    static {
        RAID_BAR_VICTORY_COMPONENT = RAID_NAME_COMPONENT.m_6881_().m_130946_(" - ").m_7220_(VICTORY);
        RAID_BAR_DEFEAT_COMPONENT = RAID_NAME_COMPONENT.m_6881_().m_130946_(" - ").m_7220_(DEFEAT);
        // These squared radii are set here in the static block, not at their declarations.
        VALID_RAID_RADIUS_SQR = 9216;
        RAID_REMOVAL_THRESHOLD_SQR = 12544;
    }

    /**
     * Each constant pairs an entity type with per-wave spawn counts. spawnGroup iterates VALUES,
     * so a constant added through Forge's extensible-enum mechanism spawns too once init refreshes
     * the cache.
     */
    public enum RaiderType implements IExtensibleEnum {
        SPOILED_GINGERBREAD_MAN_ENTITY(ModEntityTypes.INSTANCE.getSPOILED_GINGERBREAD_MAN().get(), new int[]{6, 9, 9, 12, 12, 15, 15, 20}),
        SPOILED_GINGERBREAD_GOLEM_ENTITY(ModEntityTypes.INSTANCE.getSPOILED_GINGERBREAD_GOLEM().get(), new int[]{1, 1, 2, 3, 3, 3, 4, 4});

        /**
         * Cached copy of values() that init replaces, so it is deliberately not final.
         */
        static RaiderType[] VALUES = values();

        final EntityType<? extends AbstractSpoiledPatrolEntity> entityType;
        final int[] spawnsPerWaveBeforeBonus;

        RaiderType(EntityType<? extends AbstractSpoiledPatrolEntity> entityType, int[] spawnsPerWaveBeforeBonus) {
            this.entityType = entityType;
            this.spawnsPerWaveBeforeBonus = spawnsPerWaveBeforeBonus;
        }

        /**
         * Under Forge's IExtensibleEnum convention, the body of this factory is replaced when the
         * enum is extended, and the exception signals that this did not happen.
         */
        public static RaiderType create(String name, EntityType<? extends AbstractSpoiledPatrolEntity> typeIn, int[] waveCountsIn) {
            throw new IllegalStateException("Enum not extended");
        }

        @Deprecated
        @Override
        public void init() {
            VALUES = values();
        }
    }

    enum RaidStatus {
        ONGOING,
        VICTORY,
        LOSS,
        STOPPED;

        private static final RaidStatus[] VALUES = values();

        /**
         * Case-insensitive match against the constant names, with ONGOING for unknown text.
         * getName writes the lowercase name, so a save and load cycle returns the same status.
         */
        static RaidStatus getByName(String string) {
            for (RaidStatus raidStatus : VALUES) {
                if (string.equalsIgnoreCase(raidStatus.name())) {
                    return raidStatus;
                }
            }

            return ONGOING;
        }

        public String getName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
