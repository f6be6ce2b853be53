// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.Brain.
package net.minecraft.world.entity.ai;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private Activity defaultActivity = Activity.f_37979_;
    private Activity activeActivity = Activity.f_37979_;
    private long lastScheduleUpdate = -9999L;

    public void m_21944_(Activity activity) {
        this.defaultActivity = activity;
    }

    /**
     * The dayTime argument is ignored and the default activity is chosen, whereas Minecraft reads
     * the activity from a schedule.
     */
    public void m_21862_(long dayTime, long gameTime) {
        if (gameTime - lastScheduleUpdate > 20L) {
            lastScheduleUpdate = gameTime;
            setActiveActivityIfPossible(defaultActivity);
        }
    }

    public void setActiveActivityIfPossible(Activity activity) {
        this.activeActivity = activity;
    }

    public boolean isActive(Activity activity) {
        return activeActivity == activity;
    }
}
