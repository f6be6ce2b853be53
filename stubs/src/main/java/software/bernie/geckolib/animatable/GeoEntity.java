// Stand-in for GeckoLib 4's software.bernie.geckolib.animatable.GeoEntity.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Skips GeckoLib's server-side packet sync.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().triggerAnim(controllerName, animName);
    }
}
