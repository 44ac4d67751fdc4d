/*
 * Holds one product record: shop and product identifiers, names, prices, freight values and flags
 * as Strings, plus imglist and specslist child lists of Imglist and Specslist entries. Every field
 * has a plain getter and setter, nothing is computed or validated, and unset fields, including
 * both lists, read as null.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

public class C1_Item {
    private String production_id;
    private String shop_id;
    private String shop_name;
    /**
     * is_maker and is_sell are flags kept as strings rather than booleans, so a test must compare
     * text and treat null as its own case.
     */
    private String is_maker;
    private String production_name;
    /**
     * net_price and sell_price are separate text values; nothing parses or relates them, so price
     * math needs parsing with handling for null or bad input.
     */
    private String net_price;
    private String sell_price;
    private String production_subtitle;
    private String list_img;
    /**
     * production_unit is plain text and is not applied to any quantity here.
     */
    private String production_unit;
    /**
     * production_intro and production_subtitle are separate text fields with no length or format
     * check.
     */
    private String production_intro;
    private String is_sell;
    private String category_id;
    private String city_id;
    /**
     * city_freight and logistics_freight are two independent freight amounts as text; this class
     * does not pick between them or add either to a price.
     */
    private String city_freight;
    private String logistics_freight;
    /**
     * Both lists are stored by reference without copying, so whoever filled them can still change
     * them afterwards.
     */
    private ArrayList<Imglist> imglist;
    private ArrayList<Specslist> specslist;

    public String getProduction_unit() {
        return production_unit;
    }

    public void setProduction_unit(String production_unit) {
        this.production_unit = production_unit;
    }

    public String getCity_freight() {
        return city_freight;
    }

    public void setCity_freight(String city_freight) {
        this.city_freight = city_freight;
    }

    public String getLogistics_freight() {
        return logistics_freight;
    }

    public void setLogistics_freight(String logistics_freight) {
        this.logistics_freight = logistics_freight;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduction_subtitle() {
        return production_subtitle;
    }

    public void setProduction_subtitle(String production_subtitle) {
        this.production_subtitle = production_subtitle;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getNet_price() {
        return net_price;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProduction_intro() {
        return production_intro;
    }

    public void setProduction_intro(String production_intro) {
        this.production_intro = production_intro;
    }

    /**
     * Returns the live list, so edits through it change this product's imglist.
     */
    public ArrayList<Imglist> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<Imglist> imglist) {
        this.imglist = imglist;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getIs_maker() {
        return is_maker;
    }

    public void setIs_maker(String is_maker) {
        this.is_maker = is_maker;
    }

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
    }

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getProduction_name() {
        return production_name;
    }

    public void setProduction_name(String production_name) {
        this.production_name = production_name;
    }

    /**
     * Works like getImglist: the returned list is the stored one, or null if it was never set.
     */
    public ArrayList<Specslist> getSpecslist() {
        return specslist;
    }

    public void setSpecslist(ArrayList<Specslist> specslist) {
        this.specslist = specslist;
    }
}
