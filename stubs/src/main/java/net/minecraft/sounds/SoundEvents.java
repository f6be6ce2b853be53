// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public class SoundEvents {
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11928_ = register("entity.firework_rocket.blast");
    public static final SoundEvent f_11932_ = register("entity.firework_rocket.launch");
    public static final SoundEvent f_11948_ = register("entity.fox.hurt");
    public static final SoundEvent f_11950_ = register("entity.fox.sleep");
    public static final SoundEvent f_11963_ = register("entity.hoglin.step");
    public static final SoundEvent f_12284_ = register("entity.polar_bear.step");
    public static final SoundEvent f_12314_ = register("entity.player.attack.knockback");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final Holder.Reference<SoundEvent> f_12355_ = reference("event.raid.horn");
    public static final SoundEvent f_12356_ = register("entity.ravager.ambient");
    public static final SoundEvent f_12360_ = register("entity.ravager.hurt");
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");
    public static final SoundEvent f_12516_ = register("item.trident.return");
    public static final SoundEvent f_12547_ = register("block.wet_grass.step");
    public static final SoundEvent f_144063_ = register("entity.axolotl.hurt");
    public static final SoundEvent f_144151_ = register("entity.goat.step");
    public static final SoundEvent f_144205_ = register("entity.player.hurt_freeze");

    private static SoundEvent register(String name) {
        // Creates each event without adding it to any registry, unlike Minecraft, which registers
        // it in the sound event registry.
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }

    private static Holder.Reference<SoundEvent> reference(String name) {
        SoundEvent event = register(name);
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.SOUND_EVENT, event.m_11660_()), event);
    }
}
