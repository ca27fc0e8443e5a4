/*
 * Checks that a FunctionRecorderManager keeps per-id counts, which toString shows as JSON, and
 * that those counts reach fr_functionrecord as one row whose func is that JSON text. The setup
 * builds its managers before any test runs. writes polls until the written manager is empty, then
 * counts rows by exact func text, records again and waits once more.
 */
package com.fr.plugin.record;

import com.fr.record.DBRecordManager;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import static org.junit.Assert.*;

public class FunctionRecorderManagerTest {

	private static FunctionRecorderManager written, many;

	private static String manyCounts;

	@BeforeClass
	public static void build() {
		new FunctionRecorderManager();
		many = new FunctionRecorderManager();
		for (int id = 0; id < 50; id++) {
			many.recordFunction(id);
		}
		// Taken before the write empties the manager, so writes can still find its row.
		manyCounts = many.toString();
		written = new FunctionRecorderManager();
		written.recordFunction(1);
		written.recordFunction(2);
		written.recordFunction(1);
	}

	@Test
	public void counts() {
		FunctionRecorderManager manager = new FunctionRecorderManager();
		manager.recordFunction(3);
		manager.recordFunction(7);
		manager.recordFunction(3);
		assertEquals("{\"3\":2,\"7\":1}", manager.toString());
	}

	@Test
	public void writes() throws Exception {
		awaitWrite();
		assertEquals(1, rows("{\"1\":2,\"2\":1}"));
		// Comes a period later, after every manager's first run.
		written.recordFunction(5);
		awaitWrite();
		assertEquals(1, rows("{\"5\":1}"));
		assertEquals(0, rows("{}"));
		assertEquals(1, rows(manyCounts));
		assertNull(FunctionRecord.getInstance().createInsert("{}", null));
	}

	private static void awaitWrite() throws InterruptedException {
		// Five minutes; past it the assertTrue fails the test instead of looping forever.
		long deadline = System.currentTimeMillis() + 300000;
		while (!written.isEmpty()) {
			assertTrue(System.currentTimeMillis() < deadline);
			Thread.sleep(200);
		}
	}

	private static int rows(String func) throws Exception {
		try (Connection conn = DBRecordManager.getDB().createConnection()) {
			PreparedStatement ps = conn.prepareStatement("SELECT COUNT(logtime) FROM fr_functionrecord WHERE func = ?");
			ps.setString(1, func);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}
}
