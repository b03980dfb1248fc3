package com.support.Todo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;

import java.util.function.BooleanSupplier;

import todoserver.TodoServer;

/**
 * The stand-in server (stubs/server) for tests: started once on 127.0.0.1 with a free port, with
 * the todo.host setting pointed at it. Touch TestServer.SERVER before anything loads
 * MySql_Database_Handler (its HOST is read once, when the class loads).
 */
public final class TestServer {

    public static final TodoServer SERVER;

    static {
        try {
            SERVER = TodoServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("todo.host", "http://127.0.0.1:" + SERVER.port() + "/");
        if (!MySql_Database_Handler.HOST.equals(System.getProperty("todo.host"))) {
            throw new IllegalStateException("MySql_Database_Handler was loaded before TestServer: HOST is " + MySql_Database_Handler.HOST);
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
