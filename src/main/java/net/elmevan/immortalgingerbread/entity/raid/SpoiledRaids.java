/*
 * Holds one level's spoiled raids by id as saved data and drives them. tick drops stopped raids
 * and ticks the rest. createOrExtendRaid reuses the nearest active raid around a player or builds
 * a new one, then calls absorbBadOmen on it, unless the raid has started and is already at its
 * cap. load and m_7176_ carry the id counter, the tick count and every raid through one tag.
 * m_77762_ is called after map changes and on every 200th tick.
 */
package net.elmevan.immortalgingerbread.entity.raid;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.SavedData;
import net.elmevan.immortalgingerbread.effect.ModMobEffects;

public class SpoiledRaids extends SavedData {
    private final Map<Integer, SpoiledRaid> raidMap = Maps.newHashMap();
    private final ServerLevel level;
    /**
     * It is pre-incremented before use, so the first new raid of a fresh instance gets id 2.
     */
    private int nextAvailableID;
    private int tick;

    public SpoiledRaids(ServerLevel level) {
        this.level = level;
        this.nextAvailableID = 1;
        this.m_77762_();
    }

    public void tick() {
        ++this.tick;
        Iterator<SpoiledRaid> iterator = this.raidMap.values().iterator();

        while (iterator.hasNext()) {
            SpoiledRaid raid = iterator.next();
            if (raid.isStopped()) {
                // Removing through the iterator lets stopped raids leave the map mid-loop without
                // a ConcurrentModificationException.
                iterator.remove();
                this.m_77762_();
            } else {
                raid.tick();
            }
        }

        // Besides the calls after map changes, m_77762_ also runs on ticks 200, 400 and so on.
        if (this.tick % 200 == 0) {
            this.m_77762_();
        }
    }

    @Nullable
    public SpoiledRaid createOrExtendRaid(ServerPlayer player) {
        if (player.m_5833_()) {
            return null;
        }

        SpoiledRaid raid = this.getNearbyRaid(player.m_20183_(), SpoiledRaid.VALID_RAID_RADIUS_SQR);
        if (raid == null) {
            // A new raid is not in the map yet; it is stored below only because it has not
            // started.
            raid = new SpoiledRaid(++this.nextAvailableID, this.level, SectionPos.m_123199_(player.m_20183_()).m_123250_());
        }

        boolean absorb = false;
        if (!raid.isStarted()) {
            // For a raid found by getNearbyRaid this does nothing, since the raid is already
            // stored under its id.
            this.raidMap.putIfAbsent(raid.getId(), raid);
            absorb = true;
        } else if (raid.getBadOmenLevel() < raid.getMaxBadOmenLevel()) {
            absorb = true;
        } else {
            // A started raid already at getMaxBadOmenLevel absorbs nothing; m_21195_ is called on
            // the player with SUGAR_RUSH instead, and the raid is still returned.
            player.m_21195_(ModMobEffects.INSTANCE.getSUGAR_RUSH().get());
        }

        if (absorb) {
            raid.absorbBadOmen(player);
        }

        this.m_77762_();
        return raid;
    }

    @Nullable
    public SpoiledRaid get(int id) {
        return this.raidMap.get(id);
    }

    @Nullable
    public SpoiledRaid getNearbyRaid(BlockPos blockPos, int maxDistanceSqr) {
        SpoiledRaid nearest = null;
        // Because the search starts at the bound, only raids strictly closer than maxDistanceSqr
        // qualify. On a tie, the first raid iterated is kept.
        double nearestDistance = maxDistanceSqr;

        for (SpoiledRaid raid : this.raidMap.values()) {
            double distance = raid.getCenter().m_123331_(blockPos);
            if (raid.isActive() && distance < nearestDistance) {
                nearest = raid;
                nearestDistance = distance;
            }
        }

        return nearest;
    }

    public static SpoiledRaids load(ServerLevel level, CompoundTag tag) {
        SpoiledRaids raids = new SpoiledRaids(level);
        raids.nextAvailableID = tag.m_128451_("NextAvailableID");
        raids.tick = tag.m_128451_("Tick");
        ListTag listTag = tag.m_128437_("Raids", 10);

        for (int i = 0; i < listTag.size(); ++i) {
            SpoiledRaid raid = new SpoiledRaid(level, (CompoundTag) listTag.get(i));
            // Raids are keyed by their stored id, so if two entries share an id, the later one
            // replaces the earlier.
            raids.raidMap.put(raid.getId(), raid);
        }

        return raids;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("NextAvailableID", this.nextAvailableID);
        tag.m_128405_("Tick", this.tick);
        ListTag listTag = new ListTag();

        // Stopped raids still in the map are saved too, because only tick removes them.
        for (SpoiledRaid raid : this.raidMap.values()) {
            listTag.add(raid.save(new CompoundTag()));
        }

        tag.m_128365_("Raids", listTag);
        return tag;
    }

    public static String getFileId(Holder<DimensionType> dimensionType) {
        // Levels whose type is f_223540_ get their own saved-data name, so their raids are kept
        // apart.
        return dimensionType.m_203565_(BuiltinDimensionTypes.f_223540_) ? "spoiled_raids_end" : "spoiled_raids";
    }
}
