// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTrigger.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTrigger<T> {
    ResourceLocation m_7295_();
}
