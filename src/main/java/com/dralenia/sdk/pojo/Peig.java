/*
 * Describes a peig and how it is displayed: its uid, an active flag, the id name, colour and type,
 * picture, admin picture and style strings, a device type and its colour, a real colour, and a
 * nested PeigType. It is a plain mutable bean. Setters store what they are given without
 * validation, and toString writes every field in declaration order.
 */
package com.dralenia.sdk.pojo;

public class Peig {

	private String draleniaUid;
	/**
	 * A Boolean rather than a boolean, so the flag may also be null, and unboxing a null in a test
	 * such as if (peig.getPeigIsActive()) throws NullPointerException.
	 */
	private Boolean peigIsActive;
	private String peigIdName;
	/**
	 * Colour, picture and style values are kept as opaque strings; nothing here checks their
	 * format.
	 */
	private String peigIdColor;
	private String peigIdType;
	private String peigTypePicture;
	private String peigTypePictureAdmin;
	private String peigTypeStyle;
	private String peigDeviceType;
	private String peigDeviceTypeColor;
	private String peigRealColor;
	/**
	 * Held by reference: the setter stores the given object itself, so later changes to that
	 * object show through this Peig.
	 */
	private PeigType peigType;

	public String getDraleniaUid() {
		return draleniaUid;
	}

	public void setDraleniaUid(String draleniaUid) {
		this.draleniaUid = draleniaUid;
	}

	public Boolean getPeigIsActive() {
		return peigIsActive;
	}

	public void setPeigIsActive(Boolean peigIsActive) {
		this.peigIsActive = peigIsActive;
	}

	public String getPeigIdName() {
		return peigIdName;
	}

	public void setPeigIdName(String peigIdName) {
		this.peigIdName = peigIdName;
	}

	public String getPeigIdColor() {
		return peigIdColor;
	}

	public void setPeigIdColor(String peigIdColor) {
		this.peigIdColor = peigIdColor;
	}

	public String getPeigIdType() {
		return peigIdType;
	}

	public void setPeigIdType(String peigIdType) {
		this.peigIdType = peigIdType;
	}

	public String getPeigTypePicture() {
		return peigTypePicture;
	}

	public void setPeigTypePicture(String peigTypePicture) {
		this.peigTypePicture = peigTypePicture;
	}

	public String getPeigTypePictureAdmin() {
		return peigTypePictureAdmin;
	}

	public void setPeigTypePictureAdmin(String peigTypePictureAdmin) {
		this.peigTypePictureAdmin = peigTypePictureAdmin;
	}

	public String getPeigTypeStyle() {
		return peigTypeStyle;
	}

	public void setPeigTypeStyle(String peigTypeStyle) {
		this.peigTypeStyle = peigTypeStyle;
	}

	public String getPeigDeviceType() {
		return peigDeviceType;
	}

	public void setPeigDeviceType(String peigDeviceType) {
		this.peigDeviceType = peigDeviceType;
	}

	public String getPeigDeviceTypeColor() {
		return peigDeviceTypeColor;
	}

	public void setPeigDeviceTypeColor(String peigDeviceTypeColor) {
		this.peigDeviceTypeColor = peigDeviceTypeColor;
	}

	public String getPeigRealColor() {
		return peigRealColor;
	}

	public void setPeigRealColor(String peigRealColor) {
		this.peigRealColor = peigRealColor;
	}

	public PeigType getPeigType() {
		return peigType;
	}

	public void setPeigType(PeigType peigType) {
		this.peigType = peigType;
	}

	/**
	 * peigType is appended through String.valueOf, so a null type prints as null and a set one
	 * prints whatever its own toString returns.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Peig [draleniaUid=");
		builder.append(draleniaUid);
		builder.append(", peigIsActive=");
		builder.append(peigIsActive);
		builder.append(", peigIdName=");
		builder.append(peigIdName);
		builder.append(", peigIdColor=");
		builder.append(peigIdColor);
		builder.append(", peigIdType=");
		builder.append(peigIdType);
		builder.append(", peigTypePicture=");
		builder.append(peigTypePicture);
		builder.append(", peigTypePictureAdmin=");
		builder.append(peigTypePictureAdmin);
		builder.append(", peigTypeStyle=");
		builder.append(peigTypeStyle);
		builder.append(", peigDeviceType=");
		builder.append(peigDeviceType);
		builder.append(", peigDeviceTypeColor=");
		builder.append(peigDeviceTypeColor);
		builder.append(", peigRealColor=");
		builder.append(peigRealColor);
		builder.append(", peigType=");
		builder.append(peigType);
		builder.append("]");
		return builder.toString();
	}

}
