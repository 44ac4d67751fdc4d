/*
 * Holds one technician record as nine String fields with matching getters and setters and no other
 * behaviour; every value is returned exactly as stored and reads null until set.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * Has the same String fields as A4_1_XuanZeJiShi but no selection flag; nothing here converts
 * between the two, so moving data across means copying the nine fields one by one through their
 * accessors.
 */
public class A4_Item_WenXiuShi {

    private String technician_id;
    private String technician_name;
    private String technician_age;
    private String city_id;
    /**
     * technician_image is kept exactly as given, with no check on its form.
     */
    private String technician_image;
    private String work_limit;
    private String good_skill;
    private String technician_describe;
    /**
     * technician_status is free text with no fixed set of values checked here.
     */
    private String technician_status;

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
