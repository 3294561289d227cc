/*
 * DBFlow model adapter that maps Address objects to the Address table, with id as the primary key.
 * Static Property objects name the twelve columns for typed queries. The bind methods copy fields
 * into insert, update and delete statements in the column order of the SQL strings at the bottom,
 * and loadFromCursor copies them back. exists, update and delete all find rows through the single
 * id condition from getPrimaryConditionClause.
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

public final class Address_Table extends ModelAdapter<Address> {
  /**
   * Column handles for typed where clauses, e.g. Address_Table.id.eq(someId) selects one address
   * by key.
   */
  public static final Property<String> id = new Property<>(Address.class, "id");

  public static final Property<String> userId = new Property<>(Address.class, "userId");

  public static final Property<Integer> provinceId = new Property<>(Address.class, "provinceId");

  public static final Property<Integer> cityId = new Property<>(Address.class, "cityId");

  public static final Property<Integer> regionId = new Property<>(Address.class, "regionId");

  public static final Property<String> address = new Property<>(Address.class, "address");

  public static final Property<String> contactName = new Property<>(Address.class, "contactName");

  public static final Property<String> contactMobile = new Property<>(Address.class, "contactMobile");

  public static final Property<Integer> status = new Property<>(Address.class, "status");

  public static final Property<String> provinceName = new Property<>(Address.class, "provinceName");

  public static final Property<String> cityName = new Property<>(Address.class, "cityName");

  /**
   * This column holds the value that arrives under the JSON key regionName.
   */
  public static final Property<String> areaName = new Property<>(Address.class, "areaName");

  /**
   * Same column order as the INSERT and UPDATE strings; getAllColumnProperties hands out this
   * shared array itself.
   */
  public static final IProperty[]  ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,provinceId,cityId,regionId,address,contactName,contactMobile,status,provinceName,cityName,areaName};

  public Address_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Address> getModelClass() {
    return Address.class;
  }

  @Override
  public final Address newInstance() {
    // Blank instance that DBFlow then fills through loadFromCursor.
    return new Address();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, since both then match the backtick case
    // labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`provinceId`": {
        return provinceId;
      }
      case "`cityId`": {
        return cityId;
      }
      case "`regionId`": {
        return regionId;
      }
      case "`address`": {
        return address;
      }
      case "`contactName`": {
        return contactName;
      }
      case "`contactMobile`": {
        return contactMobile;
      }
      case "`status`": {
        return status;
      }
      case "`provinceName`": {
        return provinceName;
      }
      case "`cityName`": {
        return cityName;
      }
      case "`areaName`": {
        return areaName;
      }
      // A name outside the twelve columns raises an exception instead of returning null.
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
  public final void bindToInsertValues(ContentValues values, Address model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings.
    values.put("`id`", model.id);
    values.put("`userId`", model.userId);
    values.put("`provinceId`", model.provinceId);
    values.put("`cityId`", model.cityId);
    values.put("`regionId`", model.regionId);
    values.put("`address`", model.address);
    values.put("`contactName`", model.contactName);
    values.put("`contactMobile`", model.contactMobile);
    values.put("`status`", model.status);
    values.put("`provinceName`", model.provinceName);
    values.put("`cityName`", model.cityName);
    values.put("`areaName`", model.areaName);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Address model, int start) {
    // start shifts the 1-based parameter indexes; with start 0, id binds to the first ? and
    // areaName to the twelfth, matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.userId);
    // Int fields bind through bindLong; text fields use bindStringOrNull, so a null field becomes
    // SQL NULL.
    statement.bindLong(3 + start, model.provinceId);
    statement.bindLong(4 + start, model.cityId);
    statement.bindLong(5 + start, model.regionId);
    statement.bindStringOrNull(6 + start, model.address);
    statement.bindStringOrNull(7 + start, model.contactName);
    statement.bindStringOrNull(8 + start, model.contactMobile);
    statement.bindLong(9 + start, model.status);
    statement.bindStringOrNull(10 + start, model.provinceName);
    statement.bindStringOrNull(11 + start, model.cityName);
    statement.bindStringOrNull(12 + start, model.areaName);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Address model) {
    // Parameters 1 to 12 fill the SET list of getUpdateStatementQuery in the same order.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.userId);
    statement.bindLong(3, model.provinceId);
    statement.bindLong(4, model.cityId);
    statement.bindLong(5, model.regionId);
    statement.bindStringOrNull(6, model.address);
    statement.bindStringOrNull(7, model.contactName);
    statement.bindStringOrNull(8, model.contactMobile);
    statement.bindLong(9, model.status);
    statement.bindStringOrNull(10, model.provinceName);
    statement.bindStringOrNull(11, model.cityName);
    statement.bindStringOrNull(12, model.areaName);
    // Parameter 13 is the WHERE id=? value, so the row is found by the id the model holds now.
    statement.bindStringOrNull(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Address model) {
    // Binds only the key, for the single ? in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Address model) {
    // Reads each column by name, so the order here does not matter; the OrDefault getters fall
    // back to a default when a column is NULL or absent.
    model.id = cursor.getStringOrDefault("id");
    model.userId = cursor.getStringOrDefault("userId");
    model.provinceId = cursor.getIntOrDefault("provinceId");
    model.cityId = cursor.getIntOrDefault("cityId");
    model.regionId = cursor.getIntOrDefault("regionId");
    model.address = cursor.getStringOrDefault("address");
    model.contactName = cursor.getStringOrDefault("contactName");
    model.contactMobile = cursor.getStringOrDefault("contactMobile");
    model.status = cursor.getIntOrDefault("status");
    model.provinceName = cursor.getStringOrDefault("provinceName");
    model.cityName = cursor.getStringOrDefault("cityName");
    model.areaName = cursor.getStringOrDefault("areaName");
  }

  @Override
  public final boolean exists(Address model, DatabaseWrapper wrapper) {
    // Runs a count query on the model's id and answers true when a matching row exists.
    return SQLite.selectCountOf().from(Address.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Address model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the key, so two objects with the same id refer to the same row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders in the order bindToInsertStatement uses; adding or moving a column means
    // changing every bind method, loadFromCursor and ALL_COLUMN_PROPERTIES together.
    return "INSERT INTO `Address`(`id`,`userId`,`provinceId`,`cityId`,`regionId`,`address`,`contactName`,`contactMobile`,`status`,`provinceName`,`cityName`,`areaName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps repeated creation harmless; id is a TEXT primary key, and the three
    // place ids and status are INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Address`(`id` TEXT, `userId` TEXT, `provinceId` INTEGER, `cityId` INTEGER, `regionId` INTEGER, `address` TEXT, `contactName` TEXT, `contactMobile` TEXT, `status` INTEGER, `provinceName` TEXT, `cityName` TEXT, `areaName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled with the model's id by bindToDeleteStatement.
    return "DELETE FROM `Address` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoting the SQL strings use.
    return "`Address`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET rewrites id as well, but it binds the same id used in WHERE, so the key stays unchanged.
    return "UPDATE `Address` SET `id`=?,`userId`=?,`provinceId`=?,`cityId`=?,`regionId`=?,`address`=?,`contactName`=?,`contactMobile`=?,`status`=?,`provinceName`=?,`cityName`=?,`areaName`=? WHERE `id`=?";
  }
}
