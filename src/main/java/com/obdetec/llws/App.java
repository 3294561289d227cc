/*
 * Prepares the process before any screen runs. It starts the base libraries and, if a JVM system
 * property names a server, points all four base addresses at it. It then builds the Retrofit
 * service, opens the databases and installs the handler for the token-invalid reply code. The
 * order matters: ApiGenerator.init reads the addresses, so they must be set first.
 */
package com.obdetec.llws;

import android.app.Application;

import com.dalretec.modellib.UrlConfig;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.db.DBManager;
import com.dalretec.modellib.data.model.VipConfig;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.SpecialRespCodeHandler;
import com.obdetec.llws.data.LogoutEvent;
import com.pingan.baselibs.BaseLibsInit;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    /**
     * The setting that points the app at a server, e.g. "http://127.0.0.1:8080/". Unset, the
     * addresses in UrlConfig stay as they are.
     */
    public static final String SERVER_SETTING = "llws.server";
    /**
     * The reply code of an expired or unknown token.
     */
    public static final int CODE_TOKEN_INVALID = 401;

    public static VipConfig vipConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseLibsInit.init(this);
        String server = System.getProperty(SERVER_SETTING);
        if (server != null) {
            UrlConfig.apiBaseDefault = server + "api/v1/";
            UrlConfig.fileBaseDefault = server;
            UrlConfig.webBaseDefault = server + "web/";
            UrlConfig.inviteBaseDefault = server + "invite/";
        }
        ApiGenerator.init();
        DBManager.init(this);
        SpecialRespCodeHandler.setHandler(new SpecialRespCodeHandler.Handler() {
            @Override
            public boolean handle(int code, String message) {
                // Only the token-invalid code is claimed; any other code returns false and is left
                // to whatever else handles it.
                if (code != CODE_TOKEN_INVALID) {
                    return false;
                }
                // The stored user is deleted before LogoutEvent is posted, so the deletion has run
                // by the time any subscriber reacts to the event.
                UserManager.deleteUser();
                EventBus.getDefault().post(new LogoutEvent());
                return true;
            }
        });
    }
}
