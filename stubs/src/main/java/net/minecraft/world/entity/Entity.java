// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public final SynchedEntityData f_19804_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19862_;
    public int invulnerableTime;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private int ticksFrozen;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0.0, 0.0, 0.0);
    }

    protected void m_8097_() {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void m_8119_() {
        f_19797_++;
        m_6075_();
    }

    /**
     * Only the previous rotations are stored here, while Minecraft's base tick also updates fire,
     * fluid state and the check for falling below the world.
     */
    public void m_6075_() {
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double w = m_20205_() / 2.0;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20208_(double scale) {
        return m_20185_() + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return m_20186_() + m_20206_() * f_19796_.m_188500_();
    }

    public double m_20262_(double scale) {
        return m_20189_() + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public float getEyeHeight() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return m_20186_() + getEyeHeight();
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_246865_(Vec3 motion) {
        m_20256_(deltaMovement.m_82549_(motion));
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /**
     * Unlike Minecraft, this does not set the head yaw to match the new body yaw.
     */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.f_82479_ - from.f_82479_;
        double dy = target.f_82480_ - from.f_82480_;
        double dz = target.f_82481_ - from.f_82481_;
        m_146926_(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)))));
        m_146922_(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    private static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public double m_20238_(Vec3 pos) {
        return position.m_82557_(pos);
    }

    public double m_20275_(double x, double y, double z) {
        return m_20238_(new Vec3(x, y, z));
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.position);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    /**
     * Only the first reason is recorded. Minecraft's removal also dismounts the entity and its
     * passengers and notifies the level's entity callback.
     */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean m_271807_() {
        return m_6084_() && isPickable();
    }

    public boolean m_7341_(Entity vehicle) {
        return !m_6144_();
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    /**
     * The damage source is ignored here. Minecraft also weighs the damage type, such as damage
     * that bypasses invulnerability or fire against fire-immune entities.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return m_213877_() || invulnerable;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void m_146917_(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemEntity m_19998_(ItemLike item) {
        return spawnAtLocation(new ItemStack(item));
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity entity = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        entity.setDefaultPickUpDelay();
        level.m_7967_(entity);
        return entity;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_216990_(SoundEvent sound) {
        if (sound != null) m_5496_(sound, 1.0F, 1.0F);
    }

    /**
     * There is no silent check here, whereas Minecraft plays nothing for a silent entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_146852_(GameEvent event, Entity source) {
    }

    public void m_7822_(byte event) {
    }

    /**
     * The key layout differs from Minecraft, which writes position and rotation as lists under Pos
     * and Rotation, along with motion, air, fire and other fields, so the tags are not
     * interchangeable.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    public CompoundTag serializeNBT() {
        return saveWithoutId(new CompoundTag());
    }

    public void deserializeNBT(CompoundTag tag) {
        load(tag);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
