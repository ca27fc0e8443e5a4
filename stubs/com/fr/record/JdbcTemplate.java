// Stand-in for the report server's JDBC helper.
package com.fr.record;

import com.fr.data.core.db.dml.Insert;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcTemplate {

	private final DBRecordManager db;

	public JdbcTemplate(DBRecordManager db) {
		this.db = db;
	}

	public void execute(Insert insert) throws SQLException {
		try (Connection conn = db.createConnection()) {
			insert.execute(conn);
		}
	}
}
