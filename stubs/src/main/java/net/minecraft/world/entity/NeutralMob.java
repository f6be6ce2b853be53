// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.NeutralMob.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    UUID m_6120_();

    void m_6925_(UUID target);

    void m_6825_();

    LivingEntity m_5448_();

    void m_6710_(LivingEntity target);

    void setLastHurtByMob(LivingEntity entity);

    default void m_21678_(CompoundTag tag) {
        tag.m_128405_("AngerTime", m_6784_());
        if (m_6120_() != null) tag.m_128362_("AngryAt", m_6120_());
    }

    default void m_147285_(Level level, CompoundTag tag) {
        m_7870_(tag.m_128451_("AngerTime"));
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (!tag.m_128403_("AngryAt")) {
            m_6925_(null);
            return;
        }
        UUID uuid = tag.m_128342_("AngryAt");
        m_6925_(uuid);
        // Only a Mob is restored as the attacker here. Minecraft also sets the last attacking
        // player when the saved UUID belongs to a player.
        if (serverLevel.m_8791_(uuid) instanceof Mob mob) setLastHurtByMob(mob);
    }

    default void m_21666_(ServerLevel level, boolean updateAnger) {
        LivingEntity target = m_5448_();
        UUID uuid = m_6120_();
        if ((target == null || target.isDeadOrDying()) && uuid != null && level.m_8791_(uuid) instanceof Mob) {
            stopBeingAngry();
            return;
        }
        if (target != null && !Objects.equals(uuid, target.m_20148_())) {
            m_6925_(target.m_20148_());
            m_6825_();
        }
        if (m_6784_() > 0 && (target == null || !(target instanceof Player) || !updateAnger)) {
            m_7870_(m_6784_() - 1);
            if (m_6784_() == 0) stopBeingAngry();
        }
    }

    default void stopBeingAngry() {
        setLastHurtByMob(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
