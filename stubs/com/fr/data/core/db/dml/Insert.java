// Stand-in for the report server's SQL insert.
package com.fr.data.core.db.dml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Insert {

	private final Table table;

	private final List<String> names = new ArrayList<>();

	private final List<Integer> types = new ArrayList<>();

	private final List<Object> values = new ArrayList<>();

	public Insert(Table table) {
		this.table = table;
	}

	public void addColumn(String name, int sqlType, Object value) {
		names.add(name);
		types.add(sqlType);
		values.add(value);
	}

	public void execute(Connection conn) throws SQLException {
		String sql = "INSERT INTO " + table.getName() + " (" + String.join(", ", names) + ") VALUES ("
				+ String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.size(); i++) {
				ps.setObject(i + 1, values.get(i), types.get(i));
			}
			ps.executeUpdate();
		}
	}
}
