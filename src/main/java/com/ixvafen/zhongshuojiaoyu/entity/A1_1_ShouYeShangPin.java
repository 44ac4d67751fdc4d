/*
 * Carries one list entry pairing article fields (id, picture, title) with product fields (id,
 * name, two prices, list image) plus category and city ids, all as Strings behind plain getters
 * and setters. Nothing is computed or checked, and unset fields read as null.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class A1_1_ShouYeShangPin {
    /**
     * category_id and city_id are ids held as text, so comparing two of them needs equals rather
     * than ==.
     */
    private String category_id;
    private String city_id;

    private String article_id;
    /**
     * article_pic and list_img are independent image fields; setting one leaves the other
     * unchanged.
     */
    private String article_pic;
    private String production_name;
    private String production_id;
    /**
     * sell_price and net_price are two separate text prices; the class neither parses them nor
     * relates one to the other, so any discount or sorting must convert them first.
     */
    private String sell_price;
    private String net_price;
    private String list_img;
    private String article_title;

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

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_pic() {
        return article_pic;
    }

    public void setArticle_pic(String article_pic) {
        this.article_pic = article_pic;
    }

    public String getProduction_name() {
        return production_name;
    }

    public void setProduction_name(String production_name) {
        this.production_name = production_name;
    }

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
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

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }
}
