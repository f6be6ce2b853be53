// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;

    /**
     * Discards itemStack, which Minecraft's class keeps for its getter.
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
    }

    @Override public ParticleType<ItemParticleOption> getType() { return type; }
}
