/*
 * A DBFlow ModelAdapter that maps Province objects to and from the `Province` table. It has three
 * columns, and city is stored as TEXT through a CityConverter. The insert, update and delete SQL
 * strings fix the order of the ? placeholders, and the bind methods must fill those positions in
 * the same order. Rows are found by id alone, through getPrimaryConditionClause, which exists and
 * the delete and update statements rely on. loadFromCursor reverses the binding and rebuilds a
 * Province from a query row.
 */
package com.dalretec.modellib.data.model;

import android.content.ContentValues;

import com.dalretec.modellib.data.db.typeconverter.CityConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Province_Table extends ModelAdapter<Province> {
public static final Property<Integer> id = new Property<Integer>(Province.class, "id");

public static final Property<String> name = new Property<String>(Province.class, "name");

/**
 * The converter is not held in the property. When needed, it is looked up from the adapter that
 * FlowManager has registered for the table and cast to Province_Table. This way the same
 * CityConverter instance serves queries built from this property and the bind and load methods
 * below.
 */
public static final TypeConvertedProperty<String, City[]> city = new TypeConvertedProperty<String, City[]>(Province.class, "city", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((Province_Table)FlowManager.getInstanceAdapter(table)).typeConverterCityConverter;
    }
  });

/**
 * The order id, name, city matches the column order used in every SQL string of this adapter.
 */
public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, city};

  /**
   * One CityConverter per adapter, used in both directions: City[] to a column String when
   * binding, and back to City[] when loading.
   */
  private final CityConverter typeConverterCityConverter = new CityConverter();

  public Province_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Province> getModelClass() {
    return Province.class;
  }

  @Override
  public final Province newInstance() {
    return new Province();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both match "`id`". Any other
   * column name throws. For example, "name" becomes "`name`" and returns the static name property.
   */
  @Override
  public final Property getProperty(String name) {
    String formatted = QueryBuilder.quoteIfNeeded(name);
    switch (formatted) {
      case "`id`":
      {
        return id;
      }
      case "`name`":
      {
        // The class name is needed here because the parameter called name hides the static field.
        return Province_Table.name;
      }
      case "`city`":
      {
        return city;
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
   * A null city array is written as SQL NULL without calling the converter. Otherwise the
   * converter's String is stored.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Province model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`city`", model.city != null ? typeConverterCityConverter.getDBValue(model.city) : null);
  }

  /**
   * start shifts every position, so with start 0 the values go to positions 1, 2 and 3, matching
   * the placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Province model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.city != null ? typeConverterCityConverter.getDBValue(model.city) : null);
  }

  /**
   * Four values are bound because the UPDATE has three SET placeholders plus the id in its WHERE
   * clause. The same model.id is used for the first and the fourth.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      Province model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.city != null ? typeConverterCityConverter.getDBValue(model.city) : null);
    statement.bindLong(4, model.id);
  }

  /**
   * Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      Province model) {
    statement.bindLong(1, model.id);
  }

  /**
   * getIntOrDefault and getStringOrDefault handle a missing or null column. For city, a missing or
   * NULL column still goes through the converter with null, so CityConverter.getModelValue decides
   * what model.city becomes.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Province model) {
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    int index_city = cursor.getColumnIndex("city");
    if (index_city != -1 && !cursor.isNull(index_city)) {
      model.city = typeConverterCityConverter.getModelValue(cursor.getString(index_city));
    }
    else {
      model.city = typeConverterCityConverter.getModelValue(null);
    }
  }

  /**
   * Runs a COUNT query restricted by the id clause, so a row counts as existing when any row
   * shares model.id.
   */
  @Override
  public final boolean exists(Province model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Province.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * id is the only primary key column, so the clause is a single equality on model.id.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Province model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Province`(`id`,`name`,`city`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run against a database that already has the table. city is
    // declared TEXT because it holds the converter's String form.
    return "CREATE TABLE IF NOT EXISTS `Province`(`id` INTEGER, `name` TEXT, `city` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Province` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Province`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Province` SET `id`=?,`name`=?,`city`=? WHERE `id`=?";
  }

}
