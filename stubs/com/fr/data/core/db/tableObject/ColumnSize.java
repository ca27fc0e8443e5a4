// Stand-in for the report server's column size: the type's default.
package com.fr.data.core.db.tableObject;

public class ColumnSize {

	@Override
	public String toString() {
		return "";
	}
}
