/*
 * Sets up DBFlow with two databases: a shared one named app, and a per-user one whose name is
 * built from a user id. init must run before changeUserDbName. It registers the user database
 * under the placeholder name user_null. If UserManager already holds a user, it then reopens that
 * database under the user's own name. Later calls to changeUserDbName move the same UserDb
 * definition to another user's file.
 */
package com.dalretec.modellib.data.db;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;

public class DBManager {
    /**
     * Format for per-user database names: user id 42 gives user_42, and a null id gives user_null.
     */
    private static final String DB_NAME_FORMAT_USER = "user_%s";
    private static final String DB_NAME_APP = "app";

    public static void init(Context context) {
        FlowManager.init(
                FlowConfig.builder(context)
                        .addDatabaseConfig(DatabaseConfig.builder(AppDb.class).databaseName(DB_NAME_APP).build())
                        .addDatabaseConfig(DatabaseConfig.builder(UserDb.class).databaseName(getUserDbName(null)).build())
                        .build());
        // With a stored user, the user database leaves the placeholder name right after
        // registration, so the placeholder is used only when nobody is signed in.
        User user = UserManager.getUser();
        if(user != null){
            changeUserDbName(user.id);
        }
    }

    private static String getUserDbName(String userId) {
        return String.format(DB_NAME_FORMAT_USER, userId);
    }

    /**
     * 切换用户时，修改数据库名称
     */
    public static void changeUserDbName(@NonNull String userId) {
        // Looks up the already registered UserDb definition and reopens it with a fresh config
        // naming user_<id>, so init must have registered UserDb first.
        FlowManager.getDatabase(UserDb.class).reopen(DatabaseConfig.builder(UserDb.class).databaseName(getUserDbName(userId)).build());
    }
}
