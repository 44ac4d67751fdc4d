/*
 * Holder for one job posting that keeps the job's fields and the hiring company's fields in one
 * flat object, each value a string with a getter and setter.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/** 招聘信息 */
public class A6_Item_ZhaoPin {
	/**
	 * The id is a string, so equality checks must use equals, not ==.
	 */
	private String recruit_id;
	private String image;
	private String workname;
	/**
	 * number is a string, so text comparison puts "10" before "9"; parse it before comparing
	 * sizes.
	 */
	private String number;
	private String status_name;
	private String type_name;
	private String area_name;
	private String location;
	private String job_description;
	/**
	 * Company details are copied into each posting, so two postings from one company each carry
	 * their own values.
	 */
	private String company_name;
	private String company_scale;
	/**
	 * Getter and setter names follow this field's spelling exactly.
	 */
	private String company_natrue;
	private String company_industry;
	private String company_locat;
	private String company_brief;
	/**
	 * A string keeps leading zeros and separators in the number as received.
	 */
	private String telephone;
	public String getRecruit_id() {
		return recruit_id;
	}
	public void setRecruit_id(String recruit_id) {
		this.recruit_id = recruit_id;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getWorkname() {
		return workname;
	}
	public void setWorkname(String workname) {
		this.workname = workname;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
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
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getJob_description() {
		return job_description;
	}
	public void setJob_description(String job_description) {
		this.job_description = job_description;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getCompany_scale() {
		return company_scale;
	}
	public void setCompany_scale(String company_scale) {
		this.company_scale = company_scale;
	}
	public String getCompany_natrue() {
		return company_natrue;
	}
	public void setCompany_natrue(String company_natrue) {
		this.company_natrue = company_natrue;
	}
	public String getCompany_industry() {
		return company_industry;
	}
	public void setCompany_industry(String company_industry) {
		this.company_industry = company_industry;
	}
	public String getCompany_locat() {
		return company_locat;
	}
	public void setCompany_locat(String company_locat) {
		this.company_locat = company_locat;
	}
	public String getCompany_brief() {
		return company_brief;
	}
	public void setCompany_brief(String company_brief) {
		this.company_brief = company_brief;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
