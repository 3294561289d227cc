/*
 * Maps Banner objects to the Banner SQLite table for DBFlow, with the TEXT id as primary key. The
 * static Property fields name each column for typed queries, and ALL_COLUMN_PROPERTIES lists them
 * in table order. Each bind method fills the ? placeholders of the matching SQL string further
 * down in that same column order. loadFromCursor reads a row back by column name, while exists,
 * update and delete all find the row by id. A new column has to be added to every SQL string, bind
 * method and cursor read together, or the placeholder positions drift apart.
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

public final class Banner_Table extends ModelAdapter<Banner> {

    /**
     * Primary key; getPrimaryConditionClause, the update WHERE and the delete WHERE all match on
     * it.
     */
    public static final Property<String> id = new Property<>(Banner.class, "id");

    public static final Property<String> title = new Property<>(Banner.class, "title");

    public static final Property<String> image = new Property<>(Banner.class, "image");

    public static final Property<String> jumpUrl = new Property<>(Banner.class, "jumpUrl");

    public static final Property<String> contentTitle = new Property<>(Banner.class, "contentTitle");

    /**
     * The one integer column, so it binds through bindLong and reads through getIntOrDefault
     * instead of the String calls.
     */
    public static final Property<Integer> type = new Property<>(Banner.class, "type");

    public static final Property<String> content = new Property<>(Banner.class, "content");

    /**
     * Same order as the CREATE and INSERT column lists; getAllColumnProperties hands out this very
     * array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, image,
            jumpUrl, contentTitle, type, content};

    public Banner_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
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
    public final Property getProperty(String columnName) {
        // Only backtick-quoted names match, e.g. "`title`"; any other result of QueryBuilder.quoteIfNeeded throws
        // IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys keep their backticks so they equal the quoted column names in the SQL strings; a null
     * String goes in as NULL, while type is a primitive int and is never null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Banner model) {

        values.put("`id`", model.id);

        values.put("`title`", model.title);

        values.put("`image`", model.image);

        values.put("`jumpUrl`", model.jumpUrl);

        values.put("`contentTitle`", model.contentTitle);

        values.put("`type`", model.type);

        values.put("`content`", model.content);
    }

    /**
     * Binds positions start+1 through start+7 in INSERT column order, so start shifts every
     * position: start 0 puts id at 1 and content at 7, start 3 puts them at 4 and 10.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Banner model, int start) {

        statement.bindStringOrNull(start + 1, model.id);

        statement.bindStringOrNull(start + 2, model.title);

        statement.bindStringOrNull(start + 3, model.image);

        statement.bindStringOrNull(start + 4, model.jumpUrl);

        statement.bindStringOrNull(start + 5, model.contentTitle);

        statement.bindLong(start + 6, model.type);

        statement.bindStringOrNull(start + 7, model.content);
    }

    /**
     * Positions 1 to 7 fill the SET list of getUpdateStatementQuery and position 8 fills its WHERE
     * `id`=?, so the row is chosen by model.id and id is set to the value it already has.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Banner model) {

        statement.bindStringOrNull(1, model.id);

        statement.bindStringOrNull(2, model.title);

        statement.bindStringOrNull(3, model.image);

        statement.bindStringOrNull(4, model.jumpUrl);

        statement.bindStringOrNull(5, model.contentTitle);

        statement.bindLong(6, model.type);

        statement.bindStringOrNull(7, model.content);
        statement.bindStringOrNull(8, model.id);
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery, so the row removed is the one whose
     * id equals model.id.
     */
    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Banner model) {
        statement.bindStringOrNull(1, model.id);
    }

    /**
     * Columns are looked up by name, so cursor column order does not matter; a missing or NULL
     * column yields null for the strings and 0 for type.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Banner model) {
        model.id = cursor.getStringOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.image = cursor.getStringOrDefault("image");
        model.jumpUrl = cursor.getStringOrDefault("jumpUrl");
        model.contentTitle = cursor.getStringOrDefault("contentTitle");
        model.type = cursor.getIntOrDefault("type");
        model.content = cursor.getStringOrDefault("content");
    }

    /**
     * Counts rows whose id equals model.id and returns true when there is one; the primary key
     * allows no more than one.
     */
    @Override
    public final boolean exists(Banner model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(Banner.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Banner model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Seven placeholders, filled by bindToInsertStatement in exactly this column order.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Banner`(`id`,`title`,`image`,`jumpUrl`,`contentTitle`,`type`,`content`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS leaves an existing Banner table as it is, so running this again never alters
     * columns that are already there.
     */
    @Override
    public final String getCreationQuery() {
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
        // Eight placeholders: seven in SET, then the id in WHERE, matching bindToUpdateStatement.
        return "UPDATE `Banner` SET `id`=?,`title`=?,`image`=?,`jumpUrl`=?,`contentTitle`=?,`type`=?,`content`=? WHERE `id`=?";
    }
}
