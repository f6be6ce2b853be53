// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class MinecraftServer {
    private final PrimaryLevelData worldData = new PrimaryLevelData();
    private GameProfile singleplayerProfile;

    public PrimaryLevelData getWorldData() { return worldData; }
    public boolean m_129792_() { return singleplayerProfile != null; }
    public GameType m_130008_() { return worldData.getGameType(); }
    /**
     * Ignores forced, the difficulty lock and hardcore, all of which Minecraft checks.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { worldData.setDifficulty(difficulty); }
}
