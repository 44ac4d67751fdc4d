/*
 * Holds one shopping-cart row: cart, product, spec, shop and member ids with price, quantity,
 * freight, stock and sales figures, every one kept as a String exactly as received, plus a
 * selection flag and a float total. The constructor fills every field but one, and each getter and
 * setter reads or writes a single field with no parsing or checks. Totals therefore have to be
 * computed elsewhere and stored through setAllprice.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

public class D1_GouWuCheList {
	private String shopcart_id ;//购物车id
    /**
     * Spec label for the item; it is the one field the constructor does not take, so it stays null
     * until setSpecs_name runs.
     */
    private String specs_name;
	private String specs_id;//商品规格id
	private String production_id ;//商品id
	/**
	 * Quantity kept as text, so callers must parse it before arithmetic; a non-numeric or empty
	 * value is stored as given.
	 */
	private String number ;//商品数量
	/**
	 * Unit price, also text; it is not tied to allprice, which is stored separately as a float.
	 */
	private String price ;//商品单价
	private String member_id ;//会员id
	private String image;//图片
	private String production_name ;//商品名称
	private String production_subtitle ;//商品副标题
	private String shop_id ;//店铺id
	private String production_no ;//商品货号
	private String category_id;//商品分类id
	private String manager_id ;//店铺id
	private String production_keyword ;//关键字
	private String logistics_freight ;//物流运费
	private String city_freight ;//城市运费
	private String city_id ;//城市id
	private String list_img ;//列表图片
	/**
	 * Stock figure as text; nothing here compares it with number, so a cart quantity above stock
	 * is stored unchanged.
	 */
	private String store_count ;//库存量
	private String sell_count ;//销售量
	private String collect_count ;//收藏量
	private String production_intro ;//商品简介
	private String create_time ;//创建时间
	private String click ;//点击量
	private String is_sell ;//上架状态
	private String is_maker ;//推荐标识
	/**
	 * Selection flag with no initializer; its start value comes only from the constructor
	 * argument.
	 */
	private boolean isChecked ;//是否选中
	/**
	 * Total kept as a float and never derived here: with price "10.5" and number "2", allprice is
	 * still whatever was passed in, not 21.0.
	 */
	private float allprice;//所有的价格
	
	
	
	/**
	 * Takes 28 arguments in field order with specs_name left out; nearly all are Strings, so
	 * swapping two neighbours such as shop_id and production_no still compiles and silently mixes
	 * the fields.
	 */
	public D1_GouWuCheList(String shopcart_id,String specs_id, String production_id, String number,
			String price, String member_id, String image, String production_name,
			String production_subtitle, String shop_id, String production_no,
			String category_id, String manager_id,
			String production_keyword, String logistics_freight,
			String city_freight, String city_id, String list_img,
			String store_count, String sell_count, String collect_count,
			String production_intro, String create_time, String click,
			String is_sell, String is_maker, boolean isChecked, float allprice) {
		super();
		this.shopcart_id = shopcart_id;
		this.specs_id = specs_id;
		this.production_id = production_id;
		this.number = number;
		this.price = price;
		this.member_id = member_id;
		this.image = image;
		this.production_name = production_name;
		this.production_subtitle = production_subtitle;
		this.shop_id = shop_id;
		this.production_no = production_no;
		this.category_id = category_id;
		this.manager_id = manager_id;
		this.production_keyword = production_keyword;
		this.logistics_freight = logistics_freight;
		this.city_freight = city_freight;
		this.city_id = city_id;
		this.list_img = list_img;
		this.store_count = store_count;
		this.sell_count = sell_count;
		this.collect_count = collect_count;
		this.production_intro = production_intro;
		this.create_time = create_time;
		this.click = click;
		this.is_sell = is_sell;
		this.is_maker = is_maker;
		this.isChecked = isChecked;
		this.allprice = allprice;
	}
	public String getSpecs_name() {
		return specs_name;
	}
	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}
	public String getShopcart_id() {
		return shopcart_id;
	}
	public void setShopcart_id(String shopcart_id) {
		this.shopcart_id = shopcart_id;
	}
	public String getSpecs_id() {
		return specs_id;
	}
	public void setSpecs_id(String specs_id) {
		this.specs_id = specs_id;
	}
	public String getProduction_id() {
		return production_id;
	}
	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}
	/**
	 * Returns the raw quantity text; a null stays null, with no default substituted.
	 */
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getProduction_name() {
		return production_name;
	}
	public void setProduction_name(String production_name) {
		this.production_name = production_name;
	}
	public String getProduction_subtitle() {
		return production_subtitle;
	}
	public void setProduction_subtitle(String production_subtitle) {
		this.production_subtitle = production_subtitle;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getProduction_no() {
		return production_no;
	}
	public void setProduction_no(String production_no) {
		this.production_no = production_no;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getManager_id() {
		return manager_id;
	}
	public void setManager_id(String manager_id) {
		this.manager_id = manager_id;
	}
	public String getProduction_keyword() {
		return production_keyword;
	}
	public void setProduction_keyword(String production_keyword) {
		this.production_keyword = production_keyword;
	}
	public String getLogistics_freight() {
		return logistics_freight;
	}
	public void setLogistics_freight(String logistics_freight) {
		this.logistics_freight = logistics_freight;
	}
	public String getCity_freight() {
		return city_freight;
	}
	public void setCity_freight(String city_freight) {
		this.city_freight = city_freight;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getList_img() {
		return list_img;
	}
	public void setList_img(String list_img) {
		this.list_img = list_img;
	}
	public String getStore_count() {
		return store_count;
	}
	public void setStore_count(String store_count) {
		this.store_count = store_count;
	}
	public String getSell_count() {
		return sell_count;
	}
	public void setSell_count(String sell_count) {
		this.sell_count = sell_count;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public String getProduction_intro() {
		return production_intro;
	}
	public void setProduction_intro(String production_intro) {
		this.production_intro = production_intro;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getClick() {
		return click;
	}
	public void setClick(String click) {
		this.click = click;
	}
	public String getIs_sell() {
		return is_sell;
	}
	public void setIs_sell(String is_sell) {
		this.is_sell = is_sell;
	}
	public String getIs_maker() {
		return is_maker;
	}
	public void setIs_maker(String is_maker) {
		this.is_maker = is_maker;
	}
	/**
	 * The accessor pair isChecked and setChecked follows the JavaBean boolean form, so reflective
	 * tools see a property named checked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	/**
	 * Changes only the flag; allprice is not recalculated, so code that totals selected rows must
	 * update it itself.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public float getAllprice() {
		return allprice;
	}
	/**
	 * Stores the total as given; a float holds about seven significant digits, so large totals can
	 * lose the last cents.
	 */
	public void setAllprice(float allprice) {
		this.allprice = allprice;
	}
	

}
