// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.RawAnimation.
package software.bernie.geckolib.core.animation;

import java.util.*;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        animationList.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        animationList.add(new Stage(animationName, true));
        return this;
    }

    @Override
    public String toString() {
        return "RawAnimation" + animationList;
    }

    /**
     * GeckoLib's stages hold a loop type and wait time, not a boolean.
     */
    public record Stage(String animationName, boolean loop) {
    }
}
