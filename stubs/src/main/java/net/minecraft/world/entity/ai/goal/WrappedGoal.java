// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.WrappedGoal.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal getGoal() {
        return goal;
    }

    public boolean isRunning() {
        return running;
    }

    boolean canBeReplacedBy(WrappedGoal other) {
        return goal.m_6767_() && other.priority < priority;
    }

    void start() {
        running = true;
        goal.m_8056_();
    }

    /**
     * Unlike the game's, does not check running first, so repeats call the hook again.
     */
    void stop() {
        running = false;
        goal.m_8041_();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WrappedGoal wrapped && wrapped.goal.equals(goal);
    }

    @Override
    public int hashCode() {
        return goal.hashCode();
    }
}
