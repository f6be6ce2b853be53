// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    protected final Mob mob;
    public double wantedX;
    public double wantedY;
    public double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = entity.m_20185_();
        this.wantedY = entity.m_20188_();
        this.wantedZ = entity.m_20189_();
    }
}
