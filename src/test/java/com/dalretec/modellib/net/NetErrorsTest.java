/*
 * Tests AccountApi calls against the stub server that AppTestBase starts. Each test subscribes a
 * Recorder, runs the main looper so the result is delivered, then checks what the observer got and
 * what UserManager holds. The cases are a good login, a wrong password, an expired token and no
 * network.
 */
package com.dalretec.modellib.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.db.DBManager;
import com.dalretec.modellib.data.db.UserDb;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.R;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetErrorsTest extends AppTestBase {

    /**
     * Records the success value, the raw Throwable and the String message that the base observer
     * passes on, so a test can check all three.
     */
    private static class Recorder<T> extends BaseRespObserver<T> {
        T value;
        Throwable error;
        String message;

        @Override
        public void onSuccess(T value) {
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            // Calling super keeps the base handling, which is what passes the error's message to
            // onError(String).
            super.onError(e);
        }

        @Override
        public void onError(String error) {
            message = error;
        }
    }

    private static <T> Recorder<T> run(io.reactivex.Single<T> single) {
        Recorder<T> recorder = new Recorder<>();
        single.subscribe(recorder);
        // AppTestBase runs io work on the calling thread, so the request is done once subscribe
        // returns; idle then delivers what was posted to the main looper.
        idle();
        return recorder;
    }

    @Test
    public void loginStoresTheUserThatUserManagerReturns() {
        Recorder<User> login = run(AccountApi.login("13800000002", "abc12345", ""));
        assertEquals(server.userId("13800000002"), login.value.id);
        assertEquals(login.value.id, UserManager.getUserId());
        assertTrue(UserManager.haveLogin());
        assertEquals("user_" + login.value.id, FlowManager.getDatabase(UserDb.class).getDatabaseName());
        UserManager.user = null;
        // Simulated restart: the logged-in user must be read back from the database.
        DBManager.init(RuntimeEnvironment.getApplication());
        assertEquals(login.value.id, UserManager.getUserId());
    }

    @Test
    public void aNonZeroCodeReachesTheObserverAsApiErrorWithItsMessage() {
        Recorder<User> login = run(AccountApi.login("13800000002", "wrong-password", ""));
        // The cast fails the test if the error is any Throwable other than an ApiError.
        ApiError error = (ApiError) login.error;
        assertEquals(400, error.getCode());
        assertEquals("Wrong phone number or password", error.getMsg());
        assertEquals(error.getMsg(), login.message);
        assertNull(UserManager.getUser());
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() {
        run(AccountApi.login("13800000002", "abc12345", ""));
        User user = UserManager.getUser();
        // Saving a token the stub server rejects makes the next request answer with 401.
        user.accessToken = "expired";
        UserManager.saveUser(user);
        Recorder<User> info = run(AccountApi.queryUserInfo());
        assertEquals(401, ((ApiError) info.error).getCode());
        assertNull(UserManager.getUser());
    }

    @Test
    public void withoutNetworkTheCallFailsWithTheTransformersCode() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline for the next call.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder<User> login = run(AccountApi.login("13800000002", "abc12345", ""));
        ApiError error = (ApiError) login.error;
        // Here the failure carries this code and the app's network_unavailable text rather than a
        // server response.
        assertEquals(20180522, error.getCode());
        assertEquals(app.getString(R.string.network_unavailable), error.getMsg());
    }
}
