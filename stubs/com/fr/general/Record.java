// Stand-in for the report server's record.
package com.fr.general;

public interface Record {

	String getTableName();
}
