/*
 * Pins down KiraJson's parsing: Json_Get_Hashmap turns the Go853.PL array into one map per row,
 * and Json_to_String reads named values from one object into an array.
 */
package com.daltevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.daltevel.activity.KiraJson;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class KiraJsonTest {

	@Test
	public void listRowsStopAtTheFirstRowMissingAName() {
		String[] names = { "PID", "P" };
		List<HashMap<String, Object>> rows = KiraJson.Json_Get_Hashmap(
				"{\"Go853\":{\"PL\":[{\"PID\":\"1\",\"P\":\"9萬\"},{\"PID\":\"2\",\"P\":\"8萬\"}]}}",
				names);
		// Both rows are complete, so both come back, in array order.
		assertEquals(2, rows.size());
		assertEquals("2", rows.get(1).get("PID"));
		assertEquals("9萬", rows.get(0).get("P"));

		rows = KiraJson.Json_Get_Hashmap(
				"{\"Go853\":{\"PL\":[{\"PID\":\"1\",\"P\":\"9萬\"},{\"PID\":\"2\"},{\"PID\":\"3\",\"P\":\"7萬\"}]}}",
				names);
		// Row two lacks "P", so parsing stops there: row three, though complete, is not returned.
		assertEquals(1, rows.size());
		// Text that is not JSON yields an empty list, not an exception.
		assertEquals(0, KiraJson.Json_Get_Hashmap("", names).size());
	}

	@Test
	public void namedValuesFillTheirSlotsUntilOneIsMissing() {
		String json = "{\"PI\":{\"WY\":\"海擎天\",\"LC\":\"18\"}}";
		// Values follow the order of the names asked for, not the order in the JSON.
		assertArrayEquals(new String[] { "18", "海擎天" },
				KiraJson.Json_to_String(json, new String[] { "LC", "WY" }, "PI"));
		// Once "DT" is missing, its slot and every later one stay null, even "LC", which exists.
		assertArrayEquals(new String[] { "海擎天", null, null },
				KiraJson.Json_to_String(json, new String[] { "WY", "DT", "LC" }, "PI"));
		// An absent outer key leaves every slot null.
		assertArrayEquals(new String[] { null, null },
				KiraJson.Json_to_String(json, new String[] { "WY", "LC" }, "Go853"));
	}
}
