// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth.
package net.minecraft.util;

public final class Mth {
    /**
     * Sine and cosine use exact Math here; Minecraft reads a precomputed table, so values differ
     * slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float d, float a, float b) { return a + d * (b - a); }
    public static double m_14139_(double d, double a, double b) { return a + d * (b - a); }
}
