// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
