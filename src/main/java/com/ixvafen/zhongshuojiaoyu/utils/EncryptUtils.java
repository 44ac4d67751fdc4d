/*
 * Hashes UTF-8 text with MessageDigest's MD5. The 16 digest bytes are then spelled out as hex
 * through a fixed lookup table.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 */
public class EncryptUtils {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/** 字符串（UTF-8）的 MD5，转为 32 位大写十六进制文本 */
	public static String encryptMD5ToString(String data) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
			char[] chars = new char[bytes.length * 2];
			for (int i = 0; i < bytes.length; i++) {
				// The & 0x0f drops sign extension: byte 0xA5 is -91, shifts to -6, masks to 10 and
				// gives 'A'; the low half then gives '5'.
				chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
				chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
			}
			return new String(chars);
		} catch (NoSuchAlgorithmException e) {
			// 每个 Java 平台都有 MD5
			throw new IllegalStateException(e);
		}
	}
}
