package com.obdetec.llws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dalretec.modellib.api.AccountApi;

import com.dalretec.modellib.data.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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

    /** Logs a seed user in through the app's own call (every seed password is abc12345). */
    protected static void login(String phone) {
        AccountApi.login(phone, "abc12345", "").subscribe((user, error) -> { });
        idle();
    }

    /** Takes the device off the network, or back on. */
    protected static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts a screen as the app would, with the given extras, and lets it load. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle();
        return activity;
    }
}
