/*
 * Lets tests share one mod start-up: the flags make each entry point run only once per run, and
 * startClient always calls start first, so client tests get the common setup too. Both methods are
 * synchronized so two tests starting at once cannot initialise twice.
 */
package net.valvivo.bloomingnature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.valvivo.bloomingnature.fabric.BloomingNatureFabric;
import net.valvivo.bloomingnature.fabric.client.BloomingNatureClientFabric;

/** Starts the mod once per test run, as Fabric Loader would, with the config in a temporary folder. */
public final class ModStart {
    private static boolean started;
    private static boolean clientStarted;

    private ModStart() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        // The flag is set before the work, so if start-up throws, later calls return at once and
        // do not try again.
        started = true;
        try {
            // The config directory is set before onInitialize, so the config lands in a new
            // temporary folder on each run.
            System.setProperty("fabric.configDir", Files.createTempDirectory("bloomingnature-config").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new BloomingNatureFabric().onInitialize();
    }

    /** Starts the mod, then its client entry point, once per test run. */
    public static synchronized void startClient() {
        start();
        if (clientStarted) {
            return;
        }
        clientStarted = true;
        new BloomingNatureClientFabric().onInitializeClient();
    }
}
