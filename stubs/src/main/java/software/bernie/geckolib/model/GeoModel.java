// Stand-in for GeckoLib 4's software.bernie.geckolib.model.GeoModel.
package software.bernie.geckolib.model;

import com.google.gson.*;
import com.google.gson.stream.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final TypeAdapter<JsonElement> JSON = new Gson().getAdapter(JsonElement.class);
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * GeckoLib loads models, animations and textures through its cache at resource reload; here
     * all three are read from the animatable's class loader on each call, and a missing file,
     * malformed JSON or non-PNG texture throws before any controller runs.
     */
    public void handleAnimations(T animatable, AnimationState<T> state) {
        ClassLoader loader = animatable.getClass().getClassLoader();
        json(loader, getModelResource(animatable));
        json(loader, getAnimationResource(animatable));
        byte[] texture = read(loader, getTextureResource(animatable));
        if (texture.length < PNG.length || !Arrays.equals(Arrays.copyOf(texture, PNG.length), PNG))
            throw new RuntimeException("Texture is not a PNG: " + getTextureResource(animatable));
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(0).getAnimationControllers().values())
            controller.process(state);
    }

    private static JsonObject json(ClassLoader loader, ResourceLocation location) {
        String text = new String(read(loader, location), StandardCharsets.UTF_8);
        try (JsonReader reader = new JsonReader(new StringReader(text))) {
            JsonElement element = JSON.read(reader);
            if (!element.isJsonObject() || reader.peek() != JsonToken.END_DOCUMENT) throw new IOException("not one JSON object");
            return element.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new RuntimeException("Unable to parse resource: " + location, e);
        }
    }

    private static byte[] read(ClassLoader loader, ResourceLocation location) {
        try (InputStream in = loader.getResourceAsStream("assets/" + location.getNamespace() + "/" + location.getPath())) {
            if (in == null) throw new RuntimeException("Unable to find resource: " + location);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Unable to read resource: " + location, e);
        }
    }
}
