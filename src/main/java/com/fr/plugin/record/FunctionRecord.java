/*
 * Builds the insert statement for one row of the function-usage table: a JSON text in a CLOB
 * column plus a timestamp. A single shared instance is used, and its column names and types are
 * reused by the table definition in the manager.
 */
package com.fr.plugin.record;

import com.fr.data.core.db.dml.Insert;
import com.fr.data.core.db.dml.Table;
import com.fr.general.Record;

import java.sql.Types;
import java.util.Date;

public class FunctionRecord implements Record {

	public static final String TABLE_NAME = "fr_functionrecord";

	public static final String FUNC_COLUMNNAME = "func";

	public static final int FUNC_COLUMNTYPE = Types.CLOB;

	public static final String LOGTIME_COLUMNNAME = "logtime";

    public static final int LOGTIME_COLUMNTYPE = Types.TIMESTAMP;

    private static FunctionRecord FR = new FunctionRecord();

    private FunctionRecord() {}
    
    public static FunctionRecord getInstance() {
        return FR;
    }

	public Insert createInsert(String jsonString,Date date) {
		
		// A null date yields no insert at all, and the manager's executeInsert skips a null
		// insert, so no row is written.
		if(date == null){
			return null;
		}
		
		Insert insert = new Insert(new Table(TABLE_NAME));
		
		// FR_FUNCTIONRECORD creates this column as a CLOB, so the JSON string has no length cap.
		insert.addColumn(FUNC_COLUMNNAME, FUNC_COLUMNTYPE, jsonString);
        insert.addColumn(LOGTIME_COLUMNNAME, LOGTIME_COLUMNTYPE, date);
        
        return insert;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
