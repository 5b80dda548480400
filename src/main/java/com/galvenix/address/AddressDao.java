/*
 * Wraps the SQLite address table. Each method opens the database through AddressDbHelper, runs one
 * or two statements or a query, copies any rows into a list and closes the database before
 * returning. In this table isDefault 0 marks the chosen default address and 1 marks every other
 * row. setDefaultAddress and insertAddressWithTime therefore first set all rows to 1 and then
 * write exactly one row with 0. trimAddresses keeps only the five rows with the highest _id.
 */
package com.galvenix.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvenix.api.CodeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址数据层操作
 *
 */
public class AddressDao {

	private AddressDbHelper dbHelper;

	public AddressDao(Context context) {
		this.dbHelper = new AddressDbHelper(context);
	}

	public void insertDefaultAddress(String address) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The values fill all four columns in order: a null _id so SQLite assigns one, the given
		// content, isDefault 1 (so not the default) and a null time.
		db.execSQL("insert into address values(null,?,1,null)",
				new String[] {address });
		db.close();
	}

	public void insertAddressWithTime(String address, String currentTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Clears the default flag on every row, so the row inserted next is the only one with
		// isDefault 0.
		db.execSQL("UPDATE address SET isDefault=?",new Object[]{1});
		db.execSQL("insert into address values(null,?,0,?)",
				new String[] {address, currentTime });
		db.close();
	}

	public List getAddressList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Returns each row's content in whatever order the query yields, with no sorting; an empty
		// table gives an empty list.
		Cursor cursor = db.rawQuery("select content from address", null);

		List addressList = new ArrayList();
		while (cursor.moveToNext()) {
			String content = cursor.getString(cursor
					.getColumnIndex("content"));
			addressList.add(content);
		}
		cursor.close();
		db.close();
		return addressList;
	}

	/**
	 * 获取地址的内容
	 */
	public List getAddresses() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select * from address order by time desc", null);
		List addresses = new ArrayList();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String content = cursor.getString(cursor
					.getColumnIndex("content"));
			int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			CodeEntry addr = new CodeEntry(id, content,isDefault,time);
			addresses.add(addr);
		}
		cursor.close();
		db.close();
		return addresses;
	}

	public String getDefaultAddress() {
		String defaultAddress="";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select content from address where isDefault=?", new String[]{"0"});
		// Each row overwrites the previous one, so if several rows have isDefault 0 the last one
		// returned wins; with none, the empty string is returned.
		while (cursor.moveToNext()) {
			defaultAddress= cursor.getString(cursor.getColumnIndex("content"));
		}
		cursor.close();
		db.close();
		return defaultAddress;
	}

	public void setDefaultAddress(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Resets every row to 1 first so that after the next statement only the row with this id
		// is 0; an id that matches no row leaves no default at all.
		db.execSQL("UPDATE address SET isDefault=?",new Object[]{1});
		db.execSQL("UPDATE address SET isDefault=? WHERE _id=?",new Object[]{0,id});
		db.close();
	}

	public void deleteAddress(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from address where _id =?", new Object[] { id });
		db.close();
	}

	/**
	 * Stores the content only; isDefault takes the table default 1 (not the default address).
	 */
	public void insertAddress(String address) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("insert into address(content) values(?)",
				new String[] { address });
		db.close();
	}

	/**
	 * 获取地址的内容
	 */
	public List getAllAddresses() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select * from address order by _id desc", null);
		List addresses = new ArrayList();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String content = cursor.getString(cursor
					.getColumnIndex("content"));
			CodeEntry addr = new CodeEntry(id, content);
			addresses.add(addr);
		}
		cursor.close();
		db.close();
		return addresses;
	}

	public List getContentList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select content from address", null);

		List addressList = new ArrayList();
		while (cursor.moveToNext()) {
			String content = cursor.getString(cursor
					.getColumnIndex("content"));
			addressList.add(content);
		}
		cursor.close();
		db.close();
		return addressList;
	}

	public void trimAddresses() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Keeps the five highest _id values; for example, with ids 1 to 8 it deletes 1, 2 and 3. A
		// table with five or fewer rows is left unchanged.
		db.execSQL("delete from address where _id not in(select _id from address order by _id desc limit 5)");
		db.close();
	}

}
