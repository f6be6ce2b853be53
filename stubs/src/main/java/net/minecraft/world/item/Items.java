// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * These items are plain Items in this stub, so none of them places, throws or launches
     * anything, unlike Minecraft's block and item subclasses for them.
     */
    public static final Item f_42047_ = register("carved_pumpkin", new Item(new Item.Properties()));
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42572_ = register("cookie",
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
    public static final Item f_42660_ = register("white_banner", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
