// Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.EntityAnchorArgument.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET,
        EYES;

        public Vec3 apply(Entity entity) {
            Vec3 position = entity.m_20182_();
            return this == FEET ? position : new Vec3(position.f_82479_, entity.m_20188_(), position.f_82481_);
        }
    }
}
