// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    /**
     * Entries hold no normal matrix here, unlike Minecraft's pose entries.
     */
    private final Deque<Matrix4f> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Matrix4f());
    }

    public void m_85837_(double x, double y, double z) {
        poseStack.getLast().translate((float) x, (float) y, (float) z);
    }

    public void m_252781_(Quaternionf quaternion) {
        poseStack.getLast().rotate(quaternion);
    }

    public void m_85836_() {
        poseStack.addLast(new Matrix4f(poseStack.getLast()));
    }

    public void m_85849_() {
        poseStack.removeLast();
    }
}
