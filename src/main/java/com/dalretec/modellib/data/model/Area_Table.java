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
 * Row mapping for Area with two columns; id is the INTEGER primary key.
 */
public final class Area_Table extends g<Area> {
  public static final c<Integer> id = new c<>(Area.class, "id");

  public static final c<String> name = new c<>(Area.class, "name");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,name};

  public Area_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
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
  public final c getProperty(String columnName) {
    columnName = c_2.ez(columnName);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Area model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, Area model, int start) {
    // With start 0, id binds to 1 and name to 2, the INSERT placeholder order.
    statement.bindLong(1 + start, model.id);
    statement.r(2 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g statement, Area model) {
    statement.bindLong(1, model.id);
    statement.r(2, model.name);
    // The third parameter fills WHERE `id`=? with the same model.id.
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, Area model) {
    // The sole parameter is the id in the DELETE statement.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(j cursor, Area model) {
    model.id = cursor.ff("id");
    model.name = cursor.fe("name");
  }

  @Override
  public final boolean exists(Area model, i wrapper) {
    return x.l().aL(Area.class).a(getPrimaryConditionClause(model)).g(wrapper);
  }

  @Override
  public final u getPrimaryConditionClause(Area model) {
    u clause = u.aei();
    // Only id forms the key, matching PRIMARY KEY(`id`).
    clause.c(id.aR(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Area`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table as it is; changes here do not alter tables already
    // created.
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
    return "UPDATE `Area` SET `id`=?,`name`=? WHERE `id`=?";
  }
}
