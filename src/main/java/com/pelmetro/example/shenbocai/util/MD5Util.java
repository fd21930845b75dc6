/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits.
 */
package com.pelmetro.example.shenbocai.util;

import java.security.MessageDigest;

public class MD5Util {

	// 32位小写十六进制的MD5，按UTF-8字节计算
	public static String md5(String str) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// & 0xff keeps negative bytes at two digits, e.g. -1 prints ff.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
