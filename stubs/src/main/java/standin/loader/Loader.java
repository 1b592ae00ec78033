// Stand-in for Fabric Loader. Installed as the system class loader (-Djava.system.class.loader=standin.loader.Loader),
// it defines the game's, the Fabric API stand-in's, the mod's and the host's classes itself, passing each through
// Mixin's transformer with the mixin configs that fabric.mod.json names; everything else comes from the parent.
// launch() then calls the mod's "main" and "client" entrypoints, once.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Loader extends ClassLoader {
    private static final String[] OWN = {"net.minecraft.", "net.fabricmc.fabric.", "selmedor.", "standin.host."};
    private static Loader instance;
    private static IMixinTransformer transformer;
    private static boolean launched;

    public Loader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && isOwn(name)) {
                byte[] bytes = classBytes(name);
                if (bytes != null) {
                    bytes = transformer().transformClassBytes(name, name, bytes);
                    c = defineClass(name, bytes, 0, bytes.length);
                }
            }
            if (c == null) return super.loadClass(name, resolve);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isOwn(String name) {
        for (String prefix : OWN) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    static byte[] classBytes(String name) {
        try (InputStream in = instance.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Class<?> load(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, instance);
    }

    private static JsonObject modJson() {
        try (InputStream in = instance.getParent().getResourceAsStream("fabric.mod.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts Mixin with the mod's configs and moves it to its DEFAULT phase, before the first class is transformed. */
    private static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            // Each "mixins" entry is read as a plain string, so a missing array or Fabric Loader's
            // object form with "config" and "environment" throws here.
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = StandInMixinService.createTransformer();
        }
        return transformer;
    }

    /** Calls the "main" entrypoints, then the "client" ones, as a client start of Fabric does; only the first call acts. */
    public static synchronized void launch() throws ReflectiveOperationException {
        if (launched) return;
        launched = true;
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        // Each entry must be a plain class name with a no-argument constructor; Fabric Loader's
        // object form with "adapter" and "value" fails here.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) load(main.getAsString(), true).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) load(client.getAsString(), true).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }
}
