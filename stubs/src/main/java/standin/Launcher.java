// Stand-in for the Forge mod loader: boots the mod on the stand-in host and runs a level.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.advancements.*;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import thedarkcolour.kotlinforforge.*;

public final class Launcher {
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(Registries.BLOCK, Registries.ITEM,
            Registries.f_279569_, Registries.ENTITY_TYPE, Registries.MOB_EFFECT, Registries.SOUND_EVENT);
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents = new LinkedHashMap<>();
    public static String modId;
    public static Object mod;
    public static EventBus modBus;

    public static synchronized void boot(boolean client) {
        if (mod != null) return;
        FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        try {
            URL modsToml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
            if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                // Only the first mods entry is used, where Forge loads every mod the file lists.
                modId = mods.get(0).get("modId");
            }
            modBus = new EventBus();
            KotlinModLoadingContext.set(new KotlinModLoadingContext(new KotlinEventBus(modBus)));
            URI uri = modsToml.toURI();
            String modClass;
            if (uri.getScheme().equals("jar")) {
                try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                    modClass = findModClass(jar.getPath("/"));
                }
            } else {
                modClass = findModClass(Path.of(uri).getParent().getParent());
            }
            mod = Class.forName(modClass).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        // RegisterEvent goes out only for these six registries, in this order, where Forge posts
        // it for every registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) modBus.post(new RegisterEvent(key));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>();
        for (ResourceLocation id : ForgeRegistries.byKey(Registries.f_279569_).getKeys())
            tabs.add(ResourceKey.m_135785_(Registries.f_279569_, id));
        // Besides the mod's own tabs, only the combat and food-and-drink tabs are filled; Forge
        // builds contents for every tab.
        tabs.addAll(List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.FOOD_AND_DRINKS));
        for (ResourceKey<CreativeModeTab> tab : tabs) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabContents.put(tab, List.copyOf(event.items));
        }
        if (client) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static String findModClass(Path root) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations)
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;") && annotation.values.contains(modId))
                        return node.name.replace('/', '.');
            }
        }
        throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") in " + root);
    }

    public static ServerLevel newLevel() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Runnable::run, null, server.getWorldData(), Level.OVERWORLD, null, null,
                false, 0L, new ArrayList<>(), true, null);
        // No terrain is generated: the level gets a 33 by 33 stone floor at y 63, with x and z
        // from -16 to 16, and one player is placed above it at 0.5, 64, 0.5.
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++) level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Player"));
        player.m_6034_(0.5, 64.0, 0.5);
        level.addNewPlayer(player);
        return level;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) {
        boolean client = List.of(args).contains("--client");
        int ticks = args.length > 0 && !args[args.length - 1].equals("--client") ? Integer.parseInt(args[args.length - 1]) : 100;
        boot(client);
        System.out.println("Booted " + modId + " (" + mod.getClass().getName() + ") as " + FMLEnvironment.dist);
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            IForgeRegistry<?> registry = ForgeRegistries.byKey((ResourceKey) key);
            List<String> names = registry.getKeys().stream()
                    .filter(k -> k.getNamespace().equals(modId)).map(ResourceLocation::getPath).toList();
            System.out.println("  " + key.m_135782_() + " (" + names.size() + "): " + String.join(", ", names));
        }
        for (Map.Entry<ResourceKey<CreativeModeTab>, List<Item>> tab : tabContents.entrySet()) {
            CreativeModeTab registered = ForgeRegistries.byKey(Registries.f_279569_).getValue(tab.getKey().m_135782_());
            String title = registered == null ? "" : " \"" + registered.getDisplayName().getString() + "\", icon " + registered.getIconItem();
            System.out.println("  creative tab " + tab.getKey().m_135782_() + title + ", items from the mod: " + tab.getValue());
        }
        for (CriterionTrigger<?> trigger : CriteriaTriggers.all())
            if (trigger.m_7295_().getNamespace().equals(modId)) System.out.println("  criterion trigger " + trigger.m_7295_());
        if (client) for (EntityType<?> type : EntityRenderers.PROVIDERS.keySet())
            System.out.println("  entity renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(type));
        ServerLevel level = newLevel();
        System.out.println("Level " + level.m_46472_().m_135782_() + " made, woven with " + List.of(level.getClass().getInterfaces()));
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
        System.out.println("After " + ticks + " ticks: game time " + level.m_46467_() + ", day time " + level.m_8044_());
        Map<String, Integer> counts = new TreeMap<>();
        for (Entity entity : level.entities) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            counts.merge(key == null ? entity.getClass().getSimpleName() : key.toString(), 1, Integer::sum);
        }
        System.out.println("  entities: " + counts);
        Map<String, Integer> sounds = new TreeMap<>();
        for (SoundEvent sound : level.sounds) sounds.merge(sound.toString(), 1, Integer::sum);
        System.out.println("  sounds: " + sounds);
    }
}
