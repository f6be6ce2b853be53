// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public boolean m_21824_() {
        return tame;
    }

    public void setTame(boolean tame) {
        this.tame = tame;
    }

    /**
     * Unlike Minecraft, this fires no taming advancement trigger for a server player.
     */
    public void m_21828_(Player player) {
        setTame(true);
        setOwnerUUID(player.m_20148_());
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean m_21825_() {
        return inSittingPose;
    }

    public void m_21837_(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only an owner stored as a UUID is read. Minecraft also converts an owner stored as a
        // name string.
        if (tag.m_128403_("Owner")) {
            setOwnerUUID(tag.m_128342_("Owner"));
            setTame(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
