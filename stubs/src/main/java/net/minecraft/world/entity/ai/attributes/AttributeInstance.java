// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private double baseValue;
    private final Map<Object, Double> totalMultipliers = new HashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public void addTransientModifier(Object source, double amount) {
        totalMultipliers.put(source, amount);
    }

    public void removeModifier(Object source) {
        totalMultipliers.remove(source);
    }

    /**
     * Only multiplies; Minecraft also adds, applies base multipliers and clamps the result to the
     * attribute's range.
     */
    public double getValue() {
        double value = baseValue;
        for (double amount : totalMultipliers.values()) value *= 1.0 + amount;
        return value;
    }
}
