/*
 * Converts bytes to standard Base64 and back for Des. encode turns each group of up to three bytes
 * into four alphabet characters and pads a short last group with '='; decode drops every
 * non-alphabet character, '=' included, and emits a byte whenever eight bits are pending.
 */
package com.pelmetro.example.shenbocai.tools;

// 标准Base64（不换行），供Des加解密使用
public class Base64_for_Des {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static String encode(byte[] data) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < data.length; i += 3) {
			int n = (data[i] & 0xff) << 16;
			if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
			if (i + 2 < data.length) n |= data[i + 2] & 0xff;
			out.append(ALPHABET.charAt(n >> 18 & 63)).append(ALPHABET.charAt(n >> 12 & 63));
			out.append(i + 1 < data.length ? ALPHABET.charAt(n >> 6 & 63) : '=');
			out.append(i + 2 < data.length ? ALPHABET.charAt(n & 63) : '=');
		}
		return out.toString();
	}

	public static byte[] decode(String str) {
		String s = str.replaceAll("[^A-Za-z0-9+/]", "");
		// Four characters give three bytes; a padded group stripped to three characters gives 9/4
		// = 2.
		byte[] out = new byte[s.length() * 3 / 4];
		int n = 0, bits = 0, j = 0;
		for (int i = 0; i < s.length(); i++) {
			n = n << 6 | ALPHABET.indexOf(s.charAt(i));
			bits += 6;
			if (bits >= 8) {
				bits -= 8;
				out[j++] = (byte) (n >> bits);
			}
		}
		return out;
	}
}
