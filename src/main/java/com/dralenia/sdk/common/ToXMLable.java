package com.dralenia.sdk.common;

/**
 * The Interface ToXMLable.
 * 
 * This interface should be implemented by all classes that should provide some
 * representation as XML fragment.
 * 
 */
public interface ToXMLable {

	/**
	 * Transforms this object to XML fragment (XML syntax) in string form.
	 * 
	 * @return the xml fragment
	 */
	public String toXML();
}
