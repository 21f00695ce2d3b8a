package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson's Gson under its obfuscated name: hands every call on to the real com.google.gson.Gson. */
public class j {

	private final Gson gson = new Gson();

	public String a(Object src) {
		return gson.toJson(src);
	}

	public <T> T a(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public <T> T a(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
