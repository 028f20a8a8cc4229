/*
 * Opens an SQLite database through Android's open helper with the activity context, running one
 * create statement on first creation and one update statement on any version change; a null
 * statement is logged as a warning and skipped.
 */
package javax.microedition.rms;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixtatec.motogp2012.Main;

public class SQLHelper extends SQLiteOpenHelper {
	
	private String dbName;
	private String createQuery;
	private String updateQuery;
	
	public SQLHelper(String name, int version, String create, String update) {
		super(Main.getActivity(), name, null, version);
		
		dbName = name;
		createQuery = create;
		updateQuery = update;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (createQuery == null) {
			Log.w("db helper", "No create query specified for " + dbName);
		} else {
			db.execSQL(createQuery);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (updateQuery == null) {
			Log.w("db helper", "No update specified for db " + dbName);
		} else {
			db.execSQL(updateQuery);
			// The create statement runs again on the upgraded database, so it has to succeed where
			// its tables may already exist.
			onCreate(db); // update our newly patched db
		}
	}
}
