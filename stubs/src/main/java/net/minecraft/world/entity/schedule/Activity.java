// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.schedule.Activity.
package net.minecraft.world.entity.schedule;

public class Activity {
    public static final Activity f_37979_ = new Activity("idle");
    public static final Activity RAID = new Activity("raid");

    private final String name;

    public Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
