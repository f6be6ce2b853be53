// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    public LookControl(Mob mob) {
    }

    /**
     * This does nothing, while Minecraft's version sets a look target.
     */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
