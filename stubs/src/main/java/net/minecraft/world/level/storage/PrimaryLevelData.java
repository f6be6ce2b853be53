// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.PrimaryLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.*;

public class PrimaryLevelData implements ServerLevelData {
    private final GameRules gameRules = new GameRules();
    /**
     * This stub starts at survival and normal difficulty; Minecraft takes both from the world's
     * settings.
     */
    private GameType gameType = GameType.SURVIVAL;
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;
    private long dayTime;

    public GameType getGameType() { return gameType; }
    @Override public void m_5458_(GameType type) { gameType = type; }
    @Override public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    @Override public GameRules getGameRules() { return gameRules; }
    @Override public long getGameTime() { return gameTime; }
    @Override public void setGameTime(long time) { gameTime = time; }
    @Override public long getDayTime() { return dayTime; }
    @Override public void setDayTime(long time) { dayTime = time; }
}
