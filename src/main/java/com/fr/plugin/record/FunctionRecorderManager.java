/*
 * Counts function calls by ID in memory and periodically writes all pending counts as one JSON
 * row. The constructor schedules init after a delay. init builds the JdbcTemplate and then starts
 * a repeating timer. Each tick with pending counts calls recordIntoDB, which snapshots the map,
 * ensures the table, inserts, and subtracts what was written. recordFunction can run alongside a
 * flush, so the map's atomic merges let calls made between the snapshot and the subtraction
 * survive.
 */
package com.fr.plugin.record;

import com.fr.base.FRContext;
import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.dml.Insert;
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.tableObject.AbstractTableObject;
import com.fr.data.core.db.tableObject.ColumnSize;
import com.fr.data.core.db.tableObject.TableObject;
import com.fr.json.JSONObject;
import com.fr.record.DBRecordManager;
import com.fr.record.JdbcTemplate;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;

import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class FunctionRecorderManager extends AbstractFunctionProcessor{

	/**
	 * 12 * 1000 ms gives 12 seconds between flushes; the first flush runs as soon as the timer
	 * starts.
	 */
	private static final long SLEEP_TIME = 12 * 1000;
	
	/**
	 * Maps function ID to the number of calls not yet written.
	 */
	private ConcurrentHashMap<Integer,Integer> funcMap = new ConcurrentHashMap<Integer, Integer>();
	
	private Timer scheduleTimer;
	
	/**
	 * Null until init runs; init sets it before starting the timer, so no flush sees it unset.
	 */
	private JdbcTemplate jdbcTemplate;
	
	public FunctionRecorderManager(){
		// Database setup starts two minutes after construction
		Timer delayTimer = new Timer();
		delayTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				init();
				delayTimer.cancel();
			}
		}, 2 * 60 * 1000);
	}

	private void init(){
	    try {
        	// If this throws, the timer is not started and counts only accumulate in memory.
        	jdbcTemplate = new JdbcTemplate(DBRecordManager.getDB());
			initRecordTimer();
	    } catch (Exception e) {
	        FRContext.getLogger().error(e.getMessage());
	    }
	}
	
	private void executeInsert(Insert insert) throws Exception {
	    if (insert != null) {
	        jdbcTemplate.execute(insert);
	    }
	}

	@Override
    public void recordFunction(int funcID) {
		// Adds 1 atomically; two calls for ID 7 leave 7→2.
		funcMap.merge(funcID, 1, Integer::sum);
	}
	
	protected void recordIntoDB() {
		// The copy gives the JSON and the later subtraction the same numbers while recordFunction
		// keeps adding.
		Map<Integer,Integer> snapshot = new HashMap<Integer, Integer>(funcMap);
		String jsonString = new JSONObject(snapshot).toString();
		Insert insert = FunctionRecord.getInstance().createInsert(jsonString,new Date());
		Connection conn = null;
        try {
            TableObject tbo = new FR_FUNCTIONRECORD();
            // This connection serves only table creation; the insert goes through jdbcTemplate.
            conn = DBRecordManager.getDB().createConnection();
            tbo.createTable(conn);
            executeInsert(insert);
        }  catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
            // Returning here skips the loop below, so the counts are kept for the next run.
            return;
        } finally {
        	DBUtils.closeConnection(conn);
        }
        // Takes off only what was written, so later uses stay for the next run.
        for (Map.Entry<Integer,Integer> e : snapshot.entrySet()) {
        	// With snapshot 7→3 and map 7→5, the map keeps 7→2; with map 7→3 the sum is 0,
        	// returning null removes the key so the map can become empty.
        	funcMap.merge(e.getKey(), -e.getValue(), (count, taken) -> count + taken == 0 ? null : count + taken);
        }
	}
	
	protected boolean isEmpty(){
		return funcMap.isEmpty();
	}
	
	private void initRecordTimer(){
		scheduleTimer = new Timer();
		scheduleTimer.schedule(new FunctionRecordTimerTask(), new Date(), SLEEP_TIME);
	}
	
	@Override
    public String toString() {
        // Shows the live, unwritten counts, not the snapshot.
        JSONObject json = new JSONObject(funcMap);
        return json.toString();
    }
	
	private class FunctionRecordTimerTask extends TimerTask {

		@Override
		public void run() {
			// Avoids writing a row of empty JSON when nothing is pending.
			if(funcMap.isEmpty()){
				return;
			}
			recordIntoDB();
		}
	}
	
    /**
     * Table definition whose two columns mirror FunctionRecord's names and types, with default
     * column sizes.
     */
    protected class FR_FUNCTIONRECORD extends AbstractTableObject {

        @Override
        public Table getTable() {
            return new Table(FunctionRecord.TABLE_NAME);
        }

        @Override
        public void initColumns() {
            addColumn(FunctionRecord.FUNC_COLUMNNAME, FunctionRecord.FUNC_COLUMNTYPE, new ColumnSize());
            addColumn(FunctionRecord.LOGTIME_COLUMNNAME, FunctionRecord.LOGTIME_COLUMNTYPE, new ColumnSize());
        }
    }
	
}
