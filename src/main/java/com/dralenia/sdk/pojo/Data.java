/*
 * Holds a user's attributes as named lists of values, kept in the order each name was first added.
 */
package com.dralenia.sdk.pojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

	private Map<String, List<Object>> attributes = new LinkedHashMap<String, List<Object>>();
	
	public Map<String, List<Object>> getAttributes() {
		return attributes;
	}
	
	/**
	 * Keeps duplicates: adding "name" twice gives a list of two values, and the list is created on
	 * first use.
	 */
	public void addAttribute(String name, Object value) {
		List<Object> values = attributes.get(name);
		if (values == null) {
			values = new ArrayList<Object>();
			attributes.put(name, values);
		}
		values.add(value);
	}
	
}
