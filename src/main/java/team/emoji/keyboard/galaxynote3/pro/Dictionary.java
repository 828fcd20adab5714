/*
 * The helper creates and fills the word table the first time any caller opens the database, then
 * serves read-only prefix lookups. Since getReadableDatabase in query is what first opens it, the
 * first lookup also pays for loading the whole list.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Word list for suggestions: an FTS3 table filled from res/raw/words on first use.
 */
public class Dictionary extends SQLiteOpenHelper {

	private static final String TABLE = "words";
	private final Context context;

	public Dictionary(Context context) {
		// Version 1 with an empty onUpgrade means that raising this number would leave the
		// existing table and its words as they are.
		super(context, "dictionary.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE VIRTUAL TABLE " + TABLE + " USING fts3(suggest_text_1)");
		// All inserts share one transaction, and endTransaction rolls them back unless
		// setTransactionSuccessful ran. A read error therefore stores no partial list, and the
		// rethrown exception makes the open fail.
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.words), "UTF-8"));
			String word;
			while ((word = reader.readLine()) != null) {
				db.execSQL("INSERT INTO " + TABLE + " (suggest_text_1) VALUES (?)", new Object[]{word});
			}
			reader.close();
			db.setTransactionSuccessful();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each selection argument is a MATCH term, taken as a prefix: "hel" finds "hello" and "help".
	 */
	public Cursor query(String selection, String[] selectionArgs, String[] columns, String limit) {
		String[] prefixes = new String[selectionArgs.length];
		for (int i = 0; i < selectionArgs.length; i++) {
			prefixes[i] = selectionArgs[i] + "*";
		}
		return getReadableDatabase().query(TABLE, columns, selection, prefixes, null, null, null, limit);
	}
}
