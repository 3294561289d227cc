package com.raizlabs.android.dbflow.config;

import com.dalretec.modellib.data.db.AppDb_Database;
import com.dalretec.modellib.data.db.UserDb_Database;

/**
 * The project's databases, as DBFlow's annotation processor would generate them; FlowManager.init
 * loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        addDatabaseDefinition(new AppDb_Database());
        addDatabaseDefinition(new UserDb_Database());
    }
}
