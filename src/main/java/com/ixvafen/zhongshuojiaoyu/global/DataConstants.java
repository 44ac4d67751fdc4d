/*
 * Holds app-wide static constants and static fields that screens write and read to pass choices to
 * one another. getUrl builds a request address from HttpUtils.base_url and a path. All fields are
 * static, so their values last for the whole process and any screen can overwrite what another
 * set.
 */
package com.ixvafen.zhongshuojiaoyu.global;

import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量，以及界面之间传递的选择（"null" 表示没有选择）
 */
public class DataConstants {

	/** 发布说说成功 */
	public static final int MSG_FABUSHUOSHUO = 16417;

	/** 接口地址：base_url 加 "控制器/方法" */
	public static String getUrl(String path) {
		// Plain concatenation adds no separator, so path must start exactly where base_url ends.
		return HttpUtils.base_url + path;
	}

	/** 点赞后的说说点赞数 */
	public static String A8_ZAN_NUM;

	/** 选择的城市名称与编号（地图选择城市后写入，各界面各用一组） */
	public static String C1_CITY = "null";
	/**
	 * The literal string "null", not a Java null, marks each of these pairs as unset.
	 */
	public static String C1_CITY_ID = "null";
	public static String C1_CITY1 = "null";
	public static String C1_CITY_ID1 = "null";
	public static String C1_CITY3 = "null";
	public static String C1_CITY_ID3 = "null";
	public static String C1_CITY4 = "null";
	public static String C1_CITY_ID4 = "null";
	public static String C1_CITY5 = "null";
	public static String C1_CITY_ID5 = "null";

	/** 定位的经纬度 */
	public static double lon;
	public static double lat;

	/** 选择的分类编号与名称 */
	public static String A2_1_1_XUANZEJIBIE = "null";
	public static String A2_1_1_XUANZEJIBIENAME = "null";

	/** 确认订单：配送方式（-1 为未选）、留言与运费 */
	public static int D2_DINGDANPEISONG = -1;
	public static String D2_DINGDANLIUYAN = "";
	public static double D2_DINGDANPEISONGMONEY;

	/** 确认订单（购物车结算）：按店铺位置记下的留言与配送方式，直接购买时的运费 */
	public static Map<Integer, String> MAIJIALY = new HashMap<Integer, String>();
	/**
	 * Each array has a fixed 100 slots; an index of 100 or more throws
	 * ArrayIndexOutOfBoundsException, and unused slots stay null.
	 */
	public static String[] MAIJIALIUYAN = new String[100];
	public static String[] PEISONGFANGSHI = new String[100];
	public static String[] MAIJIAYUNSONGFANGSHI = new String[100];

	/** 说说图片查看状态（1 为正在查看） */
	public static int ImageShower;

	/** 要上传的视频文件 */
	public static File file;
}
