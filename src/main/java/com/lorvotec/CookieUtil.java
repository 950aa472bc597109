/*
 * Holds one request's cookies under upper-cased names, so every lookup ignores case, and builds
 * response cookies whose values are trimmed and, depending on the overload, URL-encoded and
 * encrypted with LocalEncrypter. An ISENC cookie equal to "Y" on the request turns on the optional
 * encryption in the six-argument createCookie and the decryption in getValue(name, dec), so writer
 * and reader must see the same flag.
 */
package com.lorvotec;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CookieUtil {
	/**
	 * A later cookie with the same upper-cased name replaces an earlier one here, though both
	 * remain in cookiesAll.
	 */
	private Map        cookieMap = new HashMap();
	private String     cookiesAll = "";
	private boolean    isEncCookie = false;
	
	public CookieUtil(HttpServletRequest request) {

		Cookie[] cookies = request.getCookies();
		
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				String key = cookies[i].getName().toUpperCase();
				this.cookieMap.put(key, cookies[i]);
				
				// Each pair gets a leading ';', so cookies a=1 and b=2 give ";A=1;B=2" and
				// getCookieAll returns "A=1;B=2".
				this.cookiesAll += (";" + key + "=" + cookies[i].getValue());

				if(key.equals("ISENC") && cookies[i].getValue().equals("Y")) {
					isEncCookie = true;
				}

			}
		}
		
	}
	
	public Cookie createCookie(String name, String value) throws IOException, Exception {
		if ( value == null ) value = "";
		String vs = value.trim();

		// The value is only trimmed, never encoded or encrypted, so read it back with the
		// one-argument getValue.
		Cookie cookie = new Cookie(name.toUpperCase(), vs);

		return cookie;
	}
	
	public Cookie createCookie(String name, String value, String path, int maxAge) throws IOException, Exception {
		if ( value == null ) value = "";
		String vs = value.trim();

		Cookie cookie = new Cookie(name.toUpperCase(), vs);	
		// path must be non-null, and "" leaves it unset; a maxAge of zero or less keeps the Cookie
		// default.
		if (!path.equals("")) cookie.setPath(path);
		if (maxAge > 0) cookie.setMaxAge(maxAge);
		
		return cookie;
	}

	public Cookie createCookie(String name, String value, String domain, String path, int maxAge) throws IOException, Exception {
		if ( value == null ) value = "";
		String vs = URLEncoder.encode(value.trim(),"UTF-8");
		// This overload encrypts whatever ISENC says; getValue(name, "dec") undoes it by
		// decrypting and then URL-decoding.
		vs = LocalEncrypter.encrypt(vs);

		Cookie cookie = new Cookie(name.toUpperCase(), vs);

		if (!domain.equals("")) cookie.setDomain(domain);
		if (!path.equals("")) cookie.setPath(path);
		if (maxAge > 0) cookie.setMaxAge(maxAge);
		
		return cookie;
	}	
	
	public Cookie createCookie(String name, String value, String domain, String path, int maxAge, String enc) throws IOException, Exception {
		if ( value == null ) value = "";
		String vs = URLEncoder.encode( value.trim(),"UTF-8");
		// Without ISENC=Y and an enc of exactly "enc", the value is only URL-encoded.
		if(isEncCookie && enc.equals("enc")) {
			vs = LocalEncrypter.encrypt(vs);
		}

		Cookie cookie = new Cookie(name.toUpperCase(), vs);

		if (!domain.equals("")) cookie.setDomain(domain);
		if (!path.equals("")) cookie.setPath(path);
		if (maxAge > 0) cookie.setMaxAge(maxAge);
			
		return cookie;
	}
	
	public Cookie getCookie(String name) {
		return (Cookie) this.cookieMap.get(name.toUpperCase());
	}

	public String getCookieAll() {
	
		 // ;쿠키명1=쿠키값1;쿠키명2=쿠키값2 ... // 처음에 ';'가 붙기때문에 제거
		if (this.cookiesAll.length() == 0) return "";
		return this.cookiesAll.substring(1);

	}
	
	public String getValue(String name) throws IOException {
		Cookie cookie = (Cookie) this.cookieMap.get(name.toUpperCase());
		String  value = "";
		
		if (cookie == null) {
			value = "";
		} else {
			// The stored value is returned raw, with no decryption or decoding; a missing cookie
			// gives "".
			value = cookie.getValue();
		}
		
		return value;
	}

	public String getValue(String name, String dec) throws IOException {
		Cookie cookie = (Cookie) this.cookieMap.get(name.toUpperCase());
		String  value = "";
		
		if (cookie == null) {
			value = "";
		} else {
			value = cookie.getValue();
			try {
				if(isEncCookie && dec.equals("dec")) {
					value = LocalEncrypter.decrypt(value);
				}				
			} catch (Exception e) {
				System.out.println("COOKIE DECRYPT ERROR [2] : " + name); 
				// A value that fails to decrypt is logged and replaced by "", which the decode
				// below leaves as "".
				value = "";
			}
			// Decoding runs even when nothing was decrypted, so %XX and '+' escapes in a plain
			// value are undone.
			value = URLDecoder.decode(value,"UTF-8");
		}
		
		return value;
	}	

	public boolean exists(String name) {
		if(this.cookieMap.get(name.toUpperCase()) != null) {
			return true;
		}
		return false;
	}

	
}
