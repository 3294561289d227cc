package com.dalretec.modellib.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.u;
import com.raizlabs.android.dbflow.sql.language.x;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.g;

/**
 * Maps User to the `User` table with 31 columns. The column order appears in
 * ALL_COLUMN_PROPERTIES, both statement binders and the INSERT, UPDATE and CREATE strings, so a
 * column added, removed or moved must change in all of them.
 */
public final class User_Table extends g<User>{

    /**
     * `id` is the only primary key column in getCreationQuery, and it alone drives the delete,
     * update and existence lookups.
     */
    public static final c<String> id = new c<>(User.class, "id");

    public static final c<String> pid = new c<>(User.class, "pid");

    public static final c<String> phone = new c<>(User.class, "phone");

    public static final c<Integer> gender = new c<>(User.class, "gender");

    public static final c<String> headImgUrl = new c<>(User.class, "headImgUrl");

    public static final c<Integer> type = new c<>(User.class, "type");

    public static final c<Integer> vipType = new c<>(User.class, "vipType");

    public static final c<String> inviteCode = new c<>(User.class, "inviteCode");

    public static final c<String> qrCodeUrl = new c<>(User.class, "qrCodeUrl");

    public static final c<Integer> auditStatus = new c<>(User.class, "auditStatus");

    public static final c<Integer> leaderType = new c<>(User.class, "leaderType");

    public static final c<Integer> state = new c<>(User.class, "state");

    public static final c<Integer> ruStatus = new c<>(User.class, "ruStatus");

    public static final c<String> countryCode = new c<>(User.class, "countryCode");

    public static final c<Integer> isPayPassword = new c<>(User.class, "isPayPassword");

    public static final c<String> vipExpireTimeStr = new c<>(User.class, "vipExpireTimeStr");

    public static final c<String> svipExpireTimeStr = new c<>(User.class, "svipExpireTimeStr");

    public static final c<String> accessToken = new c<>(User.class, "accessToken");

    public static final c<String> realName = new c<>(User.class, "realName");

    public static final c<Integer> provinceId = new c<>(User.class, "provinceId");

    public static final c<Integer> cityId = new c<>(User.class, "cityId");

    public static final c<Integer> regionId = new c<>(User.class, "regionId");

    public static final c<String> provinceName = new c<>(User.class, "provinceName");

    public static final c<String> cityName = new c<>(User.class, "cityName");

    public static final c<String> areaName = new c<>(User.class, "areaName");

    public static final c<String> address = new c<>(User.class, "address");

    public static final c<String> nickName = new c<>(User.class, "nickName");

    public static final c<String> expire = new c<>(User.class, "expire");

    public static final c<Integer> isAddVodAuth = new c<>(User.class, "isAddVodAuth");

    public static final c<Integer> canUpdateNickName = new c<>(User.class, "canUpdateNickName");

    public static final c<Integer> countCanUpdateNickName = new c<>(User.class, "countCanUpdateNickName");

