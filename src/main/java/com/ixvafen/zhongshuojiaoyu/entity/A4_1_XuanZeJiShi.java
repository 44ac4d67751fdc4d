/*
 * Holds one technician record as String fields plus a boolean hasSelected selection flag, all
 * exposed through plain getters and setters. The String fields carry the same names as in
 * A4_Item_WenXiuShi; only the flag is added, and it is the one field with a non-null starting
 * value.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class A4_1_XuanZeJiShi {
    private String technician_id;
    private String technician_name;
    /**
     * technician_age and work_limit are text, so range checks or sorting need parsing first, with
     * null and non-numeric input handled.
     */
    private String technician_age;
    private String city_id;
    private String technician_image;
    private String work_limit;
    private String good_skill;
    private String technician_describe;
    private String technician_status;
    /**
     * Starts false, so a freshly built record is unselected until setHasSelected(true) is called;
     * as a primitive it can never be null, unlike the String fields.
     */
    private boolean hasSelected = false;

    /**
     * The getter uses the is-prefix form for boolean properties, so the property name is
     * hasSelected.
     */
    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public String getTechnician_image() {
        return technician_image;
    }

    public void setTechnician_image(String technician_image) {
        this.technician_image = technician_image;
    }

    public String getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(String technician_id) {
        this.technician_id = technician_id;
    }

    public String getTechnician_age() {
        return technician_age;
    }

    public void setTechnician_age(String technician_age) {
        this.technician_age = technician_age;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getWork_limit() {
        return work_limit;
    }

    public void setWork_limit(String work_limit) {
        this.work_limit = work_limit;
    }

    public String getGood_skill() {
        return good_skill;
    }

    public void setGood_skill(String good_skill) {
        this.good_skill = good_skill;
    }

    public String getTechnician_describe() {
        return technician_describe;
    }

    public void setTechnician_describe(String technician_describe) {
        this.technician_describe = technician_describe;
    }

    public String getTechnician_status() {
        return technician_status;
    }

    public void setTechnician_status(String technician_status) {
        this.technician_status = technician_status;
    }
}
