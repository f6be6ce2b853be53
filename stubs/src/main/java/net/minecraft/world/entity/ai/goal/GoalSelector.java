// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.stream.Stream;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.getGoal() == goal) {
                if (wrapped.isRunning()) {
                    wrapped.stop();
                }
                availableGoals.remove(wrapped);
            }
        }
    }

    /**
     * Unlike the game's selector, this stub keeps no disabled flags, so no flag blocks a goal from
     * starting or forces a running goal to stop.
     */
    public void tick() {
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.isRunning() && !wrapped.getGoal().m_8045_()) {
                wrapped.stop();
            }
        }
        lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.isRunning() || !availableGoals.contains(wrapped)) {
                continue;
            }
            boolean free = wrapped.getGoal().m_7684_().stream().allMatch(flag -> {
                WrappedGoal holder = lockedFlags.get(flag);
                return holder == null || holder.canBeReplacedBy(wrapped);
            });
            if (free && wrapped.getGoal().m_8036_()) {
                for (Goal.Flag flag : wrapped.getGoal().m_7684_()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null && holder.isRunning()) {
                        holder.stop();
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.start();
            }
        }
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (wrapped.isRunning()) {
                wrapped.getGoal().m_8037_();
            }
        }
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    public Stream<WrappedGoal> getRunningGoals() {
        return availableGoals.stream().filter(WrappedGoal::isRunning);
    }
}
