package com.obdetec.llws;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The start command: starts the stand-in server on loopback, then the app under Robolectric,
 * pointed at it, and reads typed commands (see LaunchSession).
 * Argument: the server's port (default 8080; 0 takes a free one).
 */
public class AppMain {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty(App.SERVER_SETTING, server.baseUrl());
        System.out.println("stub server on " + server.baseUrl());
        Result result = new JUnitCore().run(LaunchSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
