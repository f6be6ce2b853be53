// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    protected final Mob mob;
    public Path path;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Skips pathfinding and never returns null, unlike the game's method.
     */
    public Path m_6570_(Entity entity, int accuracy) {
        return new Path(entity.m_20183_());
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(Path newPath, double speed) {
        if (newPath == null) {
            path = null;
            return false;
        }
        path = newPath;
        return true;
    }

    public boolean m_26571_() {
        return path == null || path.getTarget().equals(mob.m_20183_());
    }

    public void m_26573_() {
        path = null;
    }
}
