/*
 * Holds one teacher record as eight String fields with plain getters and setters; nothing is
 * derived, converted or checked, and unset fields read null.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class A5_MingShiMingDian {
    private String teacher_id;
    /**
     * age is text, so numeric comparisons must parse it and handle null or non-numeric input.
     */
    private String age;
    private String image;
    private String teacher_name;
    /**
     * describe and work_details are separate free-text fields; setting one does not affect the
     * other.
     */
    private String describe;
    private String good_skill;
    private String work_details;
    /**
     * teacher_status has no enforced set of values here, so any status test is plain string
     * comparison by the reader.
     */
    private String teacher_status;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getGood_skill() {
        return good_skill;
    }

    public void setGood_skill(String good_skill) {
        this.good_skill = good_skill;
    }

    public String getWork_details() {
        return work_details;
    }

    public void setWork_details(String work_details) {
        this.work_details = work_details;
    }

    public String getTeacher_status() {
        return teacher_status;
    }

    public void setTeacher_status(String teacher_status) {
        this.teacher_status = teacher_status;
    }
}
