// Stand-in for Minecraft 1.20.1's net.minecraft.util.TimeUtil.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public final class TimeUtil {
    public static UniformInt m_145020_(int min, int max) { return UniformInt.of(min * 20, max * 20); }
}
