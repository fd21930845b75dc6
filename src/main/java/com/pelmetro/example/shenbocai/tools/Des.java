/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using one fixed
 * class-wide IV and a key made from the bytes of a key string. Ciphertext travels as Base64 text.
 * generate_key makes a suitable key string, and encryptStr and decryptStr must be given the same
 * key string to round-trip. Errors are printed rather than thrown.
 */
package com.pelmetro.example.shenbocai.tools;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des {
	
	private static byte[] iv = new byte[] { (byte) 0x12, (byte) 0x34,
			(byte) 0x56, (byte) 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD,
			(byte) 0xEF };

	public static String generate_key() {
		String keyStr = "";
		Random ran = new SecureRandom();
		// Eight characters give an eight-byte DES key. Each character code is |nextLong| mod 94
		// plus 33, landing in 33..126; for example, 200 gives 200 % 94 = 12, then 45, the
		// character '-'.
		for (int i = 0; i < 8; i++) {
			long s = ran.nextLong();
			if (s < 0) {
				s = -1 * s;
			}
			s = s % 94;
			s = s + 33;
			keyStr = keyStr + (char) s;
		}
		return keyStr;
	}

	// DES加密
	public static String encryptStr(String strMing, String keyStr) {
		String strMi = "";
		String str64Ming = Base64_for_Des.encode(strMing.getBytes());
		try {
			strMi = Base64_for_Des.encode(encryptByte(Base64_for_Des.decode(str64Ming), keyStr));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strMi;
	}

	private static byte[] encryptByte(byte[] byteS, String keyStr) {
		byte[] byteFina = null;
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(),
					"DES");
			IvParameterSpec iv_temp = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, key, iv_temp);
			byteFina = cipher.doFinal(byteS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteFina;
	}

	// 　DES解密
	public static String decryptStr(String strMi, String keyStr) {
		String strMing = "";
		try {
			byte[] byteMing = decryptByte(Base64_for_Des.decode(strMi), keyStr);
			// If decryptByte failed and returned null, this constructor throws, and the catch
			// turns that into an empty result.
			strMing = new String(byteMing);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strMing;
	}

	private static byte[] decryptByte(byte[] byteD, String keyStr) {

		byte[] byteFina = null;
		try {
			Cipher cipher = Cipher
					.getInstance("DES/CBC/PKCS5Padding");

			IvParameterSpec iv_temp = new IvParameterSpec(iv);
			SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(),
					"DES");
			cipher.init(Cipher.DECRYPT_MODE, key, iv_temp);
			byteFina = cipher.doFinal(byteD);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return byteFina;
	}

}
