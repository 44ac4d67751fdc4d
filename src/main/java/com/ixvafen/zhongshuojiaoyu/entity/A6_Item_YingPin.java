/*
 * Holder for one résumé entry, with a getter and setter for every field; all values, age included,
 * are stored as strings.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 简历信息 */
public class A6_Item_YingPin {
	/**
	 * The id is a string, so equality checks must use equals, not ==.
	 */
	private String vitae_id;
	private String image;
	private String intention_position;
	private String status_name;
	private String type_name;
	private String locationid;
	private String name;
	/**
	 * Kept as a string, so sorting by age compares text, and "9" sorts after "10".
	 */
	private String age;
	private String sex;
	private String domicile;
	private String work_experience;
	/**
	 * A string keeps leading zeros and separators in the number as received.
	 */
	private String telephone;
	public String getVitae_id() {
		return vitae_id;
	}
	public void setVitae_id(String vitae_id) {
		this.vitae_id = vitae_id;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getIntention_position() {
		return intention_position;
	}
	public void setIntention_position(String intention_position) {
		this.intention_position = intention_position;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getLocationid() {
		return locationid;
	}
	public void setLocationid(String locationid) {
		this.locationid = locationid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getDomicile() {
		return domicile;
	}
	public void setDomicile(String domicile) {
		this.domicile = domicile;
	}
	public String getWork_experience() {
		return work_experience;
	}
	public void setWork_experience(String work_experience) {
		this.work_experience = work_experience;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
