// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.OwnableEntity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface OwnableEntity {
    UUID getOwnerUUID();

    Level m_9236_();

    default LivingEntity m_269323_() {
        UUID uuid = getOwnerUUID();
        if (uuid == null) return null;
        for (Player player : m_9236_().m_6907_()) {
            if (uuid.equals(player.m_20148_())) return player;
        }
        return null;
    }
}
