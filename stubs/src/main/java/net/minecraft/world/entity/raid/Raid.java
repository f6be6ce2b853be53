// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.raid.Raid.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class Raid {
    private final int id;
    private final ServerLevel level;
    private final BlockPos center;
    private boolean stopped;
    private boolean loss;

    public Raid(int id, ServerLevel level, BlockPos center) {
        this.id = id;
        this.level = level;
        this.center = center;
    }

    public int getId() {
        return id;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getCenter() {
        return center;
    }

    public void stop() {
        stopped = true;
    }

    public void setLoss(boolean loss) {
        this.loss = loss;
    }

    public boolean m_37762_() {
        return stopped;
    }

    public boolean m_37768_() {
        return loss;
    }
}
