package net.elmevan.immortalgingerbread.util;

import java.util.function.Consumer;

/**
 * <p>
 *     EventableTimer
 * </p>
 *
 * Pattern: builder pattern
 *
 * @implNote
 * <p>
 * Most common methods:
 * <code>
 *     EventableTimer timer = new EventableTimer(this::runnableEndAnimationConsumer);
 *
 *     // When we want to specify method for "runnableStartAnimation" (runs when animation is started)
 *     timer.onStartAnimation(this::runnableStartAnimationConsumer)
 *
 *     // Same as onStartAnimation, without returning the timer
 *     timer.setOnStartAnimation(this::runnableStartAnimationConsumer)
 *
 *     // Plays the animation. "runnableStartAnimation" is triggered right away
 *     // WARN: This only works when no animation is running, otherwise an error is printed
 *     timer.startAnimation(animationState, ticksDuration)
 *
 *     // Updates special tick logic.
 *     timer.update()
 * </code>
 * </p>
 */
public class EventableTimer {

    public static final int NONE_ANIMATION = -1;

    public int ticks = 0;
    public int ticksDuration = 0;
    public int currentAnimationState = NONE_ANIMATION;

    private Consumer<Integer> runnableEndAnimation = s -> {};
    private Consumer<Integer> runnableStartAnimation = s -> {};

    public EventableTimer(Consumer<Integer> runnableEndAnimation) {
        this.runnableEndAnimation = runnableEndAnimation;
    }

    /**
     * <p>
     *     Sets the {@link EventableTimer#runnableStartAnimation} field.
     * </p>
     *
     * @param runnableStartAnimation consumer of start animation that will be called when animation starts.
     *
     * @return return this (EventableTimer).
     */
    public EventableTimer onStartAnimation(Consumer<Integer> runnableStartAnimation) {
        this.setOnStartAnimation(runnableStartAnimation);
        return this;
    }

    /**
     * <p>
     *     Sets the {@link EventableTimer#runnableEndAnimation} field.
     * </p>
     *
     * @param runnableEndAnimation consumer of end animation that will be called when animation ends.
     *
     * @return return this (EventableTimer).
     */
    public EventableTimer onEndAnimation(Consumer<Integer> runnableEndAnimation) {
        this.setOnEndAnimation(runnableEndAnimation);
        return this;
    }

    /**
     * <p>
     *     Sets the {@link EventableTimer#runnableStartAnimation} field.
     * </p>
     *
     * @param runnableStartAnimation consumer of start animation that will be called when animation starts.
     */

    public void setOnStartAnimation(Consumer<Integer> runnableStartAnimation) {
        this.runnableStartAnimation = runnableStartAnimation;
    }

    /**
     * <p>
     *     Sets the {@link EventableTimer#runnableEndAnimation} field.
     * </p>
     *
     * @param runnableEndAnimation consumer of end animation that will be called when animation ends.
     */
    public void setOnEndAnimation(Consumer<Integer> runnableEndAnimation) {
        this.runnableEndAnimation = runnableEndAnimation;
    }

    /**
     * <p>
     *     This will check {@link EventableTimer#currentAnimationState} to {@link EventableTimer#NONE_ANIMATION}.
     *     If it isn't {@link EventableTimer#NONE_ANIMATION}, then it gives error in log.
     * </p>
     *
     * @param animationState Start specific animation state that will be saved later in {@link EventableTimer#currentAnimationState} field
     * @param ticksDuration Sets {@link EventableTimer#ticksDuration}. The animation only counts as playing while it is greater than 0.
     */
    public void startAnimation(int animationState, int ticksDuration) {
        if (this.currentAnimationState == NONE_ANIMATION) {
            this.runnableStartAnimation.accept(animationState); // Starting animation at the first tick
            this.currentAnimationState = animationState;
            this.ticksDuration = ticksDuration;
            this.ticks = 0; // Setting ticks to zero
        } else {
            System.err.println("Can't start animation because " + this.currentAnimationState + " is running!");
        }
    }

    /**
     * <p>
     * Updates special tick logic because we want to make some events in time of animation, like sound or particles.
     * </p>
     */
    public void update() {
        if (isPlaying(this.currentAnimationState)) {
            this.ticks = Math.min(this.ticks + 1, this.ticksDuration);
            if (this.ticks >= this.ticksDuration) {
                this.endAnimation();
            }
        }
    }

    /**
     * <p>
     *     When animation ends, then we need to run full logic of {@link EventableTimer#runnableEndAnimation}
     * </p>
     */
    private void endAnimation() {
        int animationEnded = this.currentAnimationState;
        this.currentAnimationState = NONE_ANIMATION;
        this.ticksDuration = 0;
        this.ticks = -1;
        this.runnableEndAnimation.accept(animationEnded);
    }

    /**
     * <p>Checks if any animation is currently playing</p>
     *
     * @return True if any animation is playing. False otherwise.
     */
    public boolean isPlaying() {
        return this.currentAnimationState != NONE_ANIMATION &
                this.ticks > -1 &
                this.ticksDuration > 0;
    }

    /**
     * <p>Checks if specific animation is currently playing</p>
     *
     * @param animationState Animation state to check if it is playing
     *
     * @return True if animation is playing. False otherwise.
     */
    public boolean isPlaying(int animationState) {
        return isPlaying() & this.currentAnimationState == animationState;
    }

    /**
     * <p>Called to get duration of currently running animation in ticks. Always returns <b>-1</b>
     * if {@link EventableTimer#isPlaying()} returns <b>false</b>.</p>
     *
     * @return The duration of currently running animation, or <b>-1</b> if nothing is playing.
     */
    public int getDurationTicks() {
        return isPlaying() ? this.ticksDuration : -1;
    }

    /**
     * <p>Called to get how long the animation has been playing.
     * Tells how many ticks have elapsed since the animation started; it is -1 after an animation has ended.</p>
     *
     * @return The number of ticks the current animation has been running.
     */
    public int getCurrentTicks() {
        return this.ticks;
    }

    /**
     * <p>Stops currently playing animation.</p>
     */
    public void forceStop() {
        this.currentAnimationState = NONE_ANIMATION;
        this.ticksDuration = 0;
        this.ticks = 0;
    }
}
