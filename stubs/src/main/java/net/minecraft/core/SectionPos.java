// Stand-in for Minecraft 1.20.1's net.minecraft.core.SectionPos.
package net.minecraft.core;

import java.util.stream.*;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) { super(x, y, z); }
    public static SectionPos m_123199_(BlockPos pos) { return new SectionPos(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4); }

    public static Stream<SectionPos> m_123201_(SectionPos c, int r) {
        return IntStream.rangeClosed(-r, r).boxed().flatMap(dx -> IntStream.rangeClosed(-r, r).boxed().flatMap(dy ->
                IntStream.rangeClosed(-r, r).mapToObj(dz -> new SectionPos(c.m_123341_() + dx, c.m_123342_() + dy, c.m_123343_() + dz))));
    }

    public BlockPos m_123250_() { return new BlockPos((m_123341_() << 4) + 8, (m_123342_() << 4) + 8, (m_123343_() << 4) + 8); }
}
