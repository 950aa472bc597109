/*
 * Encrypts and decrypts strings with Triple DES in ECB mode with PKCS5 padding and carries the
 * ciphertext as standard Base64. The key string is read once at class load from the
 * lorvotec.security.key system property, with a built-in fallback, and a fresh key and cipher are
 * built on every call.
 */
package com.lorvotec;

import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class LocalEncrypter {
	private static final String DEFAULT_KEY = System.getProperty("lorvotec.security.key", "CHANGE_ME_24_BYTE_KEY___");
	
	public static Key getKey(String keyValue) throws Exception {	
	    // The bytes come from the platform default charset; DESedeKeySpec needs at least 24 of
	    // them and uses the first 24.
	    DESedeKeySpec desKeySpec = new DESedeKeySpec(keyValue.getBytes());
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
	    Key key = keyFactory.generateSecret(desKeySpec);
	    return key;
	}

	public static String encrypt(String str) throws Exception {
		// Null and "" both give "", so an empty value stays empty in both directions.
		if (str == null || str.length() == 0) return "";
		
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getKey(DEFAULT_KEY));	

		byte[] inputBytes = str.getBytes("UTF8");
		byte[] outputBytes = cipher.doFinal(inputBytes);

		return Base64.getEncoder().encodeToString(outputBytes);
	}

	public static String decrypt(String str) throws Exception {
		if (str == null || str.length() == 0) return "";

		Cipher cipher= Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, getKey(DEFAULT_KEY));

		byte[] inputBytes = Base64.getDecoder().decode(str);
		byte[] outputBytes = cipher.doFinal(inputBytes);

		return new String(outputBytes, "UTF8");
	}

}
