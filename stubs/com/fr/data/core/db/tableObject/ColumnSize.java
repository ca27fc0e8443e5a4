// Stand-in for the report server's column size.
package com.fr.data.core.db.tableObject;

public class ColumnSize {

	private final String size;

	public ColumnSize() {
		size = "";
	}

	public ColumnSize(int length) {
		size = "(" + length + ")";
	}

	@Override
	public String toString() {
		return size;
	}
}
