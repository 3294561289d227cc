package com.dalretec.modellib.data.db;

import com.dalretec.modellib.data.model.Area_Table;
import com.dalretec.modellib.data.model.Banner_Table;
import com.dalretec.modellib.data.model.City_Table;
import com.dalretec.modellib.data.model.Province_Table;
import com.dalretec.modellib.data.model.TaskConfig_Table;
import com.dalretec.modellib.data.model.User_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The shared database "app", as DBFlow's annotation processor would generate it. It keeps the
 * logged-in User, which DBManager.init reads before it switches the user database.
 */
public final class AppDb_Database extends DatabaseDefinition {
    public AppDb_Database() {
        addModelAdapter(new User_Table(this));
        addModelAdapter(new Province_Table(this));
        addModelAdapter(new City_Table(this));
        addModelAdapter(new Area_Table(this));
        addModelAdapter(new Banner_Table(this));
        addModelAdapter(new TaskConfig_Table(this));
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDb.class;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDb.VERSION;
    }
}
