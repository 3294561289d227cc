/*
 * Maps the User model onto a SQLite table named User through DBFlow's ModelAdapter contract. The
 * Property constants name each column for query building, and getCreationQuery defines the table.
 * The three bind methods copy a User's fields into statements compiled from
 * getCompiledStatementQuery, getUpdateStatementQuery and getDeleteStatementQuery, while
 * loadFromCursor copies a result row back into a User. The same 31 columns appear in one fixed
 * order in ALL_COLUMN_PROPERTIES, in the insert and update queries and in the bind positions, so
 * adding or moving a column means editing all of them together. Rows are identified by the text
 * column id alone.
 */
package com.dalretec.modellib.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no instance fields of its own; every method works only on its arguments and the static
 * column constants below.
 */
public final class User_Table extends ModelAdapter<User>{

    /**
     * Column property for the primary key; getPrimaryConditionClause, the delete query and the
     * WHERE part of the update query all match rows on this column alone.
     */
    public static final Property<String> id = new Property<>(User.class, "id");

    public static final Property<String> pid = new Property<>(User.class, "pid");

    public static final Property<String> phone = new Property<>(User.class, "phone");

    /**
     * Integer-typed properties like this one map to INTEGER columns and to primitive int fields on
     * User, so a value written from a model is never SQL NULL, only 0 when the field was never
     * set.
     */
    public static final Property<Integer> gender = new Property<>(User.class, "gender");

    public static final Property<String> headImgUrl = new Property<>(User.class, "headImgUrl");

    public static final Property<Integer> type = new Property<>(User.class, "type");

    public static final Property<Integer> vipType = new Property<>(User.class, "vipType");

    public static final Property<String> inviteCode = new Property<>(User.class, "inviteCode");

    public static final Property<String> qrCodeUrl = new Property<>(User.class, "qrCodeUrl");

    public static final Property<Integer> auditStatus = new Property<>(User.class, "auditStatus");

    public static final Property<Integer> leaderType = new Property<>(User.class, "leaderType");

    public static final Property<Integer> state = new Property<>(User.class, "state");

    public static final Property<Integer> ruStatus = new Property<>(User.class, "ruStatus");

    public static final Property<String> countryCode = new Property<>(User.class, "countryCode");

    public static final Property<Integer> isPayPassword = new Property<>(User.class, "isPayPassword");

    public static final Property<String> vipExpireTimeStr = new Property<>(User.class, "vipExpireTimeStr");

    public static final Property<String> svipExpireTimeStr = new Property<>(User.class, "svipExpireTimeStr");

    public static final Property<String> accessToken = new Property<>(User.class, "accessToken");

    public static final Property<String> realName = new Property<>(User.class, "realName");

    public static final Property<Integer> provinceId = new Property<>(User.class, "provinceId");

    public static final Property<Integer> cityId = new Property<>(User.class, "cityId");

    public static final Property<Integer> regionId = new Property<>(User.class, "regionId");

    public static final Property<String> provinceName = new Property<>(User.class, "provinceName");

    public static final Property<String> cityName = new Property<>(User.class, "cityName");

    public static final Property<String> areaName = new Property<>(User.class, "areaName");

    public static final Property<String> address = new Property<>(User.class, "address");

    public static final Property<String> nickName = new Property<>(User.class, "nickName");

    public static final Property<String> expire = new Property<>(User.class, "expire");

    public static final Property<Integer> isAddVodAuth = new Property<>(User.class, "isAddVodAuth");

    public static final Property<Integer> canUpdateNickName = new Property<>(User.class, "canUpdateNickName");

    public static final Property<Integer> countCanUpdateNickName = new Property<>(User.class, "countCanUpdateNickName");

