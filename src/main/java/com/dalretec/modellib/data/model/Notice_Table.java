/*
 * Maps Notice objects to the Notice SQLite table for DBFlow, keyed by the TEXT id. The static
 * Property fields name the eight columns for queries, and ALL_COLUMN_PROPERTIES keeps them in
 * table order. The insert and update binds fill the ? placeholders of the SQL strings below in
 * that order, and loadFromCursor reads a row back by column name. exists, update and delete find a
 * row only by id, so two notices with the same id share one row.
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

public final class Notice_Table extends ModelAdapter<Notice> {

    /**
     * Primary key; getPrimaryConditionClause and the WHERE of the update and delete strings all
     * use it.
     */
    public static final Property<String> id = new Property<>(Notice.class, "id");

    public static final Property<String> title = new Property<>(Notice.class, "title");

    public static final Property<String> content = new Property<>(Notice.class, "content");

    public static final Property<Integer> weight = new Property<>(Notice.class, "weight");

    public static final Property<Integer> type = new Property<>(Notice.class, "type");

    public static final Property<Integer> status = new Property<>(Notice.class, "status");

    public static final Property<String> createTime = new Property<>(Notice.class, "createTime");

    public static final Property<String> updateTime = new Property<>(Notice.class, "updateTime");

    /**
     * Same order as the CREATE and INSERT column lists and as the positions used by
     * bindToInsertStatement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, content,
            weight, type, status, createTime, updateTime};

    public Notice_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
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

    /**
     * quoteIfNeeded turns a plain "weight" into "`weight`", so quoted and unquoted names both
     * match; an unknown name throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Backtick-quoted keys match the column names in the SQL strings; null strings go in as NULL,
     * while weight, type and status are ints and always get a number.
     */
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

    /**
     * Binds start+1 through start+8 in INSERT column order; with start 0, id lands at 1, weight at
     * 4 and updateTime at 8.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notice model, int start) {

        statement.bindStringOrNull(start + 1, model.id);

        statement.bindStringOrNull(start + 2, model.title);

        statement.bindStringOrNull(start + 3, model.content);

        statement.bindLong(start + 4, model.weight);

        statement.bindLong(start + 5, model.type);

        statement.bindLong(start + 6, model.status);

        statement.bindStringOrNull(start + 7, model.createTime);

        statement.bindStringOrNull(start + 8, model.updateTime);
    }

    /**
     * Positions 1 to 8 fill the SET list and position 9 fills WHERE `id`=?, so the row to update
     * is the one whose id equals model.id.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notice model) {

        statement.bindStringOrNull(1, model.id);

        statement.bindStringOrNull(2, model.title);

        statement.bindStringOrNull(3, model.content);

        statement.bindLong(4, model.weight);

        statement.bindLong(5, model.type);

        statement.bindLong(6, model.status);

        statement.bindStringOrNull(7, model.createTime);

        statement.bindStringOrNull(8, model.updateTime);
        statement.bindStringOrNull(9, model.id);
    }

    /**
     * Fills the one placeholder of getDeleteStatementQuery with the model's id.
     */
    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notice model) {
        statement.bindStringOrNull(1, model.id);
    }

    /**
     * Each column is found by name; when a column is absent or NULL the strings become null and
     * weight, type and status become 0.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Notice model) {
        model.id = cursor.getStringOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.content = cursor.getStringOrDefault("content");
        model.weight = cursor.getIntOrDefault("weight");
        model.type = cursor.getIntOrDefault("type");
        model.status = cursor.getIntOrDefault("status");
        model.createTime = cursor.getStringOrDefault("createTime");
        model.updateTime = cursor.getStringOrDefault("updateTime");
    }

    /**
     * Counts rows with this id and returns true when one exists; as id is the primary key, the
     * count is 0 or 1.
     */
    @Override
    public final boolean exists(Notice model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(Notice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Notice model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Eight placeholders in the column order that bindToInsertStatement fills.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Notice`(`id`,`title`,`content`,`weight`,`type`,`status`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS skips creation when the table is already present, so an existing table keeps
     * its old columns.
     */
    @Override
    public final String getCreationQuery() {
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

    /**
     * Nine placeholders: the eight SET values, then the id for the WHERE clause.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Notice` SET `id`=?,`title`=?,`content`=?,`weight`=?,`type`=?,`status`=?,`createTime`=?,`updateTime`=? WHERE `id`=?";
    }
}
