package com.gardemex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for a test and lets the app's requests settle. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static BackendStandIn start() throws IOException {
        // Port 0 lets the system pick a free port.
        BackendStandIn backend = BackendStandIn.start(0);
        // This must be set before the activity is built, because the app reads its base URL from
        // this property.
        System.setProperty("api.base.url", backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds or about five seconds have passed. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle. 100 tries of 50 ms each is about five
        // seconds, and a timeout ends quietly with no error.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted during the final sleep, even when the condition was
        // already met.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
