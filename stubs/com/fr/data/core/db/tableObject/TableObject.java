// Stand-in for the report server's table object.
package com.fr.data.core.db.tableObject;

import java.sql.Connection;
import java.sql.SQLException;

public interface TableObject {

	void createTable(Connection conn) throws SQLException;
}
