/*
 * Holds one directly referred member as shown in a list: id, name, avatar, order count and
 * commission, all as Strings with no conversion. Fields start null and are set only through the
 * setters.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

/**
 * 一级分享会员
 *
 */
public class E6_1_YiJiFenXiaoHuiYuan {
	private String member_id;//用户id
	private String member_username;//用户姓名
	private String member_headpic;//用户头像
	private String order_count;//订单
	private String percentage;//提成
	public String getMember_headpic() {
		return member_headpic;
	}
	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getMember_username() {
		return member_username;
	}
	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}
	public String getOrder_count() {
		return order_count;
	}
	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}
	public String getPercentage() {
		return percentage;
	}
	/**
	 * Stores the commission text as given; any rounding or percent formatting is left to the
	 * caller.
	 */
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
}
