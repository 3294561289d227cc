/*
 * DBFlow adapter that maps Area objects to the Area table, which has two columns: the integer id
 * as primary key, and name. Bind methods fill the insert, update and delete statements in the
 * column order of the SQL strings at the bottom. loadFromCursor fills a model back, and each keyed
 * operation matches on id alone.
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

public final class Area_Table extends ModelAdapter<Area> {
  public static final Property<Integer> id = new Property<>(Area.class, "id");

  public static final Property<String> name = new Property<>(Area.class, "name");

  /**
   * Same order as the INSERT and UPDATE column lists.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public Area_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Area> getModelClass() {
    return Area.class;
  }

  @Override
  public final Area newInstance() {
    return new Area();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` match the backtick labels; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Area model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Area model, int start) {
    // With start 0, id binds to the first ? and name to the second in getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Area model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    // The third parameter is the WHERE id=? value, taken from the same id as the first.
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Area model) {
    // Only the key is bound, for the single ? in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Area model) {
    // Reads columns by name; NULL values fall back to the getters' defaults.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(Area model, DatabaseWrapper wrapper) {
    // True when a row with this model's id is found by the count query.
    return SQLite.selectCountOf().from(Area.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Area model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The integer id alone forms the key for update, delete and exists.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Area`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is an INTEGER primary key; the table is created only when absent.
    return "CREATE TABLE IF NOT EXISTS `Area`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Area` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Area`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first and third parameters both carry the model id, so the key stays unchanged.
    return "UPDATE `Area` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
