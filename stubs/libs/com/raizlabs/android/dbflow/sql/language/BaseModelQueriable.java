/* Small stand-in for DBFlow 4.2, written for this project (DBFlow is not served by any registry here). */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Runs a built statement on the table's database; every value is passed as a bind argument. */
public abstract class BaseModelQueriable<T> {
    final Class<T> table;
    final boolean count;

    BaseModelQueriable(Class<T> table, boolean count) {
        this.table = table;
        this.count = count;
    }

    abstract void appendQuery(StringBuilder sql, List<Object> args);

    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        return query("");
    }

    /** True when a row matches; for a count query, when the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = rawQuery(wrapper, "")) {
            return cursor.moveToFirst() && (!count || cursor.getLong(0) > 0);
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        appendQuery(sql, args);
        database().execSQL(sql.toString(), args.toArray());
    }

    private List<T> query(String suffix) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = rawQuery(database(), suffix)) {
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        }
        return list;
    }

    private FlowCursor rawQuery(DatabaseWrapper wrapper, String suffix) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        appendQuery(sql, args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(sql.append(suffix).toString(), selectionArgs);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }
}
