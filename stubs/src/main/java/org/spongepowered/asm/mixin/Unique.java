// Stand-in for Mixin 0.8's org.spongepowered.asm.mixin.Unique.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Unique {
}
