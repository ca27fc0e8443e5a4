// Stand-in for the report server's table object base class.
package com.fr.data.core.db.tableObject;

import com.fr.data.core.db.dml.Table;

import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableObject implements TableObject {

	private final List<String> columns = new ArrayList<>();

	public abstract Table getTable();

	public abstract void initColumns();

	public void addColumn(String name, int sqlType, ColumnSize size) {
		columns.add(name + " " + JDBCType.valueOf(sqlType).getName() + size);
	}

	@Override
	public void createTable(Connection conn) throws SQLException {
		initColumns();
		try (Statement st = conn.createStatement()) {
			st.execute("CREATE TABLE IF NOT EXISTS " + getTable().getName() + " (" + String.join(", ", columns) + ")");
		}
	}
}
