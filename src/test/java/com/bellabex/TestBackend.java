package com.bellabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.IOException;
import java.util.List;

/** The backend stand-in for the tests: one server per test JVM, the app's base URL pointed at it. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("bellabex.server.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until something lands in {@code calls} (the app answers on the main thread), 10 s at most. */
    public static void idleUntil(List<?> calls) throws InterruptedException {
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.isEmpty()) {
                Thread.sleep(20);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
