// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stat;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Object> stats = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    public boolean spectator;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        if (gameProfile.getId() != null) setUUID(gameProfile.getId());
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        m_146922_(yRot);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    /**
     * Fixed at 1.62, whereas in the game crouching or swimming lowers the eye.
     */
    public float getEyeHeight() {
        return 1.62F;
    }

    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable || m_7500_() || m_5833_()) return false;
        return super.m_6469_(source, amount);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.m_8020_(Inventory.SLOT_OFFHAND);
            default -> inventory.m_8020_(Inventory.INVENTORY_SIZE + slot.getIndex());
        };
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.setItem(Inventory.SLOT_OFFHAND, stack);
            default -> inventory.setItem(Inventory.INVENTORY_SIZE + slot.getIndex(), stack);
        }
    }

    public void m_36246_(Stat<?> stat) {
        stats.add(stat);
    }

    public void m_36220_(ResourceLocation stat) {
        stats.add(stat);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Unlike the game, never falls back to using the held item on the entity when both calls pass.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        InteractionResult result = entity.m_7111_(this, entity.m_20182_(), hand);
        return result == InteractionResult.PASS ? entity.m_6096_(this, hand) : result;
    }

    /**
     * Deals only the attribute value, with none of the game's attack-strength scaling, criticals
     * or sweeps.
     */
    public void attack(Entity target) {
        float damage = (float) m_21204_().m_22181_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().m_269075_(this), damage)) m_21335_(target);
    }
}
