/*
 * Holds one category choice: type_id, type_name and status_code as Strings plus a hasSellected
 * flag, all supplied at once by the only constructor and changeable later through setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class A6_6_QuanBuFenLei {
    private String type_id;
    private String type_name;
    private String status_code;
    private boolean hasSellected;

    /**
     * As the only declared constructor it removes the implicit no-argument one, so every instance
     * must be given all four values, nulls included.
     */
    public A6_6_QuanBuFenLei(String type_id, String type_name, String status_code, boolean hasSellected) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.status_code = status_code;
        this.hasSellected = hasSellected;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * The accessor is named isHasSellected, so the boolean property is hasSellected.
     */
    public boolean isHasSellected() {
        return hasSellected;
    }

    public void setHasSellected(boolean hasSellected) {
        this.hasSellected = hasSellected;
    }
}
