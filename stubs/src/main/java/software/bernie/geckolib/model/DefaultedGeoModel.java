// Stand-in for GeckoLib 4's software.bernie.geckolib.model.DefaultedGeoModel.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation modelPath;
    private final ResourceLocation texturePath;
    private final ResourceLocation animationsPath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        String namespace = assetSubpath.getNamespace();
        String path = subtype() + "/" + assetSubpath.getPath();
        modelPath = new ResourceLocation(namespace, "geo/" + path + ".geo.json");
        texturePath = new ResourceLocation(namespace, "textures/" + path + ".png");
        animationsPath = new ResourceLocation(namespace, "animations/" + path + ".animation.json");
    }

    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return modelPath;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texturePath;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animationsPath;
    }
}
