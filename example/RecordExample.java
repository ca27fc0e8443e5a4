// Does the report server's part: counts the ids given, then prints the first write.
import com.fr.plugin.record.FunctionRecorderManager;
import com.fr.record.DBRecordManager;

import java.sql.Connection;
import java.sql.ResultSet;

public class RecordExample {

	public static void main(String[] args) throws Exception {
		FunctionRecorderManager manager = new FunctionRecorderManager();
		for (String id : args) {
			manager.recordFunction(Integer.parseInt(id));
		}
		// Waits 125 seconds so that whatever the manager writes in that time is in the table when
		// it is read.
		Thread.sleep(125 * 1000);
		try (Connection conn = DBRecordManager.getDB().createConnection()) {
			// Reads only if the table exists, so a run before any write prints nothing instead of
			// the SELECT throwing.
			if (conn.getMetaData().getTables(null, null, "FR_FUNCTIONRECORD", null).next()) {
				ResultSet rs = conn.createStatement().executeQuery("SELECT func, logtime FROM fr_functionrecord");
				while (rs.next()) {
					System.out.println(rs.getString("func") + " " + rs.getTimestamp("logtime"));
				}
			}
		}
		// Exits explicitly so that any threads left running by the manager cannot keep the JVM
		// alive.
		System.exit(0);
	}
}
