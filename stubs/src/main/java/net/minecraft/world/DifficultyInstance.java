// Stand-in for Minecraft 1.20.1's net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    public Difficulty m_19048_() { return base; }
    public float m_19056_() { return effectiveDifficulty; }

    private static float calculate(Difficulty d, long levelTime, long inhabited, float moon) {
        if (d == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        float time = Mth.m_14036_((levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        float local = Mth.m_14036_(inhabited / 3600000.0F, 0.0F, 1.0F) * (d == Difficulty.HARD ? 1.0F : 0.75F);
        local += Mth.m_14036_(moon * 0.25F, 0.0F, time);
        if (d == Difficulty.EASY) {
            local *= 0.5F;
        }
        return d.m_19028_() * (0.75F + time + local);
    }
}
