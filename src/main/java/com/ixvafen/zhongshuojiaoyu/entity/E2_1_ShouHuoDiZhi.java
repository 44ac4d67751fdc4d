/*
 * Holder for one shipping address: recipient, phone, region names, street address and default
 * flag, with separate province, city and area values that have getters only.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 收货地址，is_default 为 "1" 时是默认地址 */
public class E2_1_ShouHuoDiZhi {
	private String address_id;
	private String consignee;
	/**
	 * A string keeps leading zeros and separators in the number as received.
	 */
	private String mobile;
	/**
	 * The region names have setters; the province, city and area fields below are separate,
	 * read-only values.
	 */
	private String province_name;
	private String city_name;
	private String area_name;
	private String address;
	/**
	 * A string flag, so "1".equals(is_default) tests for the default address and also gives false
	 * on null.
	 */
	private String is_default;
	private String province;
	private String city;
	private String area;
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getProvince_name() {
		return province_name;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getArea() {
		return area;
	}
}
