// Stand-in for Fabric Loader (its FabricLoaderImpl and Knot launch): reads every fabric.mod.json on the class path,
// runs the main entrypoints, then in CLIENT creates the client and runs the client entrypoints, then starts the server.
// Also the class-path resource lookups the other stand-ins use.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class FabricLoaderImpl implements FabricLoader {
    public static FabricLoaderImpl INSTANCE;
    private final EnvType environment;
    private final Path gameDir = Path.of("").toAbsolutePath();
    private MinecraftServer server;

    private FabricLoaderImpl(EnvType environment) {
        this.environment = environment;
    }

    /** Launches the game once per JVM; later calls return the same server. */
    public static synchronized MinecraftServer launch(EnvType environment) {
        if (INSTANCE == null) {
            INSTANCE = new FabricLoaderImpl(environment);
            List<JsonObject> mods = readJson("fabric.mod.json");
            for (ModInitializer initializer : entrypoints(mods, "main", ModInitializer.class)) {
                initializer.onInitialize();
            }
            if (environment == EnvType.CLIENT) {
                new class_310();
                for (ClientModInitializer initializer : entrypoints(mods, "client", ClientModInitializer.class)) {
                    initializer.onInitializeClient();
                }
            }
            INSTANCE.server = new MinecraftServer();
        }
        return INSTANCE.server;
    }

    private static <T> List<T> entrypoints(List<JsonObject> mods, String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
                for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    try {
                        // Each entry must be a plain string naming a class with a no-argument
                        // constructor, unlike Fabric Loader, which also accepts entry objects with
                        // an adapter and value, and Class::member references to static fields or
                        // methods; those fail here.
                        entrypoints.add(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not create entrypoint " + entry, e);
                    }
                }
            }
        }
        return entrypoints;
    }

    @Override
    public EnvType getEnvironmentType() { return environment; }

    @Override
    public Path getGameDir() { return gameDir; }

    /**
     * Only resolves the path here, whereas Fabric Loader also creates the config folder when it
     * does not exist yet.
     */
    @Override
    public Path getConfigDir() { return gameDir.resolve("config"); }

    /** Every resource of that name on the class path, parsed as a JSON object. */
    public static List<JsonObject> readJson(String name) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** The names of all files under a resource folder, across the class path's folders and jars. */
    public static TreeSet<String> resources(String folder) {
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(folder))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .filter(entry -> entry.getName().startsWith(folder + "/") && !entry.isDirectory())
                            .forEach(entry -> names.add(entry.getName()));
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile)
                                .forEach(file -> names.add(folder + "/" + root.relativize(file).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }
}
