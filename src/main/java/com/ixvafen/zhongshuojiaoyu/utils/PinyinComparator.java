/*
 * Orders SortModel items by their area_type text and places any "#" group after all others, so "B"
 * sorts before "#".
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import com.ixvafen.zhongshuojiaoyu.model.SortModel;

import java.util.Comparator;

/**
 * 城市按首字母（area_type）排序，"#" 排在字母之后
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getArea_type().equals(o2.getArea_type())) {
			return 0;
		} else if (o1.getArea_type().equals("#")) {
			return 1;
		} else if (o2.getArea_type().equals("#")) {
			return -1;
		} else {
			return o1.getArea_type().compareTo(o2.getArea_type());
		}
	}
}
