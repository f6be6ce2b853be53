// Stand-in for Minecraft 1.20.1's net.minecraft.world.BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }
    public Component getName() { return name; }
    public void m_6456_(Component name) { this.name = name; }
    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }

    public enum BossBarColor {
        PINK,
        BLUE,
        RED,
        GREEN,
        YELLOW,
        PURPLE,
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS,
        NOTCHED_6,
        NOTCHED_10,
        NOTCHED_12,
        NOTCHED_20
    }
}
