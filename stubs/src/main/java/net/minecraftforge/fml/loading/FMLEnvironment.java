// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed default here; Forge sets it from the launched side.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
