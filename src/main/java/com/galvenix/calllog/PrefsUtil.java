package com.galvenix.calllog;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvenix.app.EdjApp;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrefsUtil {

	/**
	 * Returns "" when the key is absent.
	 */
	public static String getString2(String prefsName, String name) {
		SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		return sp.getString(name, "");
	}

	public static void putString(String prefsName, String name, String value) {
		SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(name, value);
		// commit writes synchronously on the caller's thread.
		editor.commit();
	}

	public static void remove(String prefsName, String name) {
		SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(name);
		editor.commit();
	}

	/**
	 * A null or empty name clears the whole file; otherwise only that key is removed.
	 */
	public static void clear(String prefsName, String name) {
		SharedPreferences.Editor editor = null;
		SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(prefsName,  Context.MODE_APPEND);
		if(sp != null)
			editor = sp.edit();
		if(name != null && !"".equals(name)){
			editor.remove(name);	
		}else{
			editor.clear();
		}
		editor.commit();
	}

	/**
	 * Serializes object with Java serialization, encodes the bytes with a_2.a and stores them as a
	 * string. A null object stores nothing, but commit still runs.
	 */
	public static void putObject(String prefsName, String name, Object object) {
			SharedPreferences.Editor editor = null;
			SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(prefsName,  Context.MODE_APPEND);
			if(sp != null)
				editor = sp.edit();
		if (editor != null) {
			if (object != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					ObjectOutputStream out = new ObjectOutputStream(bos);
					out.writeObject(object);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If serialization failed, whatever bytes were already written are still stored.
				editor.putString(name, new String(Base64.encodeBase64(bos.toByteArray())));
			}
			editor.commit();
		}
	}

	/**
	 * Decodes every value in the prefs file. Entries that fail to deserialize are skipped, and any
	 * value that is not a String throws ClassCastException.
	 */
	public static List getObjectList(String prefsName) {
		SharedPreferences sp = EdjApp.getInstance().getSharedPreferences(prefsName,  Context.MODE_APPEND);
		Map<String, ?> map = sp.getAll();
		Iterator<?> iter = map.values().iterator();
		List<Object> objects = new ArrayList<Object>();
		while (iter.hasNext()) {
			String str = (String) iter.next();
			byte[] bytes = Base64.decodeBase64(str.getBytes());
			ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
			ObjectInputStream in;
			try {
				in = new ObjectInputStream(bi);
			    Object object = in.readObject();
			    objects.add(object);
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return objects;
	}

}
