/*
 * Before each test the rule starts the server with the stubs/data directory and points ApiClient
 * at its base URL, and after the test it stops the server. Tests can also stop or replace the
 * server mid-test, and await waits for answers that arrive on the main looper.
 */
package com.syvara.shoppingguide;

import android.os.Looper;

import com.syvara.shoppingguide.net.ApiClient;
import com.syvara.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stub server on a free loopback port for a test and points the app at it.
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0, new File("stubs/data")).start();
        ApiClient.setBaseUrl(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Stops the server: the app's calls then fail. */
    public void stopServer() {
        server.stop();
    }

    /** A new server, on a new port the app is pointed at. */
    public void restartServer() throws Throwable {
        server.stop();
        // before() also repoints ApiClient, because the new server may sit on a different port.
        before();
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each pump, so a condition still false after 30
            // seconds fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs whatever is still queued on the main looper before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
