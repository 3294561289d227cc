/*
 * Robolectric tests of the user store and a model converter through DBFlow. Before each test, the
 * static cached user is cleared and DBManager.init is run, so the state comes from the database,
 * not from memory. One test saves a user twice, simulates a restart and expects the same single
 * row under a per-user database name, then logs out. The other writes a City with an Area array
 * and checks the fields on the object that a query returns.
 */
package com.dalretec.modellib.data;

import android.app.Application;

import com.dalretec.modellib.data.db.DBManager;
import com.dalretec.modellib.data.db.UserDb;
import com.dalretec.modellib.data.model.Area;
import com.dalretec.modellib.data.model.City;
import com.dalretec.modellib.data.model.City_Table;
import com.dalretec.modellib.data.model.User;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    @Before
    public void openDatabases() {
        // Without this, a user cached by an earlier test would be returned instead of the stored
        // one.
        UserManager.user = null;
        DBManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void userSavedAtLoginIsReadBackUnderItsOwnDatabaseAndDeletedAtLogout() {
        User user = new User();
        user.id = "42";
        user.accessToken = "first";
        // As AccountApi.login does with the user the server returns.
        UserManager.saveUser(user);
        DBManager.changeUserDbName(user.id);
        // A later save, as after a token refresh, updates the same row.
        user.accessToken = "refreshed";
        // This save has the same id, so it should update the row; the row count below expects 1,
        // not 2.
        UserManager.saveUser(user);

        // A new start reads the stored user and switches to its database.
        UserManager.user = null;
        DBManager.init(RuntimeEnvironment.getApplication());
        // The database name is built from the user id, so id 42 gives "user_42".
        assertEquals("user_42", FlowManager.getDatabase(UserDb.class).getDatabaseName());
        assertEquals("42", UserManager.getUserId());
        assertEquals("refreshed", UserManager.getToken());
        assertEquals(1, SQLite.select().from(User.class).queryList().size());

        // Both the stored row and the cache must be cleared, because getUser and haveLogin are
        // checked afterwards.
        UserManager.deleteUser();
        assertNull(UserManager.getUser());
        assertFalse(UserManager.haveLogin());
    }

    @Test
    public void areasOfACityRoundTripThroughTheirConverter() {
        Area area = new Area();
        area.id = 70;
        area.name = "district";
        City city = new City();
        city.id = 7;
        city.name = "city";
        city.areas = new Area[]{area};
        // The areas array is stored through its converter, so the checks below test the conversion
        // in both directions.
        city.save();

        City read = SQLite.select().from(City.class).where(City_Table.id.eq(7)).querySingle();
        assertEquals("city", read.name);
        assertEquals(1, read.areas.length);
        assertEquals(70, read.areas[0].id);
        assertEquals("district", read.areas[0].name);
    }
}
