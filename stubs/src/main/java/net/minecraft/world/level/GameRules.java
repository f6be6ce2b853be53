// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameRules.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", () -> new BooleanValue(true));
    public static final Key<BooleanValue> f_46124_ = new Key<>("doPatrolSpawning", () -> new BooleanValue(true));
    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> key.factory.get()); }
    public boolean m_46207_(Key<BooleanValue> key) { return getRule(key).get(); }

    public static final class Key<T> {
        private final Supplier<T> factory;

        Key(String id, Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }
        public boolean get() { return value; }
        /**
         * The server argument is ignored here; Minecraft also passes it to the rule's change
         * callback.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
