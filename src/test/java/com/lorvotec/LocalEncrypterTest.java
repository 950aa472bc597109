/*
 * Checks that LocalEncrypter round-trips text, maps null and empty to "", and encrypts with
 * DESede/ECB/PKCS5Padding under the key built from the lorvotec.security.key system property,
 * emitting Base64.
 */
package com.lorvotec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

class LocalEncrypterTest {

	@Test
	void roundTrip() throws Exception {
		String text = "kim 한글 " + "x".repeat(100);
		String encrypted = LocalEncrypter.encrypt(text);
		assertNotEquals(text, encrypted);
		// The 100 extra characters push the Base64 output past the 76-character MIME line length,
		// so this checks that the output stays on one line.
		assertFalse(encrypted.contains("\n"));
		assertEquals(text, LocalEncrypter.decrypt(encrypted));
	}

	@Test
	void nullAndEmptyGiveEmpty() throws Exception {
		assertEquals("", LocalEncrypter.encrypt(null));
		assertEquals("", LocalEncrypter.encrypt(""));
		assertEquals("", LocalEncrypter.decrypt(null));
		assertEquals("", LocalEncrypter.decrypt(""));
	}

	@Test
	void keyComesFromSetting() throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// Decrypting independently with the same transformation confirms which key and cipher
		// encrypt uses.
		cipher.init(Cipher.DECRYPT_MODE, LocalEncrypter.getKey(System.getProperty("lorvotec.security.key")));
		byte[] outputBytes = cipher.doFinal(Base64.getDecoder().decode(LocalEncrypter.encrypt("kim")));
		assertEquals("kim", new String(outputBytes, "UTF8"));
	}
}
