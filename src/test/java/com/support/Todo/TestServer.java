package com.support.Todo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;

import java.util.function.BooleanSupplier;

import todoserver.TodoServer;

/**
 * The stand-in server (stubs/server) for tests, started once on the loopback port of the todo.host
 * setting, which the build points at a free port (pom.xml, surefire).
 */
public final class TestServer {

    public static final TodoServer SERVER;

    static {
        try {
            SERVER = TodoServer.start(java.net.URI.create(MySql_Database_Handler.HOST).getPort());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestServer() {
    }

    /** Robolectric's main looper is paused: runs it until done holds (network callbacks post to it), at most 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
