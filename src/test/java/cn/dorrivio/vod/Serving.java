package cn.dorrivio.vod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Starts the stand-in content server once for the JVM, where R.string.api_url points, and waits for the app. */
public final class Serving {

    public static void start() throws Exception {
        // A JVM-wide system property marks the server as running. A static field could start fresh
        // when Robolectric loads this class in another sandbox, while the port stays taken.
        if (System.getProperty("content.server") == null) {
            // The port comes from api_url, so the app's own requests reach this server.
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
            ContentServer.start(port, Paths.get("stubs/content.json"));
            System.setProperty("content.server", "started");
        }
    }

    /** Runs the main looper until done holds, as the app's requests come back from their threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 10 ms, about four seconds plus looper work, before the assertion
        // fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
