// Stand-in for Mixin 0.8's org.spongepowered.asm.mixin.injection.At.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();

    String target() default "";
}
