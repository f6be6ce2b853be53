// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    boolean m_203565_(ResourceKey<T> key);

    static <T> Holder<T> m_205709_(T value) { return new Reference<>(null, value); }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T m_203334_() { return value; }
        /**
         * Always false here; Minecraft's reference holder reports the tags bound to it.
         */
        @Override public boolean m_203656_(TagKey<T> tag) { return false; }
        @Override public boolean m_203565_(ResourceKey<T> key) { return key.equals(this.key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
