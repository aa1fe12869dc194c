/*
 * Applies an RC4-style stream cipher to a string: a 256-entry permutation is mixed from the
 * password, then a keystream value is XORed into each char. The keystream depends only on the
 * password, so running the output through again with the same password restores the input.
 */
package com.zalralin.eventdove.util;

/**
 * 用于rc4编码
 * 
 * 
 */
public class Rc4Cipher {
	public static String rc4Crypt(String data, String password) {
		int i, j = 0, k, tmp;
		int[] s = new int[256];
		byte[] pwdByteArray = new byte[256];// 用于记录密码字符串的每个字符的ASCII码
		for (i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (i = 0; i < 256; i++) {
			// The password repeats to fill 256 key bytes, with each char cut to its low 8 bits; an
			// empty password makes i % 0 throw ArithmeticException.
			pwdByteArray[i] = (byte) password.charAt(i % password.length());
		}
		for (i = 0; i < 255; i++) {
			j = (j + s[i] + (pwdByteArray[i] & 0xff)) % 256;
			tmp = s[i];
			s[i] = s[j];// 交换s[i]和s[j]
			s[j] = tmp;
		}
		char[] dataChars = data.toCharArray();
		char[] resultChars = new char[dataChars.length];
		i = 0;
		j = 0;
		for (k = 0; k < dataChars.length; k++) {
			i = (i + 1) % 256;
			j = (j + s[i]) % 256;
			tmp = s[i];
			s[i] = s[j];// 交换s[i]和s[j]
			s[j] = tmp;
			char t = (char) (s[(s[i] + s[j] % 256) % 256]);
			// The keystream value is 0-255, so only the low 8 bits of each char change, and the
			// output has the same length as the input.
			resultChars[k] = (char) (t ^ dataChars[k]);
		}
		return new String(resultChars);
	}
}
