/*
 * Creates the galvenix_address.db file at schema version 1 with a single address table, in which
 * isDefault defaults to 1 and time is stored as text. AddressDao opens all its connections through
 * this helper.
 */
package com.galvenix.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 *
 */
public class AddressDbHelper extends SQLiteOpenHelper {


	public AddressDbHelper(Context context) {
		super(context, "galvenix_address.db", null, 1);

	}

	/**
	 * 数据库创建
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table address(_id integer primary key autoincrement," +
				"content varchar(50),isDefault integer default 1,time varchar(20)" +
				")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
