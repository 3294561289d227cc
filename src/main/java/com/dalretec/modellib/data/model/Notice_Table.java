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
 * Maps Notice to the `Notice` table, keyed by the text column `id`; all lists below share one
 * eight-column order.
 */
public final class Notice_Table extends g<Notice> {

    public static final c<String> id = new c<>(Notice.class, "id");

    public static final c<String> title = new c<>(Notice.class, "title");

    public static final c<String> content = new c<>(Notice.class, "content");

    public static final c<Integer> weight = new c<>(Notice.class, "weight");

    public static final c<Integer> type = new c<>(Notice.class, "type");

    public static final c<Integer> status = new c<>(Notice.class, "status");

    public static final c<String> createTime = new c<>(Notice.class, "createTime");

    public static final c<String> updateTime = new c<>(Notice.class, "updateTime");

    /**
     * Order must match the column order in the insert and update queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, title, content,
            weight, type, status, createTime, updateTime};

    public Notice_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Notice> getModelClass() {
        return Notice.class;
    }

    @Override
    public final Notice newInstance() {
        return new Notice();
    }

    @Override
    public final c getProperty(String columnName) {
        // Only backtick-quoted names match, e.g. "`weight`"; anything else throws
        // IllegalArgumentException.
        switch (c_2.ez(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`content`":
                return content;
            case "`weight`":
                return weight;
            case "`type`":
                return type;
            case "`status`":
                return status;
            case "`createTime`":
                return createTime;
            case "`updateTime`":
                return updateTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Notice model) {

        values.put("`id`", model.id);

        values.put("`title`", model.title);

        values.put("`content`", model.content);

        values.put("`weight`", model.weight);

        values.put("`type`", model.type);

        values.put("`status`", model.status);

        values.put("`createTime`", model.createTime);

        values.put("`updateTime`", model.updateTime);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, Notice model, int start) {

        // With start 0, id binds to 1 and updateTime to 8, matching the eight placeholders of
        // getCompiledStatementQuery.
        statement.r(start + 1, model.id);

        statement.r(start + 2, model.title);

        statement.r(start + 3, model.content);

        // weight, type and status are the INTEGER columns, bound as longs.
        statement.bindLong(start + 4, model.weight);

        statement.bindLong(start + 5, model.type);

        statement.bindLong(start + 6, model.status);

        statement.r(start + 7, model.createTime);

        statement.r(start + 8, model.updateTime);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g statement, Notice model) {

        statement.r(1, model.id);

        statement.r(2, model.title);

        statement.r(3, model.content);

        statement.bindLong(4, model.weight);

        statement.bindLong(5, model.type);

        statement.bindLong(6, model.status);

        statement.r(7, model.createTime);

        statement.r(8, model.updateTime);
        // Position 9 fills WHERE `id`=? with the same model.id written in SET, so an update never
        // moves a row to another id.
        statement.r(9, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, Notice model) {
        statement.r(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, Notice model) {
        model.id = cursor.fe("id");
        model.title = cursor.fe("title");
        model.content = cursor.fe("content");
        model.weight = cursor.ff("weight");
        model.type = cursor.ff("type");
        model.status = cursor.ff("status");
        model.createTime = cursor.fe("createTime");
        model.updateTime = cursor.fe("updateTime");
    }

    @Override
    public final boolean exists(Notice model, i wrapper) {
        // Existence is decided by id alone, through getPrimaryConditionClause.
        return x.l().aL(Notice.class).a(getPrimaryConditionClause(model)).g(wrapper);
    }

    @Override
    public final u getPrimaryConditionClause(Notice model) {
        u clause = u.aei();
        clause.c(id.aR(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Notice`(`id`,`title`,`content`,`weight`,`type`,`status`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so column changes here do not reach
        // it.
        return "CREATE TABLE IF NOT EXISTS `Notice`(`id` TEXT, `title` TEXT, `content` TEXT, `weight` INTEGER, `type` INTEGER, `status` INTEGER, `createTime` TEXT, `updateTime` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Notice` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Notice`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Notice` SET `id`=?,`title`=?,`content`=?,`weight`=?,`type`=?,`status`=?,`createTime`=?,`updateTime`=? WHERE `id`=?";
    }
}
