/*
 * Holds one pinyin4j output format, set up once in the private constructor, and applies it
 * character by character in getSelling. Callers reach it only through getInstance, so every
 * conversion uses the same lowercase, toneless settings.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（交给 pinyin4j），用于城市列表按首字母排序
 */
public class CharacterParser {

	/**
	 * Created eagerly when the class loads, so all callers share this instance and its format.
	 */
	private static CharacterParser characterParser = new CharacterParser();

	private HanyuPinyinOutputFormat format;

	private CharacterParser() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 绿 comes out as lv.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 把一句话转为拼音（小写、不带声调、连在一起），例如 "北京" 为 "beijing"；
	 * 多音字取第一个读音，不是汉字的字符原样保留
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// chs must not be null; toCharArray would throw NullPointerException.
		for (char ch : chs.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A character pinyin4j has no reading for, or one whose lookup threw, leaves pinyins
			// null and is copied unchanged, so "上海A1" gives "shanghaiA1".
			if (pinyins != null && pinyins.length > 0) {
				buffer.append(pinyins[0]);
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