    /**
     * Order matches the INSERT column list. A caller going by position gets a column with the
     * wrong type if the two drift apart.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, pid, phone, gender, headImgUrl, type, vipType, inviteCode, qrCodeUrl, auditStatus, leaderType, state, ruStatus, countryCode, isPayPassword, vipExpireTimeStr, svipExpireTimeStr, accessToken, realName, provinceId, cityId, regionId, provinceName, cityName, areaName, address, nickName, expire, isAddVodAuth, canUpdateNickName, countCanUpdateNickName};

    public User_Table(com.raizlabs.android.dbflow.config.c databaseDefinition){
        super(databaseDefinition);
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final User newInstance(){
        return new User();
    }

    @Override
    public final c getProperty(String columnName) {
        switch (c_2.ez(columnName)) {
            case "`id`":
                return id;
            case "`pid`":
                return pid;
            case "`phone`":
                return phone;
            case "`gender`":
                return gender;
            case "`headImgUrl`":
                return headImgUrl;
            case "`type`":
                return type;
            case "`vipType`":
                return vipType;
            case "`inviteCode`":
                return inviteCode;
            case "`qrCodeUrl`":
                return qrCodeUrl;
            case "`auditStatus`":
                return auditStatus;
            case "`leaderType`":
                return leaderType;
            case "`state`":
                return state;
            case "`ruStatus`":
                return ruStatus;
            case "`countryCode`":
                return countryCode;
            case "`isPayPassword`":
                return isPayPassword;
            case "`vipExpireTimeStr`":
                return vipExpireTimeStr;
            case "`svipExpireTimeStr`":
                return svipExpireTimeStr;
            case "`accessToken`":
                return accessToken;
            case "`realName`":
                return realName;
            case "`provinceId`":
                return provinceId;
            case "`cityId`":
                return cityId;
            case "`regionId`":
                return regionId;
            case "`provinceName`":
                return provinceName;
            case "`cityName`":
                return cityName;
            case "`areaName`":
                return areaName;
            case "`address`":
                return address;
            case "`nickName`":
                return nickName;
            case "`expire`":
                return expire;
            case "`isAddVodAuth`":
                return isAddVodAuth;
            case "`canUpdateNickName`":
                return canUpdateNickName;
            case "`countCanUpdateNickName`":
                return countCanUpdateNickName;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {

        values.put("`id`", model.id);

        values.put("`pid`", model.pid);

        values.put("`phone`", model.phone);

        values.put("`gender`", model.gender);

        values.put("`headImgUrl`", model.headImgUrl);

        values.put("`type`", model.type);

        values.put("`vipType`", model.vipType);

        values.put("`inviteCode`", model.inviteCode);

        values.put("`qrCodeUrl`", model.qrCodeUrl);

        values.put("`auditStatus`", model.auditStatus);

        values.put("`leaderType`", model.leaderType);

        values.put("`state`", model.state);

        values.put("`ruStatus`", model.ruStatus);

        values.put("`countryCode`", model.countryCode);

        values.put("`isPayPassword`", model.isPayPassword);

        values.put("`vipExpireTimeStr`", model.vipExpireTimeStr);

        values.put("`svipExpireTimeStr`", model.svipExpireTimeStr);

        values.put("`accessToken`", model.accessToken);

        values.put("`realName`", model.realName);

        values.put("`provinceId`", model.provinceId);

        values.put("`cityId`", model.cityId);

        values.put("`regionId`", model.regionId);

        values.put("`provinceName`", model.provinceName);

        values.put("`cityName`", model.cityName);

        values.put("`areaName`", model.areaName);

        values.put("`address`", model.address);

        values.put("`nickName`", model.nickName);

        values.put("`expire`", model.expire);

        values.put("`isAddVodAuth`", model.isAddVodAuth);

        values.put("`canUpdateNickName`", model.canUpdateNickName);

        values.put("`countCanUpdateNickName`", model.countCanUpdateNickName);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, User model, int start) {
        statement.r(1  + start, model.id);
        statement.r(1 + start + 1, model.pid);
        statement.r(1 + start + 2, model.phone);
        statement.bindLong(1 + start + 3, model.gender);
        statement.r(1 + start + 4, model.headImgUrl);
        statement.bindLong(1 + start + 5, model.type);
        statement.bindLong(1 + start + 6, model.vipType);
        statement.r(1 + start + 7, model.inviteCode);
        statement.r(1 + start + 8, model.qrCodeUrl);
        statement.bindLong(1 + start + 9, model.auditStatus);
        statement.bindLong(1 + start + 10, model.leaderType);
        statement.bindLong(1 + start + 11, model.state);
        statement.bindLong(1 + start + 12, model.ruStatus);
        statement.r(1 + start + 13, model.countryCode);
        statement.bindLong(1 + start + 14, model.isPayPassword);
        statement.r(1 + start + 15, model.vipExpireTimeStr);
        statement.r(1 + start + 16, model.svipExpireTimeStr);
        statement.r(1 + start + 17, model.accessToken);
        statement.r(1 + start + 18, model.realName);
        statement.bindLong(1 + start + 19, model.provinceId);
        statement.bindLong(1 + start + 20, model.cityId);
        statement.bindLong(1 + start + 21, model.regionId);
        statement.r(1 + start + 22, model.provinceName);
        statement.r(1 + start + 23, model.cityName);
        statement.r(1 + start + 24, model.areaName);
        statement.r(1 + start + 25, model.address);
        statement.r(1 + start + 26, model.nickName);
        statement.r(1 + start + 27, model.expire);
        statement.bindLong(1 + start + 28, model.isAddVodAuth);
        statement.bindLong(1 + start + 29, model.canUpdateNickName);
        statement.bindLong(1 + start + 30, model.countCanUpdateNickName);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g statement, User model) {
        statement.r(1, model.id);
        statement.r(2, model.pid);
        statement.r(3, model.phone);
        statement.bindLong(4, model.gender);
        statement.r(5, model.headImgUrl);
        statement.bindLong(6, model.type);
        statement.bindLong(7, model.vipType);
        statement.r(8, model.inviteCode);
        statement.r(9, model.qrCodeUrl);
        statement.bindLong(10, model.auditStatus);
        statement.bindLong(11, model.leaderType);
        statement.bindLong(12, model.state);
        statement.bindLong(13, model.ruStatus);
        statement.r(14, model.countryCode);
        statement.bindLong(15, model.isPayPassword);
        statement.r(16, model.vipExpireTimeStr);
        statement.r(17, model.svipExpireTimeStr);
        statement.r(18, model.accessToken);
        statement.r(19, model.realName);
        statement.bindLong(20, model.provinceId);
        statement.bindLong(21, model.cityId);
        statement.bindLong(22, model.regionId);
        statement.r(23, model.provinceName);
        statement.r(24, model.cityName);
        statement.r(25, model.areaName);
        statement.r(26, model.address);
        statement.r(27, model.nickName);
        statement.r(28, model.expire);
        statement.bindLong(29, model.isAddVodAuth);
        statement.bindLong(30, model.canUpdateNickName);
        statement.bindLong(31, model.countCanUpdateNickName);
        statement.r(32, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, User model) {
        statement.r(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, User model) {
        model.id = cursor.fe("id");
        model.pid = cursor.fe("pid");
        model.phone = cursor.fe("phone");
        model.gender = cursor.ff("gender");
        model.headImgUrl = cursor.fe("headImgUrl");
        model.type = cursor.ff("type");
        model.vipType = cursor.ff("vipType");
        model.inviteCode = cursor.fe("inviteCode");
        model.qrCodeUrl = cursor.fe("qrCodeUrl");
        model.auditStatus = cursor.ff("auditStatus");
        model.leaderType = cursor.ff("leaderType");
        model.state = cursor.ff("state");
        model.ruStatus = cursor.ff("ruStatus");
        model.countryCode = cursor.fe("countryCode");
        model.isPayPassword = cursor.ff("isPayPassword");
        model.vipExpireTimeStr = cursor.fe("vipExpireTimeStr");
        model.svipExpireTimeStr = cursor.fe("svipExpireTimeStr");
        model.accessToken = cursor.fe("accessToken");
        model.realName = cursor.fe("realName");
        model.provinceId = cursor.ff("provinceId");
        model.cityId = cursor.ff("cityId");
        model.regionId = cursor.ff("regionId");
        model.provinceName = cursor.fe("provinceName");
        model.cityName = cursor.fe("cityName");
        model.areaName = cursor.fe("areaName");
        model.address = cursor.fe("address");
        model.nickName = cursor.fe("nickName");
        model.expire = cursor.fe("expire");
        model.isAddVodAuth = cursor.ff("isAddVodAuth");
        model.canUpdateNickName = cursor.ff("canUpdateNickName");
        model.countCanUpdateNickName = cursor.ff("countCanUpdateNickName");
    }

    @Override
    public final boolean exists(User model, i databaseWrapper) {
        return x.l().aL(User.class).a(getPrimaryConditionClause(model)).g(databaseWrapper);
    }

    @Override
    public final u getPrimaryConditionClause(User model) {
        u clause = u.aei();
        clause.c(id.aR(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `User`(`id`,`pid`,`phone`,`gender`,`headImgUrl`,`type`,`vipType`,`inviteCode`,`qrCodeUrl`,`auditStatus`,`leaderType`,`state`,`ruStatus`,`countryCode`,`isPayPassword`,`vipExpireTimeStr`,`svipExpireTimeStr`,`accessToken`,`realName`,`provinceId`,`cityId`,`regionId`,`provinceName`,`cityName`,`areaName`,`address`,`nickName`,`expire`,`isAddVodAuth`,`canUpdateNickName`,`countCanUpdateNickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT, `pid` TEXT, `phone` TEXT, `gender` INTEGER, `headImgUrl` TEXT, `type` INTEGER, `vipType` INTEGER, `inviteCode` TEXT, `qrCodeUrl` TEXT, `auditStatus` INTEGER, `leaderType` INTEGER, `state` INTEGER, `ruStatus` INTEGER, `countryCode` TEXT, `isPayPassword` INTEGER, `vipExpireTimeStr` TEXT, `svipExpireTimeStr` TEXT, `accessToken` TEXT, `realName` TEXT, `provinceId` INTEGER, `cityId` INTEGER, `regionId` INTEGER, `provinceName` TEXT, `cityName` TEXT, `areaName` TEXT, `address` TEXT, `nickName` TEXT, `expire` TEXT, `isAddVodAuth` INTEGER, `canUpdateNickName` INTEGER, `countCanUpdateNickName` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `User` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Back-quoted like every table and column name in the SQL strings above.
        return "`User`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `User` SET `id`=?,`pid`=?,`phone`=?,`gender`=?,`headImgUrl`=?,`type`=?,`vipType`=?,`inviteCode`=?,`qrCodeUrl`=?,`auditStatus`=?,`leaderType`=?,`state`=?,`ruStatus`=?,`countryCode`=?,`isPayPassword`=?,`vipExpireTimeStr`=?,`svipExpireTimeStr`=?,`accessToken`=?,`realName`=?,`provinceId`=?,`cityId`=?,`regionId`=?,`provinceName`=?,`cityName`=?,`areaName`=?,`address`=?,`nickName`=?,`expire`=?,`isAddVodAuth`=?,`canUpdateNickName`=?,`countCanUpdateNickName`=? WHERE `id`=?";
    }
}
