/*
 * Maps City objects to the City SQLite table for DBFlow, keyed by the integer id. The areas array
 * has no SQLite type of its own, so each write turns it into TEXT through this adapter's
 * AreaConverter and loadFromCursor turns it back. The bind methods fill the ? placeholders of the
 * SQL strings below in the column order id, name, areas. update, delete and exists all locate the
 * row by id.
 */
package com.dalretec.modellib.data.model;

import android.content.ContentValues;

import com.dalretec.modellib.data.db.typeconverter.AreaConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class City_Table extends ModelAdapter<City> {

    public static final Property<Integer> id = new Property<>(City.class, "id");

    public static final Property<String> name = new Property<>(City.class, "name");

    /**
     * Being static, this property cannot reach the converter field, so the getter asks FlowManager
     * for the adapter registered for the given class and takes that instance's
     * typeConverterAreaConverter.
     */
    public static final TypeConvertedProperty<String, Area[]> areas = new TypeConvertedProperty<String, Area[]>(City.class, "areas", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((City_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterAreaConverter;
                }
            });

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, areas};

    public City_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<City> getModelClass() {
        return City.class;
    }

    @Override
    public final City newInstance() {
        return new City();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded lets a plain "areas" and a quoted "`areas`" both reach the same case; any
        // other name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return id;
            case "`name`":
                // Written as City_Table.name because the String parameter name hides the static
                // field here; a bare name would be the argument, not the Property.
                return City_Table.name;
            case "`areas`":
                return areas;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * One converter per adapter instance, shared by every bind method and by loadFromCursor, and
     * reached from the static areas property through the getter above.
     */
    private final AreaConverter typeConverterAreaConverter = new AreaConverter();

    /**
     * A null areas array is stored as NULL without calling the converter; otherwise the
     * converter's String result is stored.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, City model) {

        values.put("`id`", model.id);

        values.put("`name`", model.name);

        values.put("`areas`", model.areas != null ? typeConverterAreaConverter.getDBValue(model.areas) : null);
    }

    /**
     * Positions start+1 to start+3 follow the INSERT column order; with start 0, id binds at 1,
     * name at 2 and the converted areas at 3.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, City model, int start) {

        statement.bindLong(start + 1, model.id);

        statement.bindStringOrNull(start + 2, model.name);

        statement.bindStringOrNull(start + 3, model.areas != null ? typeConverterAreaConverter.getDBValue(model.areas) : null);
    }

    /**
     * Positions 1 to 3 fill the SET list and position 4 fills WHERE `id`=?, so the row is chosen
     * by the model's current id.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, City model) {

        statement.bindLong(1, model.id);

        statement.bindStringOrNull(2, model.name);

        statement.bindStringOrNull(3, model.areas != null ? typeConverterAreaConverter.getDBValue(model.areas) : null);
        statement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, City model) {
        statement.bindLong(1, model.id);
    }

    /**
     * When the column is absent or NULL, id falls back to 0 and name to null, but the converter is
     * still called with null for areas, so AreaConverter alone decides what an empty column
     * becomes.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, City model) {
        model.id = cursor.getIntOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        int index_areas = cursor.getColumnIndex("areas");
        if (index_areas != -1 && !cursor.isNull(index_areas)) {
            model.areas = typeConverterAreaConverter.getModelValue(cursor.getString(index_areas));
        } else {
            model.areas = typeConverterAreaConverter.getModelValue(null);
        }
    }

    /**
     * True when a row with this id is counted; the integer primary key allows at most one.
     */
    @Override
    public final boolean exists(City model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(City.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(City model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `City`(`id`,`name`,`areas`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // areas is plain TEXT holding the converter's output; the table itself keeps no structure
        // for Area entries.
        return "CREATE TABLE IF NOT EXISTS `City`(`id` INTEGER, `name` TEXT, `areas` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `City` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`City`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `City` SET `id`=?,`name`=?,`areas`=? WHERE `id`=?";
    }
}
