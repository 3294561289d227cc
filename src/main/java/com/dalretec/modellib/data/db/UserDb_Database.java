/*
 * Registers the address and notice table adapters with DBFlow, and names UserDb as the definition
 * class and UserDb.VERSION as the schema version.
 */
package com.dalretec.modellib.data.db;

import com.dalretec.modellib.data.model.Address_Table;
import com.dalretec.modellib.data.model.Notice_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The per-user database "user_" + id, as DBFlow's annotation processor would generate it.
 */
public final class UserDb_Database extends DatabaseDefinition {
    public UserDb_Database() {
        addModelAdapter(new Address_Table(this));
        addModelAdapter(new Notice_Table(this));
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return UserDb.class;
    }

    @Override
    public int getDatabaseVersion() {
        // Like any SQLite schema version, raising this number is what makes an existing file go
        // through an upgrade when it is opened.
        return UserDb.VERSION;
    }
}
