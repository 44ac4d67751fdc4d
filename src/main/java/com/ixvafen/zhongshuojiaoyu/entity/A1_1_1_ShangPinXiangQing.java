/*
 * Holds one order record as plain mutable state: seventeen String fields plus a list of
 * E8_1_ShangChengDingDanProduction entries and one E2_1_ShouHuoDiZhi, each read and written
 * through a matching getter and setter. No method validates, converts or derives anything, so
 * every value comes back exactly as it was set, and any field never set stays null.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/**
 * Declares no constructor, so only the implicit no-argument one exists and an instance starts with
 * all nineteen fields null.
 */
public class A1_1_1_ShangPinXiangQing {
    private String orders_id;
    private String order_number;
    private String member_id;
    private String shop_id;
    private String manager_id;
    private String shop_name;
    /**
     * orders_total, production_total and freight_total are all text; nothing here adds
     * production_total to freight_total or checks the sum against orders_total, so any arithmetic
     * must parse them first and cope with null or non-numeric values.
     */
    private String orders_total;
    private String production_total;
    private String freight_total;
    /**
     * Times are kept as strings in whatever form the setter received; no parsing, format check or
     * ordering between shipping_time and orders_time happens here.
     */
    private String shipping_time;
    private String shipping_method;
    private String pay_method;
    private String leave_word;
    /**
     * pay_status and order_status are free strings with no enforced set of values, so any status
     * comparison must be done by the code that reads them.
     */
    private String pay_status;
    /**
     * address_id and address_info are set independently; setting one never updates or checks the
     * other.
     */
    private String address_id;
    private String order_status;
    private String orders_time;
    /**
     * production_info starts null rather than empty, so readers must check for null before
     * iterating.
     */
    private ArrayList<E8_1_ShangChengDingDanProduction> production_info;
    private E2_1_ShouHuoDiZhi address_info;
    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getOrders_total() {
        return orders_total;
    }

    public void setOrders_total(String orders_total) {
        this.orders_total = orders_total;
    }

    public String getProduction_total() {
        return production_total;
    }

    public void setProduction_total(String production_total) {
        this.production_total = production_total;
    }

    public String getFreight_total() {
        return freight_total;
    }

    public void setFreight_total(String freight_total) {
        this.freight_total = freight_total;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public void setLeave_word(String leave_word) {
        this.leave_word = leave_word;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrders_time() {
        return orders_time;
    }

    public void setOrders_time(String orders_time) {
        this.orders_time = orders_time;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this order's contents.
     */
    public ArrayList<E8_1_ShangChengDingDanProduction> getProduction_info() {
        return production_info;
    }

    /**
     * Keeps the reference it is given without copying, so later changes to the caller's list show
     * up here too.
     */
    public void setProduction_info(ArrayList<E8_1_ShangChengDingDanProduction> production_info) {
        this.production_info = production_info;
    }

    public E2_1_ShouHuoDiZhi getAddress_info() {
        return address_info;
    }

    public void setAddress_info(E2_1_ShouHuoDiZhi address_info) {
        this.address_info = address_info;
    }


}
