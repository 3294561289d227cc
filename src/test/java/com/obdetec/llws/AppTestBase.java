package com.obdetec.llws;

import android.os.Looper;

import com.dalretec.modellib.data.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the real App against the stand-in server, started on a free loopback port for each
 * test class. Requests run on the calling thread, and idle() delivers their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = new StubServer().start(0);
        System.setProperty(App.SERVER_SETTING, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Before
    public void forgetUser() {
        UserManager.user = null;
        App.vipConfig = null;
    }

    /** Runs what is left on the main looper, e.g. ButterKnife re-enabling clicks after one. */
    @After
    public void finishMainLooper() {
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
