/*
 * Tree node for a channel: each node carries an id, name and price, and sub holds child nodes of
 * the same type, so the hierarchy can nest to any depth.
 */
package com.ixvafen.zhongshuojiaoyu.entity;

import java.util.ArrayList;

/** 视频图文分类（频道），sub 为下级频道 */
public class A2_1_ShiPinTuWenFenLei {
	private String channel_id;
	private String channel_name;
	private String channel_price;
	/**
	 * Null until set; the getter returns the stored list itself, so selection changes on children
	 * affect this node's own tree.
	 */
	private ArrayList<A2_1_ShiPinTuWenFenLei> sub;
	/**
	 * Selection flag that starts false on every new node.
	 */
	private boolean hasSelected;
	public String getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public String getChannel_price() {
		return channel_price;
	}
	public void setChannel_price(String channel_price) {
		this.channel_price = channel_price;
	}
	public ArrayList<A2_1_ShiPinTuWenFenLei> getSub() {
		return sub;
	}
	public void setSub(ArrayList<A2_1_ShiPinTuWenFenLei> sub) {
		this.sub = sub;
	}
	public boolean isHasSelected() {
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}
}
