// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        // Each block gets one state here; Minecraft builds a full state definition.
        defaultState = new BlockState(this);
    }

    public final BlockState m_49966_() { return defaultState; }
}
