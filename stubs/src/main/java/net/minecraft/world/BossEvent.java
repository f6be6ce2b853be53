// Stand-in for Minecraft 1.20.1's net.minecraft.world.BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected float progress = 1.0F;

    /**
     * Discards name, color and overlay, which Minecraft's BossEvent stores.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { }
    public void m_6456_(Component name) { }
    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }

    public enum BossBarColor {
        WHITE
    }

    public enum BossBarOverlay {
        NOTCHED_12
    }
}
