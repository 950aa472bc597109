package com.lorvotec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LocalEncrypterTest {

	@Test
	void roundTrip() throws Exception {
		String text = "kim 한글 " + "x".repeat(100);
		String encrypted = LocalEncrypter.encrypt(text);
		assertNotEquals(text, encrypted);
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
}
