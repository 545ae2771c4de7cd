// Stand-in for Mixin's @At (HEAD and TAIL are the points the stand-in agent knows).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();
}
