/*
 * Wraps an SQLiteOpenHelper whose onCreate and onUpgrade do nothing, so tables exist only through
 * the create statements passed in, which open runs every time it opens the writable database. open
 * must be called before any query, insert or update, since those use the db it sets. close closes
 * the helper. Reads come back in rowid order, and lastInsertedID asks the table for max(rowid)
 * rather than keeping the id that insert returns.
 */
package velsaLia.TheDarkManFree;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's SQLite database, Global.DBNAME at Global.DATABASE_VERSION, runs the create
 * statements it is given, and reads and writes one table for DataBase.
 */
public class dbOperation {
	private final SQLiteOpenHelper helper;
	private final String[] createStatements;
	/**
	 * Null until open is called; each reading or writing method uses it.
	 */
	private SQLiteDatabase db;

	public dbOperation(Activity activity) {
		// With no create statements, open only opens the database file.
		this(activity, new String[0]);
	}

	public dbOperation(Activity activity, final String[] createStatements) {
		// Neither callback creates or migrates anything, so a fresh file or a version change
		// leaves the schema to createStatements.
		helper = new SQLiteOpenHelper(activity, Global.DBNAME, null, Global.DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		this.createStatements = createStatements;
	}

	public void open() {
		db = helper.getWritableDatabase();
		// These run on every open, not only when the file is new, so a statement that fails when
		// its table already exists would throw on the second open.
		for (String statement : createStatements)
			db.execSQL(statement);
	}

	public void close() {
		helper.close();
	}

	/** Rows come in insertion order. */
	public Cursor getAllTableData(String table, String[] columns) {
		// Null selection returns every row.
		return db.query(table, columns, null, null, null, null, "rowid");
	}

	public long insertTableData(String table, ContentValues values) {
		// Android's insert returns the new rowid, or -1 when the insert fails.
		return db.insert(table, null, values);
	}

	public long lastInsertedID(String table) {
		Cursor cursor = db.query(table, new String[] { "max(rowid)" }, null, null, null, null, null);
		try {
			// The 0 fallback covers a cursor with no row. The finally block releases the cursor
			// even if reading it throws.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public int updateTable(String table, ContentValues values, String whereClause) {
		// The where clause is used as given, with no bound arguments. A null clause updates every
		// row. The return value is the number of rows changed.
		return db.update(table, values, whereClause, null);
	}
}
