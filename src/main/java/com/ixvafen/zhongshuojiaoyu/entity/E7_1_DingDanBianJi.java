/*
 * Represents one appointment or order row with time, item, staff name, payable and paid amounts
 * and id as Strings, plus a selection flag used when rows are picked. String fields start null
 * until their setters run, while hasSelected starts false.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 我的预约
 *
 */
public class E7_1_DingDanBianJi {
	private String order_time;//  下单时间
    private String product_name;// 美容种类
    private String technician_name;   //  美容师
    /**
     * Amount due, kept apart from order_realpay so the two can differ, for example a payable of
     * 100.00 with 80.00 actually paid.
     */
    private String order_payable;
    private String order_realpay;
    private String order_id;
    private boolean hasSelected = false;
    
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getTechnician_name() {
		return technician_name;
	}
	public void setTechnician_name(String technician_name) {
		this.technician_name = technician_name;
	}
	public String getOrder_payable() {
		return order_payable;
	}
	public void setOrder_payable(String order_payable) {
		this.order_payable = order_payable;
	}
	public String getOrder_realpay() {
		return order_realpay;
	}
	public void setOrder_realpay(String order_realpay) {
		this.order_realpay = order_realpay;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public boolean isHasSelected() {
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}

	

	
}
