// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockGetter.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * This stub treats every non-air block as a full cube and ignores the context's shape and
     * fluid modes, unlike Minecraft, which clips against each block's chosen shape and, when
     * asked, against fluids.
     */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - a[0], to.f_82480_ - a[1], to.f_82481_ - a[2]};
        int[] cell = {Mth.m_14107_(a[0]), Mth.m_14107_(a[1]), Mth.m_14107_(a[2])};
        int[] step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = (int) Math.signum(d[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[i]);
            next[i] = step[i] > 0 ? (cell[i] + 1 - a[i]) * delta[i] : step[i] < 0 ? (a[i] - cell[i]) * delta[i] : Double.POSITIVE_INFINITY;
        }
        Direction travel = Direction.getNearest(d[0], d[1], d[2]);
        BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
        if (!m_8055_(pos).m_60795_()) {
            return new BlockHitResult(from, travel.getOpposite(), pos, true);
        }
        while (true) {
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[axis];
            if (t > 1.0) {
                return BlockHitResult.miss(to, travel, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
            }
            cell[axis] += step[axis];
            next[axis] += delta[axis];
            pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!m_8055_(pos).m_60795_()) {
                Direction face = axis == 0 ? (step[0] > 0 ? Direction.WEST : Direction.EAST)
                        : axis == 1 ? (step[1] > 0 ? Direction.DOWN : Direction.UP) : (step[2] > 0 ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(new Vec3(a[0] + d[0] * t, a[1] + d[1] * t, a[2] + d[2] * t), face, pos, false);
            }
        }
    }
}
