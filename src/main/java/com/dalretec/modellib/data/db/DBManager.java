package com.dalretec.modellib.data.db;

import android.content.Context;
import android.support.annotation.af;

import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.User;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b;
import com.raizlabs.android.dbflow.config.e;

public class DBManager {
    private static final String DB_NAME_FORMAT_USER = "user_%s";
    private static final String DB_NAME_APP = "app";

    /**
     * Registers both databases. The user database starts as "user_null" because String.format
     * prints a null id as null.
     */
    public static void init(Context context) {
        FlowManager.a(
                e.bI(context)
                        .d(b.ae(AppDb.class).ej(DB_NAME_APP).abV())
                        .d(b.ae(UserDb.class).ej(getUserDbName(null)).abV())
                        .acm());
        // This step needs the UserDb registration above, so it must stay after it.
        User user = UserManager.getUser();
        if(user != null){
            changeUserDbName(user.id);
        }
    }

    /**
     * Example: id "42" gives "user_42".
     */
    private static String getUserDbName(String userId) {
        return String.format(DB_NAME_FORMAT_USER, userId);
    }

    /**
     * 切换用户时，修改数据库名称
     */
    public static void changeUserDbName(@af String userId) {
        FlowManager.getDatabase(UserDb.class).c(b.ae(UserDb.class).ej(getUserDbName(userId)).abV());
    }
}
