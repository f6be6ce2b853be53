// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        // Unlike Minecraft, the orb gets no random rotation or starting motion.
        m_6034_(x, y, z);
        this.value = value;
    }
}
