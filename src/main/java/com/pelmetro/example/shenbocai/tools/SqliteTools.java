/*
 * Opens a named SQLite database but creates and upgrades nothing, as onCreate and onUpgrade are
 * empty. tabIsExist counts the sqlite_master table rows with the given name, passed as a bound
 * argument, and is true for a count above zero; finally closes the cursor even when reading it
 * throws.
 */
package com.pelmetro.example.shenbocai.tools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

// 表由SaveToSdcard自己建立，这里只回答某张表是否存在
public class SqliteTools extends SQLiteOpenHelper {

	public SqliteTools(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean tabIsExist(String tabName) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { tabName });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}
}
