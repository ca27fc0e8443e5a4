// Stand-in for the report server's database utilities.
package com.fr.data.core.db;

import com.fr.base.FRContext;

import java.sql.Connection;
import java.sql.SQLException;

public class DBUtils {

	public static void closeConnection(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			FRContext.getLogger().error(e.getMessage());
		}
	}
}
