// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item (with Forge 47's additions).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
        if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(extensions -> { });
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    public boolean isEdible() {
        return foodProperties != null;
    }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + (key == null ? "unregistered" : key.toString().replace(':', '.').replace('/', '.'));
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /**
     * Edible items always start being used here, while Minecraft first checks whether the player
     * can eat and fails if not.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!isEdible()) return InteractionResultHolder.pass(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * No hunger or saturation is restored in this stub, unlike Minecraft, where eating feeds a
     * player's food data and can play a burp sound.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!isEdible()) return stack;
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11912_, SoundSource.NEUTRAL,
                1.0F, 1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.4F);
        if (!level.f_46443_) {
            for (Map.Entry<MobEffectInstance, Float> effect : foodProperties.getEffects())
                if (level.f_46441_.m_188501_() < effect.getValue()) entity.m_7292_(effect.getKey());
        }
        if (entity instanceof Player player) player.m_36246_(Stats.f_12982_.m_12902_(this));
        if (!(entity instanceof Player player && player.m_150110_().f_35937_)) stack.m_41774_(1);
        entity.m_146852_(GameEvent.f_157806_, entity);
        return stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public int m_8105_(ItemStack stack) {
        return isEdible() ? 32 : 0;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return isEdible() ? UseAnim.EAT : UseAnim.NONE;
    }

    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return false;
    }

    public boolean isRepairable(ItemStack stack) {
        return canBeDepleted();
    }

    public boolean m_8120_(ItemStack stack) {
        return getMaxStackSize() == 1 && canBeDepleted();
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties foodProperties;

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
