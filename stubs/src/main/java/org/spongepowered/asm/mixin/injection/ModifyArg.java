// Stand-in for Mixin 0.8's org.spongepowered.asm.mixin.injection.ModifyArg.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface ModifyArg {
    String[] method();

    At at();

    /**
     * index has no default here; Mixin's defaults to -1.
     */
    int index();
}
