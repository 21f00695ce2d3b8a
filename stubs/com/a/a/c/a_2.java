package com.a.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson's TypeToken under its obfuscated name. It captures its own type argument instead of
 * extending com.google.gson.reflect.TypeToken, which refuses indirect subclasses.
 */
public class a_2<T> {

	private final Type type;

	protected a_2() {
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public final Type b() {
		return type;
	}
}
