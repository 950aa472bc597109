/*
 * Tests MallUtil's string helpers: delimiter splitting, key=value token parsing, pipe-joined
 * request data, padding, the 40-character xid and the current date-time formats. The last test
 * calls getCurrentDateTimeSSS from four threads for two seconds and checks that every result
 * parses and lies within its own call window.
 */
package com.lorvotec;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class MallUtilTest {

	@Test
	void cardNames() {
		String[] cardNameList = MallUtil.parsingByDelimiter("BC,KB,,SH", ",");
		// The empty field between the two commas is dropped rather than kept as "".
		assertArrayEquals(new String[] {"BC", "KB", "SH"}, cardNameList);
		assertTrue(MallUtil.checkCardName(cardNameList, "KB"));
		assertFalse(MallUtil.checkCardName(cardNameList, "HD"));
	}

	@Test
	void getTokenValue() throws Exception {
		HashMap map = MallUtil.getTokenValue("A=1||B=2||C", "||");
		assertEquals(3, map.size());
		assertEquals("1", map.get("A"));
		assertEquals("2", map.get("B"));
		// A token with no "=" is stored with an empty value.
		assertEquals("", map.get("C"));
	}

	@Test
	void makePareqData() {
		// LinkedHashMap keeps insertion order so the expected string is fixed; an array value
		// emits one key=value pair per element, each followed by "|".
		HashMap map = new LinkedHashMap();
		map.put("A", "1");
		map.put("B", new String[] {"2", "3"});
		assertEquals("A=1|B=2|B=3|", MallUtil.makePareqData(map));
	}

	@Test
	void padding() {
		assertEquals("00012", MallUtil.padLeftCharStr("12", "0", 5));
		assertEquals("12999", MallUtil.rpad("12", 5, '9'));
	}

	@Test
	void getXid() {
		String xid = MallUtil.getXid("1234");
		assertEquals(40, xid.length());
		assertTrue(xid.startsWith(MallUtil.getCurrentDate()));
		// The id occupies positions 17 to 20, after a prefix that starts with the current date.
		assertEquals("1234", xid.substring(17, 21));
		assertTrue(xid.endsWith("9".repeat(13)));
	}

	@Test
	void currentDateTimePatterns() {
		assertTrue(MallUtil.getCurrentDate().matches("\\d{8}"));
		assertTrue(MallUtil.getCurrentTime().matches("\\d{6}"));
		assertTrue(MallUtil.getCurrentDateTime().matches("\\d{14}"));
		assertTrue(MallUtil.getCurrentDateTimeSSS().matches("\\d{17}"));
	}

	@Test
	void currentDateTimeUnderConcurrentCalls() throws Exception {
		AtomicInteger wrong = new AtomicInteger();
		long end = System.currentTimeMillis() + 2000;
		Runnable calls = () -> {
			// Each thread owns its SimpleDateFormat because that class is not thread-safe, so any
			// mismatch comes from MallUtil.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			try {
				while (System.currentTimeMillis() < end) {
					long before = System.currentTimeMillis();
					long time = format.parse(MallUtil.getCurrentDateTimeSSS()).getTime();
					// The parsed time must fall between the millisecond before the call and the
					// millisecond after it; anything else counts as wrong.
					if (time < before || time > System.currentTimeMillis()) wrong.incrementAndGet();
				}
			} catch (ParseException e) {
				wrong.incrementAndGet();
			}
		};
		Thread[] threads = {new Thread(calls), new Thread(calls), new Thread(calls), new Thread(calls)};
		for (Thread thread : threads) thread.start();
		for (Thread thread : threads) thread.join();
		assertEquals(0, wrong.get());
	}
}
