/* Small stand-in for DBFlow 4.2, written for this project (DBFlow is not served by any registry here). */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Where<T> extends BaseModelQueriable<T> {
    private final From<T> from;
    private final OperatorGroup conditions;

    Where(From<T> from, OperatorGroup conditions) {
        super(from.table, from.count);
        this.from = from;
        this.conditions = conditions;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        from.appendQuery(sql, args);
        sql.append(" WHERE ");
        conditions.appendConditionToQuery(sql, args);
    }
}
