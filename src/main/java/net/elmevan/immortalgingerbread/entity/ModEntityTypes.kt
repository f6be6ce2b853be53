/*
 * Declares the mod's entity types through a Forge DeferredRegister under the immortalgingerbread
 * namespace, then answers two Forge events with data about those types. Each RegistryObject field
 * is a lazy handle: its lambda runs only when the entity registry is filled, and .get() is usable
 * only after that. onRegisterEntityAttributes gives an attribute set to each of the five creature
 * types, and onRegisterSpawnPlacement gives the spoiled snowman a spawn rule limited to a time
 * window.
 */
package net.elmevan.immortalgingerbread.entity

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.animal.SnowGolem
import net.minecraft.world.entity.monster.Zombie
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraftforge.event.entity.EntityAttributeCreationEvent
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity
import net.elmevan.immortalgingerbread.entity.projectile.SpoiledSnowballProjectileEntity
import net.elmevan.immortalgingerbread.entity.raid.SpoiledRaid

object ModEntityTypes {
    /**
     * Every field below registers through this instance, and Kotlin initialises object properties
     * from top to bottom, so this declaration must stay first.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val REGISTER: DeferredRegister<EntityType<*>> = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "immortalgingerbread")

    /**
     * Both projectile types use MobCategory.MISC and the same pair of 0.25f values. This one
     * passes 20 to setUpdateInterval, while the snowball passes 10.
     */
    val GINGERBREAD_BAZOOKA_PROJECTILE: RegistryObject<EntityType<GingerbreadBazookaProjectileEntity>> =
        REGISTER.register("gingerbread_bazooka_projectile") {
            // In Kotlin, null.toString() evaluates to the string "null", so every builder chain in
            // this object receives that literal as its last argument.
            EntityType.Builder.m_20704_(::GingerbreadBazookaProjectileEntity, MobCategory.MISC)
                .m_20699_(0.25f, 0.25f).setUpdateInterval(20).m_20702_(4).m_20712_(null.toString())
        }
    /**
     * The registry id here is spoiled_snowball, which differs from the field name. Lookups by id
     * must use spoiled_snowball.
     */
    val SPOILED_SNOWBALL_PROJECTILE: RegistryObject<EntityType<SpoiledSnowballProjectileEntity>> =
        REGISTER.register("spoiled_snowball") {
            EntityType.Builder.m_20704_(::SpoiledSnowballProjectileEntity, MobCategory.MISC)
                .m_20699_(0.25f, 0.25f).setUpdateInterval(10).m_20702_(4).m_20712_(null.toString())
        }
    /**
     * This is the only type placed in MobCategory.MONSTER; every other type in this object uses
     * MISC.
     */
    val SPOILED_SNOWMAN: RegistryObject<EntityType<SpoiledSnowmanEntity>> = REGISTER.register("spoiled_snowman") {
        EntityType.Builder.m_20704_(::SpoiledSnowmanEntity, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.85f).m_20712_(null.toString())
    }
    val GENTLEMAN_SNOWMAN: RegistryObject<EntityType<GentlemanSnowmanEntity>> = REGISTER.register("gentleman_snowman") {
        EntityType.Builder.m_20704_(::GentlemanSnowmanEntity, MobCategory.MISC)
            .m_20699_(0.6f, 1.85f).m_20712_(null.toString())
    }
    val SPOILED_GINGERBREAD_MAN: RegistryObject<EntityType<SpoiledGingerbreadManEntity>> =
        REGISTER.register("spoiled_gingerbread_man") {
            EntityType.Builder.m_20704_(::SpoiledGingerbreadManEntity, MobCategory.MISC)
                .m_20699_(0.6f, 1.0f).m_20712_(null.toString())
        }
    val GINGERBREAD_GOLEM: RegistryObject<EntityType<GingerbreadGolemEntity>> =
        REGISTER.register("gingerbread_golem") {
            EntityType.Builder.m_20704_(::GingerbreadGolemEntity, MobCategory.MISC)
                .m_20699_(0.65f, 0.9375f).m_20712_(null.toString())
        }
    val SPOILED_GINGERBREAD_GOLEM: RegistryObject<EntityType<SpoiledGingerbreadGolemEntity>> =
        REGISTER.register("spoiled_gingerbread_golem") {
            EntityType.Builder.m_20704_(::SpoiledGingerbreadGolemEntity, MobCategory.MISC)
                .m_20699_(1.0f, 2.0f).m_20712_(null.toString())
        }

