/* Small stand-in for DBFlow 4.2, written for this project (DBFlow is not served by any registry here). */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Writes only the statement and the table name. The library's From also takes an alias and joins.
 */
public class From<T> extends BaseModelQueriable<T> {
    private final String statement;

    From(String statement, boolean count, Class<T> table) {
        super(table, count);
        this.statement = statement;
    }

    public Where<T> where(SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        return new Where<>(this, group);
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append(statement).append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
    }
}
