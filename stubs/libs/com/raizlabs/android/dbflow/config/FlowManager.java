/* Small stand-in for DBFlow 4.2, written for this project (DBFlow is not served by any registry here). */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds the databases that the generated {@code GeneratedDatabaseHolder} registers and applies the
 * {@link FlowConfig} to them.
 */
public final class FlowManager {
    private static final String DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Loads the database holder (closing the databases of an earlier init) and applies each database's config. */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        try {
            holder = (DatabaseHolder) Class.forName(DATABASE_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DATABASE_HOLDER + ": no database is registered", e);
        }
        config = flowConfig;
        for (DatabaseConfig databaseConfig : flowConfig.getDatabaseConfigs()) {
            getDatabase(databaseConfig.getDatabaseClass()).reopen(databaseConfig);
        }
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            // The library throws its own InvalidDBConfiguration here rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException(databaseClass.getName() + " is not a registered Database");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException(table.getName() + " is not registered with a Database");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * Looks only among tables. The library's getInstanceAdapter also finds model view and query
     * model adapters before giving up.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return holder;
    }
}
