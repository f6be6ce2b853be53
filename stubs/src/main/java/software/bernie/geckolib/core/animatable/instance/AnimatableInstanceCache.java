// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache.
package software.bernie.geckolib.core.animatable.instance;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;

public class AnimatableInstanceCache {
    /**
     * Each successful trigger is logged as controller:animName; GeckoLib lacks this list.
     */
    public final List<String> triggered = new ArrayList<>();
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        // uniqueId is ignored, so every id shares one manager.
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return (AnimatableManager<T>) manager;
    }

    public void triggerAnim(String controllerName, String animName) {
        for (AnimationController<?> controller : getManagerForId(0).getAnimationControllers().values()) {
            if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName)) {
                triggered.add(controller.getName() + ":" + animName);
                return;
            }
        }
    }
}
