// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    public BlockBehaviour(Properties properties) { this.properties = properties; }

    @Deprecated
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        boolean isAir;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Strength and sound type are dropped in this stub, while Minecraft stores them on the
         * properties.
         */
        public Properties m_60978_(float strength) { return this; }

        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private static final FluidState EMPTY_FLUID = new FluidState();
        private final Block owner;

        protected BlockStateBase(Block owner) { this.owner = owner; }

        protected abstract BlockState asState();

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_60795_() { return owner.properties.isAir; }
        /**
         * Always empty here; in Minecraft a state such as a waterlogged one carries its own fluid.
         */
        public FluidState m_60819_() { return EMPTY_FLUID; }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit);
        }
    }
}
