/*
 * Wraps the app's single SQLite file: a first-run builder fills it from a bundled SQL script, and
 * the other methods read or change drills, training sessions and the links between them. Almost
 * every method opens a fresh read-write handle and stores it in myDataBase, so the last handle
 * opened is the one closeDBConnection closes and the one isDrillSelected reuses. Query methods
 * hand back live cursors over that handle for the caller to read and close; write methods return
 * true or rethrow the SQLite error. Drills appear in lists only while drills_publish is 1.
 */
package elevate.sports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class databaseQueries  {
	private static String DB_PATH = "data/data/elevate.sports/databases/";
	private static String DB_NAME = "ElevateLiveAndroid.db3";
	/**
	 * Set by each method that opens the file; holds only the latest handle.
	 */
	private SQLiteDatabase myDataBase;  
	
	/**
	 * First run: creates the folder and the database file and runs the shipped SQL asset, one
	 * statement a line. Does nothing when the file is already there.
	 */
	public void createDataBase(Context context) throws IOException {
		File dbFile = new File(DB_PATH + DB_NAME);
		if (dbFile.exists())
			return;
		// The folder must exist before the database file can be created inside it.
		new File(DB_PATH).mkdirs();
		myDataBase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		BufferedReader sql = new BufferedReader(new InputStreamReader(context.getAssets().open("ElevateLiveAndroid.sql"), "UTF-8"));
		String line;
		while ((line = sql.readLine()) != null) {
			// Each non-blank line goes to execSQL as one whole statement, so the script cannot
			// split a statement over lines; only lines that start with -- in their first column
			// are skipped as comments.
			if (line.trim().length() > 0 && !line.startsWith("--"))
				myDataBase.execSQL(line);
		}
		sql.close();
		myDataBase.close();
	}
	
	public boolean PurchasedApp(){
		// Publishes every drill in one update, so all of them show up in the category, session and
		// search queries.
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			myDataBase.execSQL("UPDATE drills set drills_publish = 1");
			v_Value = true;
		}catch(SQLiteException p_Ex){
			// The error is rethrown as a new SQLiteException carrying its text, so callers still
			// see the failure, and true is returned only after the statement ran.
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 	
	}
	
	public void ResetDB(){
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		try{
			// Unpublishes every drill except the four listed keys, which keep whatever publish
			// value they had.
			myDataBase.execSQL("UPDATE drills set drills_publish = 0 where drills_key not in (4,17,30,43)");
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
	}
	
	public Cursor fetchCards(int CatKey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		// Returns the published drills of one category joined with their category row; after the
		// fourteen drill columns (0 to 13), columns 14 and 15 hold the category colour and name.
		return myDataBase.rawQuery("SELECT drills_name, drills_duration, drills_image_name, drills_key, drills_apparatus_cones, drills_apparatus_balls, drills_apparatus_players, drills_apparatus_markers, drills_apparatus_tacklebags, drills_apparatus_hoops, drills_apparatus_poles, drills_heading1, drills_heading2, drills_heading3,drill_category_color,drill_category " +
				"FROM tbl_drill_category " +
				"INNER JOIN drills ON (tbl_drill_category.drill_category_key = drills.drills_category_key) " +
				" WHERE drills.drills_publish = 1 " +
				"and drills.drills_category_key = " + CatKey
				, null);
	}
	
	public Cursor fetchMySessions() {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		// Lists every session with its name in column 0 and key in column 1, in whatever order
		// SQLite returns them.
		return myDataBase.rawQuery("SELECT session_name, session_key "
				+ "FROM tyrgsession"
				, null);
	}
	
	public Cursor fetchSpecificSession(int sessionKey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		// Same columns as fetchMySessions, narrowed to one key; an unknown key gives an empty
		// cursor.
		return myDataBase.rawQuery("SELECT session_name, session_key "
				+ "FROM tyrgsession where session_key = " + sessionKey
				, null);
	}
	
	/**
	 * Uses myDataBase without opening it, so some other method must have been called first or this
	 * throws a NullPointerException.
	 */
	public boolean isDrillSelected(int sessionKey,int drillKey) {
		Cursor exists = myDataBase.rawQuery("SELECT session_key, drill_key "
				+ "FROM trgsession_vs_drill "
				+ "WHERE session_key = " + sessionKey + " "
				+ "AND drill_key = " + drillKey 
			    , null);
		// Any matching link row, including a duplicate pair, counts as selected.
		boolean selected = (exists.getCount() != 0);
		exists.close();
		return selected;

	}
	
	public boolean updateSessionVSDrills(int sessionKey,int drillKey) throws SQLiteException {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			// Nothing here checks whether the pair is already linked; isDrillSelected is the way
			// to test before inserting.
			myDataBase.execSQL("INSERT INTO trgsession_vs_drill (session_key, drill_key) VALUES ("+ sessionKey + "," + drillKey + ")");
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 
	}
	
	public boolean updateSessionVSDrillsReps(int sessionKey,int drillKey, int reps) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			// Sets the repetition count on the link row for this pair; if no such row exists the
			// update matches nothing and still returns true.
			myDataBase.execSQL("UPDATE trgsession_vs_drill SET session_vs_drill_rep = " + reps + " WHERE session_key = "+ sessionKey + " AND drill_key = " + drillKey);
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 
	}

	public boolean updateSessionVSDrillsTime(int sessionKey,int drillKey, int mins) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			// Same as the reps update but writes the minutes column.
			myDataBase.execSQL("UPDATE trgsession_vs_drill SET session_vs_drill_time = " + mins + " WHERE session_key = "+ sessionKey + " AND drill_key = " + drillKey);
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 
	}
	
	public boolean removeSessionVSDrills(int sessionKey,int drillKey) throws SQLiteException {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			myDataBase.execSQL("DELETE FROM trgsession_vs_drill "
					+ "WHERE session_key = " + sessionKey + " "
					+ "AND drill_key = " + drillKey);
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 	
	}
	
	public Cursor sessionDrills(int sessionKey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		return myDataBase.rawQuery("DELETE FROM trgsession_vs_drill "
				+ "WHERE session_key = " + sessionKey 
				, null);
	}	
	
	public boolean createNewSession(String sessionName) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			// The name is bound as a parameter, so quotes or other characters in it are stored
			// exactly as typed.
			myDataBase.execSQL("INSERT INTO tyrgsession (session_name) VALUES (?)", new Object[]{sessionName});
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 	
	}	
	
	public boolean deleteExistingSession(int sessionKey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		boolean v_Value = false;
		try{
			// Link rows go first so no trgsession_vs_drill row is left pointing at the removed
			// session key.
			myDataBase.execSQL("DELETE FROM trgsession_vs_drill "
					+ "WHERE session_key = " + sessionKey);
			myDataBase.execSQL("DELETE FROM tyrgsession "
					+ "WHERE session_key = " + sessionKey);			
			v_Value = true;
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
		return v_Value; 	
	}	
	
	
	public Cursor fetchSessionCards(int sessionkey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		// Returns the published drills linked to one session, with that session's time and reps in
		// columns 1 and 2 and the category key in column 12.
		return myDataBase.rawQuery("SELECT drills_name, session_vs_drill_time, session_vs_drill_rep, drills_image_name, drills_key, drills_apparatus_cones, drills_apparatus_balls, drills_apparatus_players, drills_apparatus_markers, drills_apparatus_tacklebags, drills_apparatus_hoops, drills_apparatus_poles, drills_category_key, drills_heading1, drills_heading2, drills_heading3 " +
				"FROM drills " +
				"INNER JOIN trgsession_vs_drill ON " +
				"trgsession_vs_drill.drill_key = drills.drills_key " +
				"WHERE drills.drills_publish = 1 " +
				"and session_key = " + sessionkey
				, null);
	}
	
	public Cursor fetchSessionCardsNew(int sessionkey) {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		// Like fetchSessionCards but also joins the category table: colour and name sit at columns
		// 14 and 15, and session time and reps move to 16 and 17.
		return myDataBase.rawQuery("SELECT drills_name, drills_duration, drills_image_name, drills_key, drills_apparatus_cones, drills_apparatus_balls, drills_apparatus_players, drills_apparatus_markers, drills_apparatus_tacklebags, drills_apparatus_hoops, drills_apparatus_poles, drills_heading1, drills_heading2, drills_heading3,drill_category_color,drill_category,session_vs_drill_time, session_vs_drill_rep " +
				"FROM drills " +
				"join tbl_drill_category on tbl_drill_category.drill_category_key  = drills.drills_category_key  " +
				"INNER JOIN trgsession_vs_drill ON " +
				"trgsession_vs_drill.drill_key = drills.drills_key " +
				"WHERE drills.drills_publish = 1 " +
				"and session_key = " + sessionkey
				, null);
	}
	
	public Cursor fetchSearchCards(String searchText) {
		try{
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			// The text is wrapped in % on both sides and bound three times, so it matches anywhere
			// in the name, the keywords or the category name; an empty string matches every
			// published drill, and % or _ typed by the user act as wildcards.
			String likeText = "%" + searchText + "%";
			// Column 14 is the drill's category key, which searchCards reads to pick each row's
			// background.
			return myDataBase.rawQuery("SELECT drills_name, drills_duration, drills_image_name, drills_key, drills_apparatus_cones, drills_apparatus_balls, drills_apparatus_players, drills_apparatus_markers, drills_apparatus_tacklebags, drills_apparatus_hoops, drills_apparatus_poles, drills_heading1, drills_heading2, drills_heading3, drills.drills_category_key " +
					"FROM drills " +
					"INNER JOIN tbl_drill_category " + 
					"ON tbl_drill_category.drill_category_key = drills.drills_category_key " +  
					"WHERE drills.drills_publish = 1 " +
					"and (drills_name LIKE ? OR drills_keywords LIKE ? OR drill_category LIKE ?)"
					 , new String[]{likeText, likeText, likeText});
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
	}
	
	public Cursor fetchSearchCardsNew(String searchText) {
		try{
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			String likeText = "%" + searchText + "%";
			// Same search as fetchSearchCards, but columns 14 and 15 return the category colour
			// and name instead of the key.
			return myDataBase.rawQuery("SELECT drills_name, drills_duration, drills_image_name, drills_key, drills_apparatus_cones, drills_apparatus_balls, drills_apparatus_players, drills_apparatus_markers, drills_apparatus_tacklebags, drills_apparatus_hoops, drills_apparatus_poles, drills_heading1, drills_heading2, drills_heading3,drill_category_color,drill_category " +
					"FROM drills " +
					"inner join tbl_drill_category on tbl_drill_category.drill_category_key  = drills.drills_category_key " +
					"WHERE drills.drills_publish = 1 " +
					"and ( drills_name LIKE ? OR drills_keywords LIKE ? OR drill_category LIKE ?)"
					 , new String[]{likeText, likeText, likeText});
		}catch(SQLiteException p_Ex){
			throw new SQLiteException(p_Ex.toString());
		}
	}

	
	public void closeDBConnection(){
		// Closes only the handle stored by the last open; cursors obtained from that handle can no
		// longer be read afterwards.
		myDataBase.close();
	}
	
}
