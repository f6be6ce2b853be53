// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20712_("player");
    public static final EntityType<Villager> VILLAGER = Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("villager");
    public static final EntityType<IronGolem> IRON_GOLEM = Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20702_(10).m_20712_("iron_golem");
    public static final EntityType<SnowGolem> SNOW_GOLEM = Builder.m_20704_(SnowGolem::new, MobCategory.MISC).m_20699_(0.7F, 1.9F).m_20702_(8).m_20712_("snow_golem");
    public static final EntityType<Zombie> ZOMBIE = Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("zombie");
    public static final EntityType<Ravager> f_20518_ = Builder.m_20704_(Ravager::new, MobCategory.MONSTER).m_20699_(1.95F, 2.2F).m_20702_(10).m_20712_("ravager");
    /**
     * No update interval is set, so the builder default of 3 applies where the game sets 20; the
     * constructor drops it either way.
     */
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20712_("item");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = Builder.<ExperienceOrb>m_20704_(null, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(6).m_20712_("experience_orb");

    static {
        DefaultAttributes.put(PLAYER, Player.createAttributes().m_22265_());
        DefaultAttributes.put(VILLAGER, Villager.createAttributes().m_22265_());
        DefaultAttributes.put(IRON_GOLEM, IronGolem.createAttributes().m_22265_());
        DefaultAttributes.put(SNOW_GOLEM, SnowGolem.m_29934_().m_22265_());
        DefaultAttributes.put(ZOMBIE, Zombie.m_34328_().m_22265_());
        DefaultAttributes.put(f_20518_, Ravager.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    /**
     * Category, tracking range and update interval are accepted but not stored, so unlike the
     * game's class this type cannot report them back.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int clientTrackingRange, int updateInterval) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /**
         * The id is ignored here; the game's builder uses it to look up the entity's data-fixer
         * type before building.
         */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, clientTrackingRange, updateInterval);
        }
    }
}
