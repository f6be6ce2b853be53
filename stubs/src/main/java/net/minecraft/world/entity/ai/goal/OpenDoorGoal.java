// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.OpenDoorGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.block.Blocks;

public class OpenDoorGoal extends Goal {
    protected final Mob mob;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        // Checks only oak doors at the mob's block, unlike the game's path-based check.
        return mob.m_21573_() instanceof GroundPathNavigation navigation && navigation.canOpenDoors
                && mob.f_19862_ && (mob.m_9236_().m_8055_(mob.m_20183_()).m_60713_(Blocks.OAK_DOOR)
                || mob.m_9236_().m_8055_(mob.m_20183_().m_7494_()).m_60713_(Blocks.OAK_DOOR));
    }
}
