/*
 * Draws the bazooka projectile with its own GeckoLib model, first orienting the shared poseStack
 * from the entity's current state. Every poseStack change happens before super.m_7392_ renders the
 * model, and a closing call follows it.
 */
package net.elmevan.immortalgingerbread.client.renderer.entity

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.util.Mth
import net.elmevan.immortalgingerbread.client.model.entity.GingerbreadBazookaProjectileEntityModel
import net.elmevan.immortalgingerbread.entity.projectile.GingerbreadBazookaProjectileEntity
import software.bernie.geckolib.renderer.GeoEntityRenderer

class GingerbreadBazookaProjectileEntityRenderer(renderManager: EntityRendererProvider.Context?)
    : GeoEntityRenderer<GingerbreadBazookaProjectileEntity>(renderManager, GingerbreadBazookaProjectileEntityModel()) {
    /**
     * m_85836_ runs first and m_85849_ runs last, so the two calls bracket the two rotations and
     * the offset. The super call draws with these changes in place.
     */
    override fun m_7392_(entity: GingerbreadBazookaProjectileEntity, entityYaw: Float, partialTick: Float, poseStack: PoseStack, bufferSource: MultiBufferSource, packedLight: Int) {
        poseStack.m_85836_()
        // Each angle comes from Mth.m_14179_ applied to partialTick, a stored field and a current
        // getter. The second angle is negated and uses the other axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_())))
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())))
        poseStack.m_85837_(0.0, -0.7, 0.0)
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight)
        poseStack.m_85849_()
    }
}
