// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public String getKey() {
        return args == null ? null : text;
    }

    @Override
    public String getString() {
        // Starts from a translation's raw key and ignores args; Minecraft resolves the key through
        // the loaded language and fills the args in.
        StringBuilder builder = new StringBuilder(text);
        for (Component sibling : siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.siblings.addAll(siblings);
        copy.style.addAll(style);
        return copy;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.literal(text));
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    @Override
    public String toString() {
        return args == null ? "literal{" + text + "}" : "translation{key='" + text + "', args=" + Arrays.toString(args) + "}";
    }
}
