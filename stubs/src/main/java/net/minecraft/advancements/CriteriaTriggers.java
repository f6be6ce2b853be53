// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriteriaTriggers.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Keeps registration order for all(), which the game's hash map does not.
     */
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.containsKey(trigger.m_7295_()))
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static Iterable<? extends CriterionTrigger<?>> all() {
        return CRITERIA.values();
    }

    public static CriterionTrigger<?> getCriterion(ResourceLocation id) {
        return CRITERIA.get(id);
    }
}
