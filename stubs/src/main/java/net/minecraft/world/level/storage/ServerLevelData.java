// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.ServerLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.*;

public interface ServerLevelData {
    void m_5458_(GameType type);

    Difficulty getDifficulty();

    GameRules getGameRules();

    long getGameTime();

    void setGameTime(long time);

    long getDayTime();

    void setDayTime(long time);
}
