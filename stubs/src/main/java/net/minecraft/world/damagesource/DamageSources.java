// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * New source per call; the game returns one prebuilt instance.
     */
    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC, null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }

    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(DamageTypes.THROWN, projectile, thrower);
    }

    public DamageSource m_269036_(Entity source, Entity cause) {
        return new DamageSource(source != null && cause != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, source, cause);
    }
}
