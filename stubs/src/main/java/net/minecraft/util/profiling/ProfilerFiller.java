// Stand-in for Minecraft 1.20.1's net.minecraft.util.profiling.ProfilerFiller.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    default void m_6180_(String name) { }
    default void m_7238_() { }
    default void m_6182_(String name) { }
}
