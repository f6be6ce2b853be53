// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntityType.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
    public static final BlockEntityType<BannerBlockEntity> f_58935_ = new BlockEntityType<>("minecraft:banner");
    private final String id;

    private BlockEntityType(String id) { this.id = id; }
    @Override public String toString() { return id; }
}
