// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.LevelStorageSource.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.CompoundTag;

public class LevelStorageSource {
    /**
     * This stub holds tags in memory, where Minecraft's reads and writes a world folder.
     */
    public static class LevelStorageAccess {
        public final Map<String, CompoundTag> data = new HashMap<>();
    }
}
