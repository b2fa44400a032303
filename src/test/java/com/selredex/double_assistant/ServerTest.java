package com.selredex.double_assistant;

import android.os.Looper;

import com.selredex.server.StubServer;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once on a free port and points the app at it, unless a server is set.
 */
public abstract class ServerTest {
    static {
        try {
            if (System.getProperty("double.server") == null) {
                System.setProperty("double.server", "http://127.0.0.1:" + StubServer.start(0).getAddress().getPort());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app's requests and workers have answered. */
    protected static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
