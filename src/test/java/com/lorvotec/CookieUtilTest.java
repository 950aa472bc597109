/*
 * Tests CookieUtil against a mocked request whose getCookies returns the given cookies, covering
 * case-insensitive lookup, the no-cookie case, plain creation and the encrypted round trip.
 * Encrypted values are read back by passing the created cookie into a second CookieUtil together
 * with ISENC, since decryption is asserted only when the request carries that flag.
 */
package com.lorvotec;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class CookieUtilTest {
	private static final String TEXT = "kim 한글";
	private static final Cookie ISENC = new Cookie("ISENC", "Y");

	private static CookieUtil cookieUtil(Cookie... cookies) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getCookies()).thenReturn(cookies);
		return new CookieUtil(request);
	}

	@Test
	void readsCookiesWhateverTheCase() throws Exception {
		CookieUtil cookieUtil = cookieUtil(new Cookie("userId", "kim"), ISENC);
		assertEquals("kim", cookieUtil.getCookie("USERID").getValue());
		assertEquals("kim", cookieUtil.getValue("UserId"));
		assertTrue(cookieUtil.exists("userid"));
		// Names come back upper-cased, and getCookieAll joins NAME=value pairs with ";" in request
		// order.
		assertEquals("USERID=kim;ISENC=Y", cookieUtil.getCookieAll());
	}

	@Test
	void noCookies() throws Exception {
		// A null cookie array, which getCookies returns when no cookies were sent, must give null
		// or empty strings rather than throwing.
		CookieUtil cookieUtil = cookieUtil((Cookie[]) null);
		assertNull(cookieUtil.getCookie("name"));
		assertEquals("", cookieUtil.getValue("name"));
		assertEquals("", cookieUtil.getValue("name", "dec"));
		assertFalse(cookieUtil.exists("name"));
		assertEquals("", cookieUtil.getCookieAll());
	}

	@Test
	void createsPlainCookies() throws Exception {
		CookieUtil cookieUtil = cookieUtil();
		Cookie cookie = cookieUtil.createCookie("name", " kim ");
		assertEquals("NAME", cookie.getName());
		// Values are trimmed, so " kim " becomes "kim", and a null value becomes "".
		assertEquals("kim", cookie.getValue());
		assertEquals("", cookieUtil.createCookie("name", null).getValue());

		cookie = cookieUtil.createCookie("name", "kim", "/shop", 3600);
		assertEquals("/shop", cookie.getPath());
		assertEquals(3600, cookie.getMaxAge());
		cookie = cookieUtil.createCookie("name", "kim", "", 0);
		// An empty path leaves the path unset, and max age 0 becomes -1.
		assertNull(cookie.getPath());
		assertEquals(-1, cookie.getMaxAge());
	}

	@Test
	void encryptedCookieReadsBack() throws Exception {
		Cookie cookie = cookieUtil().createCookie("name", TEXT, "shop.com", "/", 60);
		assertEquals("shop.com", cookie.getDomain());
		assertNotEquals(URLEncoder.encode(TEXT, "UTF-8"), cookie.getValue());
		assertEquals(TEXT, cookieUtil(ISENC, cookie).getValue("name", "dec"));
	}

	@Test
	void valueThatDoesNotDecryptGivesEmpty() throws Exception {
		// A plain value read with "dec" does not decrypt, so the read yields "" rather than the
		// raw "kim".
		assertEquals("", cookieUtil(ISENC, new Cookie("NAME", "kim")).getValue("name", "dec"));
	}

	@Test
	void encryptsOnlyWhenRequestCarriesIsenc() throws Exception {
		Cookie cookie = cookieUtil(ISENC).createCookie("name", TEXT, "", "/", 0, "enc");
		assertEquals(TEXT, cookieUtil(ISENC, cookie).getValue("name", "dec"));

		cookie = cookieUtil().createCookie("name", TEXT, "", "/", 0, "enc");
		// Without ISENC on the creating request, "enc" only URL-encodes the value as UTF-8.
		assertEquals(URLEncoder.encode(TEXT, "UTF-8"), cookie.getValue());
		assertEquals("", cookieUtil(ISENC).createCookie("name", null, "", "/", 0, "enc").getValue());
	}
}
