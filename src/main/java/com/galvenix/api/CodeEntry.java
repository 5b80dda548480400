package com.galvenix.api;

import java.io.Serializable;

/**
 * A stored address: row id, text, default flag (0 default, 1 normal) and time.
 */
public class CodeEntry implements Serializable {
	private int id;
	private String name;
	private int type;
	private String time;

	public int getId() { return id; }
	public String getName() { return name; }
	public int getType() { return type; }

	public CodeEntry(int id, String name) { this.id = id; this.name = name; }

	public CodeEntry(int id, String name, int type, String time) {
		this(id, name);
		this.type = type;
		this.time = time;
	}
}
