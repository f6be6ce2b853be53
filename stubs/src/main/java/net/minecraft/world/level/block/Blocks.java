// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(Properties.m_284310_().air());
    /**
     * In this stub, explosion resistance equals the 1.5 hardness; Minecraft gives stone 6.0.
     */
    public static final Block STONE = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block OAK_DOOR = new Block(Properties.m_284310_().m_60978_(3.0F));
    public static final Block f_50125_ = new Block(Properties.m_284310_().m_60978_(0.1F).m_60918_(SoundType.SNOW));
    public static final Block f_50127_ = new Block(Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.SNOW));
}
