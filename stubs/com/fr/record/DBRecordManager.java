// Stand-in for the report server's record database: in-memory H2, one per JVM.
package com.fr.record;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBRecordManager {

	private static final DBRecordManager DB = new DBRecordManager();

	public static DBRecordManager getDB() {
		return DB;
	}

	public Connection createConnection() throws SQLException {
		return DriverManager.getConnection("jdbc:h2:mem:record;DB_CLOSE_DELAY=-1");
	}
}
