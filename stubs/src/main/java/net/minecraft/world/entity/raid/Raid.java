// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.raid.Raid.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {
    private BlockPos center;
    private boolean stopped;
    private boolean loss;

    public BlockPos getCenter() {
        return center;
    }

    /**
     * Never set, so false.
     */
    public boolean m_37762_() {
        return stopped;
    }

    public boolean m_37768_() {
        return loss;
    }
}
