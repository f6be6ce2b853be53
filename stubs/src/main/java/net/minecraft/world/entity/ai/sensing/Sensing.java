// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.sensing.Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.*;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Recomputes every call; the game's class caches each answer until its next tick.
     */
    public boolean m_148306_(Entity entity) {
        if (entity.m_9236_() != mob.m_9236_()) {
            return false;
        }
        Vec3 from = new Vec3(mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
        Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        if (to.m_82557_(from) > 128.0 * 128.0) {
            return false;
        }
        return mob.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).m_6662_() == HitResult.Type.MISS;
    }
}
