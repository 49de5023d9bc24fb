/*
 * Describes a PEIG's device as a mutable bean: maker, model, product, device and OS type, USB flag
 * and build. Its toString lists every field for logs.
 */
package com.dralenia.sdk.pojo;

import com.dralenia.sdk.enums.DeviceType;
import com.dralenia.sdk.enums.OSType;

public class PeigType {

	private String manufacturer;
	private String model;
	private String product;
	private DeviceType deviceType;
	/**
	 * A primitive, so an unset flag reads as false, while the enum and text fields read as null.
	 */
	private boolean usb;
	private OSType osType;
	private String buildVersion;
	private String buildNumber;
	
	public String getManufacturer() {
		return manufacturer;
	}
	
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getProduct() {
		return product;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}
	
	public DeviceType getDeviceType() {
		return deviceType;
	}
	
	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}
	
	public boolean isUsb() {
		return usb;
	}
	
	public void setUsb(boolean usb) {
		this.usb = usb;
	}
	
	/**
	 * Under JavaBeans naming this getter and its setter form the property OSType, not osType,
	 * because the first two letters after get are capitals.
	 */
	public OSType getOSType() {
		return osType;
	}
	
	public void setOSType(OSType osType) {
		this.osType = osType;
	}
	
	public String getBuildVersion() {
		return buildVersion;
	}
	
	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}
	
	public String getBuildNumber() {
		return buildNumber;
	}
	
	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	/**
	 * Prints each field in declaration order and shows unset ones as null, e.g. PeigType
	 * [manufacturer=null, model=null, ..., usb=false, osType=null, ...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PeigType [manufacturer=");
		builder.append(manufacturer);
		builder.append(", model=");
		builder.append(model);
		builder.append(", product=");
		builder.append(product);
		builder.append(", deviceType=");
		builder.append(deviceType);
		builder.append(", usb=");
		builder.append(usb);
		builder.append(", osType=");
		builder.append(osType);
		builder.append(", buildVersion=");
		builder.append(buildVersion);
		builder.append(", buildNumber=");
		builder.append(buildNumber);
		builder.append("]");
		return builder.toString();
	}
	
}