    /**
     * Columns in table order: the entry at index k is bound at position 1 + start + k in
     * bindToInsertStatement and at position k + 1 in bindToUpdateStatement. getAllColumnProperties
     * returns this same array, so writing into it would change what every caller sees.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, pid, phone, gender, headImgUrl, type, vipType, inviteCode, qrCodeUrl, auditStatus, leaderType, state, ruStatus, countryCode, isPayPassword, vipExpireTimeStr, svipExpireTimeStr, accessToken, realName, provinceId, cityId, regionId, provinceName, cityName, areaName, address, nickName, expire, isAddVodAuth, canUpdateNickName, countCanUpdateNickName};

    /**
     * Receives the database definition that owns the User table and passes it to ModelAdapter
     * unchanged.
     */
    public User_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition){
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
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "nickName" and "`nickName`" reach
        // the case "`nickName`"; the switch compares case-sensitively, so "NickName" falls through
        // to the exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
            // Any name outside the 31 columns, including a column of another table, ends here with
            // an IllegalArgumentException rather than a null return.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {

        // Keys are the backticked column names, the same form used in the SQL strings; int fields
        // are boxed to Integer by put, and a null String field is stored as a null value.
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
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, User model, int start) {
        // Positions are offset by start so the model's 31 values can follow other bound arguments.
        // With start 0, id goes to 1 and countCanUpdateNickName to 31, matching the 31
        // placeholders of getCompiledStatementQuery; with start 2 they go to 3 and 33.
        // bindStringOrNull binds SQL NULL when the field is null.
        statement.bindStringOrNull(1  + start, model.id);
        statement.bindStringOrNull(1 + start + 1, model.pid);
        statement.bindStringOrNull(1 + start + 2, model.phone);
        // The int field is widened to long for bindLong; a primitive always has a value, so this
        // column receives 0 rather than NULL when the field was never set.
        statement.bindLong(1 + start + 3, model.gender);
        statement.bindStringOrNull(1 + start + 4, model.headImgUrl);
        statement.bindLong(1 + start + 5, model.type);
        statement.bindLong(1 + start + 6, model.vipType);
        statement.bindStringOrNull(1 + start + 7, model.inviteCode);
        statement.bindStringOrNull(1 + start + 8, model.qrCodeUrl);
        statement.bindLong(1 + start + 9, model.auditStatus);
        statement.bindLong(1 + start + 10, model.leaderType);
        statement.bindLong(1 + start + 11, model.state);
        statement.bindLong(1 + start + 12, model.ruStatus);
        statement.bindStringOrNull(1 + start + 13, model.countryCode);
        statement.bindLong(1 + start + 14, model.isPayPassword);
        statement.bindStringOrNull(1 + start + 15, model.vipExpireTimeStr);
        statement.bindStringOrNull(1 + start + 16, model.svipExpireTimeStr);
        statement.bindStringOrNull(1 + start + 17, model.accessToken);
        statement.bindStringOrNull(1 + start + 18, model.realName);
        statement.bindLong(1 + start + 19, model.provinceId);
        statement.bindLong(1 + start + 20, model.cityId);
        statement.bindLong(1 + start + 21, model.regionId);
        statement.bindStringOrNull(1 + start + 22, model.provinceName);
        statement.bindStringOrNull(1 + start + 23, model.cityName);
        statement.bindStringOrNull(1 + start + 24, model.areaName);
        statement.bindStringOrNull(1 + start + 25, model.address);
        statement.bindStringOrNull(1 + start + 26, model.nickName);
        statement.bindStringOrNull(1 + start + 27, model.expire);
        statement.bindLong(1 + start + 28, model.isAddVodAuth);
        statement.bindLong(1 + start + 29, model.canUpdateNickName);
        statement.bindLong(1 + start + 30, model.countCanUpdateNickName);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, User model) {
        // Positions 1 through 31 fill the SET list of getUpdateStatementQuery in column order,
        // with no start offset, unlike the insert binding.
        statement.bindStringOrNull(1, model.id);
        statement.bindStringOrNull(2, model.pid);
        statement.bindStringOrNull(3, model.phone);
        statement.bindLong(4, model.gender);
        statement.bindStringOrNull(5, model.headImgUrl);
        statement.bindLong(6, model.type);
        statement.bindLong(7, model.vipType);
        statement.bindStringOrNull(8, model.inviteCode);
        statement.bindStringOrNull(9, model.qrCodeUrl);
        statement.bindLong(10, model.auditStatus);
        statement.bindLong(11, model.leaderType);
        statement.bindLong(12, model.state);
        statement.bindLong(13, model.ruStatus);
        statement.bindStringOrNull(14, model.countryCode);
        statement.bindLong(15, model.isPayPassword);
        statement.bindStringOrNull(16, model.vipExpireTimeStr);
        statement.bindStringOrNull(17, model.svipExpireTimeStr);
        statement.bindStringOrNull(18, model.accessToken);
        statement.bindStringOrNull(19, model.realName);
        statement.bindLong(20, model.provinceId);
        statement.bindLong(21, model.cityId);
        statement.bindLong(22, model.regionId);
        statement.bindStringOrNull(23, model.provinceName);
        statement.bindStringOrNull(24, model.cityName);
        statement.bindStringOrNull(25, model.areaName);
        statement.bindStringOrNull(26, model.address);
        statement.bindStringOrNull(27, model.nickName);
        statement.bindStringOrNull(28, model.expire);
        statement.bindLong(29, model.isAddVodAuth);
        statement.bindLong(30, model.canUpdateNickName);
        statement.bindLong(31, model.countCanUpdateNickName);
        // Position 32 is the WHERE `id`=? placeholder and takes the model's current id again. The
        // row updated is therefore the one whose stored id equals the id now on the model; if id
        // was changed in memory, the statement looks for a row with the new id.
        statement.bindStringOrNull(32, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, User model) {
        // Fills the single placeholder of getDeleteStatementQuery, so only the row with this id is
        // targeted; a null id binds NULL, which an = comparison in SQLite never matches.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, User model) {
        // Columns are looked up by name, not by position, so the cursor's column order does not
        // matter. FlowCursor's OrDefault getters return null for a missing or NULL text column and
        // 0 for a missing or NULL integer column, and those values land in the fields.
        model.id = cursor.getStringOrDefault("id");
        model.pid = cursor.getStringOrDefault("pid");
        model.phone = cursor.getStringOrDefault("phone");
        model.gender = cursor.getIntOrDefault("gender");
        model.headImgUrl = cursor.getStringOrDefault("headImgUrl");
        model.type = cursor.getIntOrDefault("type");
        model.vipType = cursor.getIntOrDefault("vipType");
        model.inviteCode = cursor.getStringOrDefault("inviteCode");
        model.qrCodeUrl = cursor.getStringOrDefault("qrCodeUrl");
        model.auditStatus = cursor.getIntOrDefault("auditStatus");
        model.leaderType = cursor.getIntOrDefault("leaderType");
        model.state = cursor.getIntOrDefault("state");
        model.ruStatus = cursor.getIntOrDefault("ruStatus");
        model.countryCode = cursor.getStringOrDefault("countryCode");
        model.isPayPassword = cursor.getIntOrDefault("isPayPassword");
        model.vipExpireTimeStr = cursor.getStringOrDefault("vipExpireTimeStr");
        model.svipExpireTimeStr = cursor.getStringOrDefault("svipExpireTimeStr");
        model.accessToken = cursor.getStringOrDefault("accessToken");
        model.realName = cursor.getStringOrDefault("realName");
        model.provinceId = cursor.getIntOrDefault("provinceId");
        model.cityId = cursor.getIntOrDefault("cityId");
        model.regionId = cursor.getIntOrDefault("regionId");
        model.provinceName = cursor.getStringOrDefault("provinceName");
        model.cityName = cursor.getStringOrDefault("cityName");
        model.areaName = cursor.getStringOrDefault("areaName");
        model.address = cursor.getStringOrDefault("address");
        model.nickName = cursor.getStringOrDefault("nickName");
        model.expire = cursor.getStringOrDefault("expire");
        model.isAddVodAuth = cursor.getIntOrDefault("isAddVodAuth");
        model.canUpdateNickName = cursor.getIntOrDefault("canUpdateNickName");
        model.countCanUpdateNickName = cursor.getIntOrDefault("countCanUpdateNickName");
    }

    @Override
    public final boolean exists(User model, DatabaseWrapper databaseWrapper) {
        // Runs SELECT COUNT over User, filtered by the id clause from getPrimaryConditionClause,
        // and reports whether any row matched; each call issues a new query against the given
        // databaseWrapper.
        return SQLite.selectCountOf().from(User.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(User model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id takes part, matching the single-column PRIMARY KEY in getCreationQuery; no other
        // field affects which row is found.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column list and the 31 placeholders must stay in the order of
        // bindToInsertStatement's positions. The INSERT has no conflict clause, so a second row
        // with an id already in the table violates the PRIMARY KEY.
        return "INSERT INTO `User`(`id`,`pid`,`phone`,`gender`,`headImgUrl`,`type`,`vipType`,`inviteCode`,`qrCodeUrl`,`auditStatus`,`leaderType`,`state`,`ruStatus`,`countryCode`,`isPayPassword`,`vipExpireTimeStr`,`svipExpireTimeStr`,`accessToken`,`realName`,`provinceId`,`cityId`,`regionId`,`provinceName`,`cityName`,`areaName`,`address`,`nickName`,`expire`,`isAddVodAuth`,`canUpdateNickName`,`countCanUpdateNickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table and its rows untouched, which also means column
        // changes made here do not reach a table that already exists. id is a TEXT primary key,
        // String fields map to TEXT columns and int fields to INTEGER columns.
        return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT, `pid` TEXT, `phone` TEXT, `gender` INTEGER, `headImgUrl` TEXT, `type` INTEGER, `vipType` INTEGER, `inviteCode` TEXT, `qrCodeUrl` TEXT, `auditStatus` INTEGER, `leaderType` INTEGER, `state` INTEGER, `ruStatus` INTEGER, `countryCode` TEXT, `isPayPassword` INTEGER, `vipExpireTimeStr` TEXT, `svipExpireTimeStr` TEXT, `accessToken` TEXT, `realName` TEXT, `provinceId` INTEGER, `cityId` INTEGER, `regionId` INTEGER, `provinceName` TEXT, `cityName` TEXT, `areaName` TEXT, `address` TEXT, `nickName` TEXT, `expire` TEXT, `isAddVodAuth` INTEGER, `canUpdateNickName` INTEGER, `countCanUpdateNickName` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by id alone; bindToDeleteStatement fills its only placeholder.
        return "DELETE FROM `User` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned already backticked, the same quoted form used for the table in every SQL string
        // here.
        return "`User`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column from the model, including id itself; bindToUpdateStatement binds
        // the 32nd placeholder, in the WHERE part, to that same id.
        return "UPDATE `User` SET `id`=?,`pid`=?,`phone`=?,`gender`=?,`headImgUrl`=?,`type`=?,`vipType`=?,`inviteCode`=?,`qrCodeUrl`=?,`auditStatus`=?,`leaderType`=?,`state`=?,`ruStatus`=?,`countryCode`=?,`isPayPassword`=?,`vipExpireTimeStr`=?,`svipExpireTimeStr`=?,`accessToken`=?,`realName`=?,`provinceId`=?,`cityId`=?,`regionId`=?,`provinceName`=?,`cityName`=?,`areaName`=?,`address`=?,`nickName`=?,`expire`=?,`isAddVodAuth`=?,`canUpdateNickName`=?,`countCanUpdateNickName`=? WHERE `id`=?";
    }
}
