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
 * Row mapping for Address. Every column list below uses the same twelve columns in the same order,
 * so changing one means changing all.
 */
public final class Address_Table extends g<Address> {
  public static final c<String> id = new c<>(Address.class, "id");

  public static final c<String> userId = new c<>(Address.class, "userId");

  public static final c<Integer> provinceId = new c<>(Address.class, "provinceId");

  public static final c<Integer> cityId = new c<>(Address.class, "cityId");

  public static final c<Integer> regionId = new c<>(Address.class, "regionId");

  public static final c<String> address = new c<>(Address.class, "address");

  public static final c<String> contactName = new c<>(Address.class, "contactName");

  public static final c<String> contactMobile = new c<>(Address.class, "contactMobile");

  public static final c<Integer> status = new c<>(Address.class, "status");

  public static final c<String> provinceName = new c<>(Address.class, "provinceName");

  public static final c<String> cityName = new c<>(Address.class, "cityName");

  public static final c<String> areaName = new c<>(Address.class, "areaName");

  /**
   * The order matches the INSERT column list in getCompiledStatementQuery.
   */
  public static final a_2[]  ALL_COLUMN_PROPERTIES = new a_2[]{id,userId,provinceId,cityId,regionId,address,contactName,contactMobile,status,provinceName,cityName,areaName};

  public Address_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Address> getModelClass() {
    return Address.class;
  }

  @Override
  public final Address newInstance() {
    return new Address();
  }

  @Override
  public final c getProperty(String columnName) {
    columnName = c_2.ez(columnName);
    // Cases are backtick-quoted names such as `id`; any other name throws below.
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
  public final void bindToInsertValues(ContentValues values, Address model) {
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
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, Address model, int start) {
    // Positions are 1-based and shifted by start. With start 0, id binds to 1 and areaName to 12,
    // matching the INSERT placeholders.
    statement.r(1 + start, model.id);
    statement.r(2 + start, model.userId);
    statement.bindLong(3 + start, model.provinceId);
    statement.bindLong(4 + start, model.cityId);
    statement.bindLong(5 + start, model.regionId);
    statement.r(6 + start, model.address);
    statement.r(7 + start, model.contactName);
    statement.r(8 + start, model.contactMobile);
    statement.bindLong(9 + start, model.status);
    statement.r(10 + start, model.provinceName);
    statement.r(11 + start, model.cityName);
    statement.r(12 + start, model.areaName);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g statement, Address model) {
    // Parameters 1 to 12 fill the SET list in column order.
    statement.r(1, model.id);
    statement.r(2, model.userId);
    statement.bindLong(3, model.provinceId);
    statement.bindLong(4, model.cityId);
    statement.bindLong(5, model.regionId);
    statement.r(6, model.address);
    statement.r(7, model.contactName);
    statement.r(8, model.contactMobile);
    statement.bindLong(9, model.status);
    statement.r(10, model.provinceName);
    statement.r(11, model.cityName);
    statement.r(12, model.areaName);
    // Parameter 13 is the WHERE `id`=? value. It reuses model.id, so the row is matched by the id
    // currently held in the model.
    statement.r(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, Address model) {
    // The only parameter is the id in DELETE ... WHERE `id`=?.
    statement.r(1, model.id);
  }

  @Override
  public final void loadFromCursor(j cursor, Address model) {
    // Columns are read by name, so this order need not follow the table's.
    model.id = cursor.fe("id");
    model.userId = cursor.fe("userId");
    model.provinceId = cursor.ff("provinceId");
    model.cityId = cursor.ff("cityId");
    model.regionId = cursor.ff("regionId");
    model.address = cursor.fe("address");
    model.contactName = cursor.fe("contactName");
    model.contactMobile = cursor.fe("contactMobile");
    model.status = cursor.ff("status");
    model.provinceName = cursor.fe("provinceName");
    model.cityName = cursor.fe("cityName");
    model.areaName = cursor.fe("areaName");
  }

  @Override
  public final boolean exists(Address model, i wrapper) {
    // Existence uses the same primary clause as update and delete, which is built from id alone.
    return x.l().aL(Address.class).a(getPrimaryConditionClause(model)).g(wrapper);
  }

  @Override
  public final u getPrimaryConditionClause(Address model) {
    // Only id is used, matching PRIMARY KEY(`id`) in getCreationQuery.
    u clause = u.aei();
    clause.c(id.aR(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Address`(`id`,`userId`,`provinceId`,`cityId`,`regionId`,`address`,`contactName`,`contactMobile`,`status`,`provinceName`,`cityName`,`areaName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so column changes here do not reach tables
    // already created.
    return "CREATE TABLE IF NOT EXISTS `Address`(`id` TEXT, `userId` TEXT, `provinceId` INTEGER, `cityId` INTEGER, `regionId` INTEGER, `address` TEXT, `contactName` TEXT, `contactMobile` TEXT, `status` INTEGER, `provinceName` TEXT, `cityName` TEXT, `areaName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Address` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Address`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET includes id too, so every update also writes the key, taking its value from the model.
    return "UPDATE `Address` SET `id`=?,`userId`=?,`provinceId`=?,`cityId`=?,`regionId`=?,`address`=?,`contactName`=?,`contactMobile`=?,`status`=?,`provinceName`=?,`cityName`=?,`areaName`=? WHERE `id`=?";
  }
}
