// Stand-in for Forge 47's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> existing = (SpawnPlacements.SpawnPredicate<T>) SpawnPlacements.getPredicate(entityType);
        SpawnPlacements.SpawnPredicate<T> merged;
        if (existing == null || operation == Operation.REPLACE) merged = predicate;
        else if (operation == Operation.OR)
            merged = (type, level, spawnType, pos, random) -> existing.test(type, level, spawnType, pos, random) || predicate.test(type, level, spawnType, pos, random);
        else
            merged = (type, level, spawnType, pos, random) -> existing.test(type, level, spawnType, pos, random) && predicate.test(type, level, spawnType, pos, random);
        SpawnPlacements.register(entityType,
                placementType != null ? placementType : SpawnPlacements.getPlacementType(entityType),
                heightmap != null ? heightmap : SpawnPlacements.getHeightmapType(entityType), merged);
    }

    /**
     * Forge's enum also has AND, which requires both predicates; this stub lists only OR and
     * REPLACE.
     */
    public enum Operation {
        OR,
        REPLACE
    }
}
