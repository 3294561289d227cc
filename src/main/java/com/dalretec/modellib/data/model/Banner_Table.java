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
 * Maps Banner to the `Banner` table, keyed by the text column `id`; every column list below uses
 * the same seven-column order.
 */
public final class Banner_Table extends g<Banner> {

    public static final c<String> id = new c<>(Banner.class, "id");

    public static final c<String> title = new c<>(Banner.class, "title");

    public static final c<String> image = new c<>(Banner.class, "image");

    public static final c<String> jumpUrl = new c<>(Banner.class, "jumpUrl");

    public static final c<String> contentTitle = new c<>(Banner.class, "contentTitle");

    public static final c<Integer> type = new c<>(Banner.class, "type");

    public static final c<String> content = new c<>(Banner.class, "content");

    /**
     * Order must match the column order in the insert and update queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, title, image,
            jumpUrl, contentTitle, type, content};

    public Banner_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Banner> getModelClass() {
        return Banner.class;
    }

    @Override
    public final Banner newInstance() {
        return new Banner();
    }

    @Override
    public final c getProperty(String columnName) {
        // Only backtick-quoted names match, e.g. "`title`"; any other result of c_2.ez throws
        // IllegalArgumentException.
        switch (c_2.ez(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`image`":
                return image;
            case "`jumpUrl`":
                return jumpUrl;
            case "`contentTitle`":
                return contentTitle;
            case "`type`":
                return type;
            case "`content`":
                return content;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Banner model) {

        // Keys are backtick-quoted to match the column names used in the queries.
        values.put("`id`", model.id);

        values.put("`title`", model.title);

        values.put("`image`", model.image);

        values.put("`jumpUrl`", model.jumpUrl);

        values.put("`contentTitle`", model.contentTitle);

        values.put("`type`", model.type);

        values.put("`content`", model.content);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, Banner model, int start) {

        // Positions are offset by start, so with start 0 id goes to 1 and content to 7, matching
        // the placeholders in getCompiledStatementQuery.
        statement.r(start + 1, model.id);

        statement.r(start + 2, model.title);

        statement.r(start + 3, model.image);

        statement.r(start + 4, model.jumpUrl);

        statement.r(start + 5, model.contentTitle);

        // type is the only INTEGER column; its int is widened for bindLong.
        statement.bindLong(start + 6, model.type);

        statement.r(start + 7, model.content);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g statement, Banner model) {

        statement.r(1, model.id);

        statement.r(2, model.title);

        statement.r(3, model.image);

        statement.r(4, model.jumpUrl);

        statement.r(5, model.contentTitle);

        statement.bindLong(6, model.type);

        statement.r(7, model.content);
        // Position 8 fills the WHERE clause; since it and the SET value both come from model.id,
        // an update cannot change a row's id.
        statement.r(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, Banner model) {
        statement.r(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, Banner model) {
        model.id = cursor.fe("id");
        model.title = cursor.fe("title");
        model.image = cursor.fe("image");
        model.jumpUrl = cursor.fe("jumpUrl");
        model.contentTitle = cursor.fe("contentTitle");
        model.type = cursor.ff("type");
        model.content = cursor.fe("content");
    }

    @Override
    public final boolean exists(Banner model, i wrapper) {
        // Existence is checked on the primary key only, through getPrimaryConditionClause.
        return x.l().aL(Banner.class).a(getPrimaryConditionClause(model)).g(wrapper);
    }

    @Override
    public final u getPrimaryConditionClause(Banner model) {
        u clause = u.aei();
        clause.c(id.aR(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Banner`(`id`,`title`,`image`,`jumpUrl`,`contentTitle`,`type`,`content`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps a second run from failing, but an existing table is left as is, so
        // column changes here do not reach it.
        return "CREATE TABLE IF NOT EXISTS `Banner`(`id` TEXT, `title` TEXT, `image` TEXT, `jumpUrl` TEXT, `contentTitle` TEXT, `type` INTEGER, `content` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Banner` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Banner`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Banner` SET `id`=?,`title`=?,`image`=?,`jumpUrl`=?,`contentTitle`=?,`type`=?,`content`=? WHERE `id`=?";
    }
}
