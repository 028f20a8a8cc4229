/*
 * Maps the record-store API onto one SQLite table, records(id, data). The autoincrement id serves
 * as the record id, and data holds a copy of the caller's byte slice. An instance keeps its
 * database until closeRecordStore clears it. Every record call goes through open(), so once the
 * store is closed each of them throws RecordStoreNotOpenException. SQLite failures surface as
 * RecordStoreException or one of its subclasses.
 */
package javax.microedition.rms;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtatec.motogp2012.Main;

import java.util.Arrays;

/**
 * Keeps each record store in its own SQLite database "<name>.rms" through SQLHelper. Records of a
 * fresh store are numbered from 1; deleting the store deletes the database, so numbering restarts.
 */
public class RecordStore {
	/**
	 * AUTOINCREMENT means ids are never reused within one database, even after rows are deleted.
	 * IF NOT EXISTS leaves an existing table and its rows untouched.
	 */
	private static final String CREATE = "CREATE TABLE IF NOT EXISTS records"
			+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB)";

	/**
	 * Null once the store has been closed; open() turns that state into
	 * RecordStoreNotOpenException.
	 */
	private SQLiteDatabase db;

	private RecordStore(String name) {
		db = new SQLHelper(dbName(name), 1, CREATE, null).getWritableDatabase();
	}

	private static String dbName(String name) {
		return name + ".rms";
	}

	/**
	 * Without create, a store that does not exist throws RecordStoreNotFoundException.
	 */
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException {
		// The check looks at the database file itself. With create false, a missing file throws
		// before any database is opened.
		if (!createIfNecessary
				&& !Main.getActivity().getDatabasePath(dbName(recordStoreName)).exists()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		try {
			return new RecordStore(recordStoreName);
		} catch (SQLException e) {
			// SQLException is unchecked; wrapping it keeps failures inside the checked
			// RecordStoreException that callers handle.
			throw new RecordStoreException(e.getMessage());
		}
	}

	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException {
		// deleteDatabase returns false when no file was removed, and that case is reported as not
		// found.
		if (!Main.getActivity().deleteDatabase(dbName(recordStoreName))) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	/**
	 * Every operation passes through this gate, which returns the live database or throws once the
	 * store is closed.
	 */
	private SQLiteDatabase open() throws RecordStoreNotOpenException {
		if (db == null) {
			throw new RecordStoreNotOpenException("Record store is closed");
		}
		return db;
	}

	public void closeRecordStore() throws RecordStoreException {
		// Going through open() makes a second close throw RecordStoreNotOpenException instead of
		// hitting a null.
		open().close();
		db = null;
	}

	public int getNumRecords() throws RecordStoreNotOpenException {
		// Counts the rows in the table; the long result is narrowed to int.
		return (int) DatabaseUtils.queryNumEntries(open(), "records");
	}

	private static ContentValues values(byte[] data, int offset, int numBytes) {
		final ContentValues values = new ContentValues();
		// Stores only the slice: offset 2 with numBytes 3 keeps bytes 2, 3 and 4. If the end runs
		// past the array, copyOfRange pads with zeros; a negative numBytes throws.
		values.put("data", Arrays.copyOfRange(data, offset, offset + numBytes));
		return values;
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		// insert returns the new row id, or -1 on failure. In a fresh database the first id is 1.
		final long id = open().insert("records", null, values(data, offset, numBytes));
		if (id < 0) {
			throw new RecordStoreException("Record not added");
		}
		return (int) id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreException {
		// update returns the number of rows changed, so 0 means no row has that id. The id is
		// bound as a string parameter.
		if (open().update("records", values(newData, offset, numBytes), "id = ?",
				new String[] {String.valueOf(recordId)}) == 0) {
			throw new InvalidRecordIDException("No record " + recordId);
		}
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		// Only the data column is requested, and at most one row can match because id is the
		// primary key.
		final Cursor cursor = open().query("records", new String[] {"data"}, "id = ?",
				new String[] {String.valueOf(recordId)}, null, null, null);
		try {
			// moveToFirst returns false on an empty result, which means the id is unknown.
			if (!cursor.moveToFirst()) {
				throw new InvalidRecordIDException("No record " + recordId);
			}
			// Column 0 is data, the only column requested.
			return cursor.getBlob(0);
		} finally {
			// The cursor is closed even when the missing-id exception is thrown.
			cursor.close();
		}
	}
}