    /**
     * Each put pairs a registered type with an attribute set. Because .get() resolves the type,
     * this handler must run after the entity registry has been filled.
     */
    @Suppress("unused")
    fun onRegisterEntityAttributes(event: EntityAttributeCreationEvent) {
        with(event) {
            // Starts from SnowGolem's base set and pairs four Attributes fields with values. The
            // gentleman snowman below reuses that base but sets only two.
            put(
                SPOILED_SNOWMAN.get(),
                SnowGolem.m_29934_()
                    .m_22268_(Attributes.f_22276_, 20.0)
                    .m_22268_(Attributes.f_22277_, 20.0)
                    .m_22268_(Attributes.f_22281_, 3.0)
                    .m_22268_(Attributes.f_22279_, 0.22)
                    .m_22265_()
            )
            put(
                GENTLEMAN_SNOWMAN.get(),
                SnowGolem.m_29934_()
                    .m_22268_(Attributes.f_22276_, 10.0)
                    .m_22268_(Attributes.f_22281_, 3.0)
                    .m_22265_()
            )
            // Uses Zombie's base set, unlike the snowmen, which build on SnowGolem's, and the
            // golems, which build on Mob's.
            put(
                SPOILED_GINGERBREAD_MAN.get(),
                Zombie.m_34328_()
                    .m_22268_(Attributes.f_22276_, 15.0)
                    .m_22268_(Attributes.f_22281_, 2.0)
                    .m_22268_(Attributes.f_22279_, 0.31)
                    .m_22268_(Attributes.f_22277_, 35.0)
                    .m_22265_()
            )
            put(
                GINGERBREAD_GOLEM.get(),
                Mob.m_21552_()
                    .m_22268_(Attributes.f_22276_, 60.0)
                    .m_22268_(Attributes.f_22281_, 5.0)
                    .m_22268_(Attributes.f_22279_, 0.315)
                    .m_22265_()
            )
            // This is the only entry that sets f_22282_, and it has the largest f_22276_ value,
            // 150.0.
            put(
                SPOILED_GINGERBREAD_GOLEM.get(),
                Mob.m_21552_()
                    .m_22268_(Attributes.f_22276_, 150.0)
                    .m_22268_(Attributes.f_22281_, 3.0)
                    .m_22268_(Attributes.f_22282_, 4.0)
                    .m_22268_(Attributes.f_22279_, 0.23)
                    .m_22268_(Attributes.f_22277_, 64.0)
                    .m_22265_()
            )
        }
    }

    @Suppress("unused")
    fun onRegisterSpawnPlacement(event: SpawnPlacementRegisterEvent) {
        with(event) {
            // The predicate takes the level value modulo SpoiledRaid.TICKS_PER_DAY and accepts
            // remainders from 13000 up to but not including 23000, so 13000 passes and 23000
            // fails. In Kotlin a negative value gives a negative remainder, which fails.
            // Operation.OR joins this predicate with any predicate already registered for the
            // type, so either one can allow the spawn.
            @Suppress("RemoveRedundantQualifierName")
            register(
                SPOILED_SNOWMAN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                { _, world, _, _, _ ->
                    // Spawns only during the night part of the day cycle
                    val timeOfLevel = world.m_8044_() % SpoiledRaid.TICKS_PER_DAY
                    (13000L <= timeOfLevel && timeOfLevel < 23000L)
                },
                SpawnPlacementRegisterEvent.Operation.OR
            )
        }
    }
}
