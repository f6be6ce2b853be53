// Stand-in for Forge 47's net.minecraftforge.event.ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ServerLevelAccessor;

public class ForgeEventFactory {
    public static boolean cancelAnimalTame;

    /**
     * No event is posted here; Forge fires an animal-tame event and returns true when a listener
     * cancels it.
     */
    public static boolean onAnimalTame(Animal animal, Player tamer) {
        return cancelAnimalTame;
    }

    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
                                                 MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag spawnTag) {
        return spawnData;
    }
}
