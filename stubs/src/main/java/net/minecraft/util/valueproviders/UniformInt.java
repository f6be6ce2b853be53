// Stand-in for Minecraft 1.20.1's net.minecraft.util.valueproviders.UniformInt.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) { return new UniformInt(min, max); }
    public int m_214085_(RandomSource random) { return min + random.m_188503_(max - min + 1); }
}
