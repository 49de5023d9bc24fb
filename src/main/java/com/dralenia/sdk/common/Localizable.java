package com.dralenia.sdk.common;

/**
 * This interface should be implemented by all objects that should be localized
 * and can provide some information as argument or key on localization.
 * 
 */
public interface Localizable {

	/**
	 * This method should provide a key, which can be used for translation of
	 * content.
	 * 
	 * @return the key
	 */
	public String getKey();

	/**
	 * This method should provide a arguments, which can be used for
	 * translation/building of content.
	 * 
	 * @return the arguments
	 */
	public Object[] getArguments();
}
