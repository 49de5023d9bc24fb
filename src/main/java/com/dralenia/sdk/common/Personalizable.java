package com.dralenia.sdk.common;

import com.dralenia.sdk.pojo.PersonalObject;

/**
 * This interface should be implemented by all objects that can provide personal
 * object.
 * 
 */
public interface Personalizable {

	/**
	 * Gets the personal object.
	 *
	 * @return the personal object
	 */
	public PersonalObject getPersonalObject();
}
