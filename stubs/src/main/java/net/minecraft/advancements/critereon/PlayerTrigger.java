// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.PlayerTrigger.
package net.minecraft.advancements.critereon;

import java.util.*;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger implements CriterionTrigger<ServerPlayer> {
    private final ResourceLocation id;
    public final List<ServerPlayer> triggered = new ArrayList<>();

    public PlayerTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_7295_() {
        return id;
    }

    public void m_222618_(ServerPlayer player) {
        // Just records the player, unlike Minecraft, which runs matching advancement listeners.
        triggered.add(player);
    }
}
