/*
 * A DBFlow ModelAdapter that maps TaskConfig objects to the `TaskConfig` table, with columns id,
 * minPubNumber and minSingleFee. The SQL strings fix the placeholder order, and the bind methods
 * fill the same positions. Rows are matched by id through getPrimaryConditionClause, and exists,
 * update and delete all go through that key. Because TaskConfig.id starts at 1, saving instances
 * with their id unchanged reads and writes a single row.
 */
package com.dalretec.modellib.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TaskConfig_Table extends ModelAdapter<TaskConfig> {
/**
 * The static property objects are used to build queries against these columns. The same id
 * property forms the primary-key clause.
 */
public static final Property<Integer> id = new Property<Integer>(TaskConfig.class, "id");

public static final Property<Integer> minPubNumber = new Property<Integer>(TaskConfig.class, "minPubNumber");

public static final Property<String> minSingleFee = new Property<String>(TaskConfig.class, "minSingleFee");

/**
 * The order id, minPubNumber, minSingleFee matches the column order in the insert and update SQL
 * below.
 */
public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, minPubNumber, minSingleFee};

  public TaskConfig_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TaskConfig> getModelClass() {
    return TaskConfig.class;
  }

  @Override
  public final TaskConfig newInstance() {
    return new TaskConfig();
  }

  /**
   * A bare column name is quoted in backticks before matching, so "minPubNumber" and
   * "`minPubNumber`" give the same property. Any other name throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    String formatted = QueryBuilder.quoteIfNeeded(name);
    switch (formatted) {
      case "`id`":
      {
        return id;
      }
      case "`minPubNumber`":
      {
        return minPubNumber;
      }
      case "`minSingleFee`":
      {
        return minSingleFee;
      }
      default:
      {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * minSingleFee can be null here and is put into the values as it is.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TaskConfig model) {
    values.put("`id`", model.id);
    values.put("`minPubNumber`", model.minPubNumber);
    values.put("`minSingleFee`", model.minSingleFee);
  }

  /**
   * Positions are 1 + start to 3 + start. For example, start 0 fills the three ? of
   * getCompiledStatementQuery in column order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TaskConfig model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.minPubNumber);
    statement.bindStringOrNull(3 + start, model.minSingleFee);
  }

  /**
   * The fourth value repeats model.id for the WHERE clause of getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TaskConfig model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.minPubNumber);
    statement.bindStringOrNull(3, model.minSingleFee);
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TaskConfig model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Each column falls back to the cursor's default when it is missing or null, so a partial row
   * still produces a TaskConfig.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskConfig model) {
    model.id = cursor.getIntOrDefault("id");
    model.minPubNumber = cursor.getIntOrDefault("minPubNumber");
    model.minSingleFee = cursor.getStringOrDefault("minSingleFee");
  }

  /**
   * A count query filtered by the id clause. With the default id of 1, this tests whether row 1 is
   * present.
   */
  @Override
  public final boolean exists(TaskConfig model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(TaskConfig.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key is id alone, which is the single primary key column in getCreationQuery.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskConfig model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TaskConfig`(`id`,`minPubNumber`,`minSingleFee`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps repeated creation from failing once the table is there.
    return "CREATE TABLE IF NOT EXISTS `TaskConfig`(`id` INTEGER, `minPubNumber` INTEGER, `minSingleFee` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskConfig` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`TaskConfig`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TaskConfig` SET `id`=?,`minPubNumber`=?,`minSingleFee`=? WHERE `id`=?";
  }

}
