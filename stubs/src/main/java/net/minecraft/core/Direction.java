// Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }
    public int getStepX() { return normal.m_123341_(); }
    public int getStepY() { return normal.m_123342_(); }
    public int getStepZ() { return normal.m_123343_(); }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here; Minecraft starts from Float.MIN_VALUE, giving NORTH.
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }
}
