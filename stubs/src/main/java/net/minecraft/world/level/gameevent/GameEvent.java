// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.gameevent.GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157806_ = new GameEvent("eat");
    public static final GameEvent f_157812_ = new GameEvent("explode");
    private final String name;

    public GameEvent(String name) { this.name = name; }
    @Override public String toString() { return "Game Event{ " + name + "}"; }
}
