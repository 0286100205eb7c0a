/*
 * Translates the Chinese labels of property-listing filters (property type, sale or rent, area,
 * sale price band, rent band and floor-area band) into short numeric code strings. Each method is
 * a static chain of exact string comparisons that returns an empty string when no label matches.
 */
package com.common;

public class PropertyChange {

	/* 房屋种类*/
	public static String TypeChange(String s) {
		// Starts empty, so an unlisted label returns ""; s must be non-null, because s.equals on
		// null throws NullPointerException.
		String value = "";
		if (s.equals("住宅")) {
			value = "1";
		}  else if (s.equals("商鋪")) {
			value = "2";
		}  else if (s.equals("車位")) {
			value = "3";
		}  else if (s.equals("工業")) {
			value = "4";
		} else if (s.equals("商舖")) {
			value = "2";
		} else if (s.equals("地皮")) {
			value = "5";
		} else if (s.equals("寫字樓")) {
			value = "6";
		}
		return value;
	}

	/* 出租出售*/
	public static String SaleTypeChange(String s) {
		String value = "";
		if (s.equals("出售")) {
			// Sale maps to "2" and rent maps to "1", so the codes are reversed from the order of
			// the checks.
			value = "2";
		} else if (s.equals("出租")) {
			value = "1";
		}
		return value;
	}

	/* 物业地区*/
	public static String AreaChange(String s) {
		String value = "";
		if (s.equals("新加坡")) {
			value = "91";
		} else if (s.equals("中山")) {
			value = "82";
		} else if (s.equals("珠海")) {
			value = "1";
		} else if (s.equals("香港")) {
			value = "86";
		} else if (s.equals("路環")) {
			value = "52";
		} else if (s.equals("氹仔")) {
			value = "53";
		} else if (s.equals("澳門")) {
			value = "54";
		}	else if (s.equals("福德新邨")) {
			// This is the only four-digit code here; every other area code has one or two digits.
			value = "4474";
		}
		return value;
	}

	/* 售价*/
	public static String ShoujiaChange(String s) {
		String value = "";
		// Bands are matched as whole labels and are not parsed as numbers, so "150萬以下" gives "1"
		// but "100萬" gives "".
		if (s.equals("150萬以下")) {
			value = "1";
		} else if (s.equals("150-200萬")) {
			value = "2";
		} else if (s.equals("200-300萬")) {
			value = "3";
		} else if (s.equals("300-400萬")) {
			value = "4";
		} else if (s.equals("400-500萬")) {
			value = "5";
		} else if (s.equals("500萬以上")) {
			value = "6";
		}
		return value;
	}

	/* 租价*/
	public static String ZhujiaChange(String s) {
		String value = "";
		if (s.equals("1500元以下")) {
			value = "1";
		} else if (s.equals("1500-2000元")) {
			value = "2";
		} else if (s.equals("2000-3000元")) {
			value = "3";
		} else if (s.equals("3000-4000元")) {
			value = "4";
		} else if (s.equals("4000-5000元")) {
			value = "5";
		} else if (s.equals("5000元以上")) {
			value = "6";
		}
		return value;
	}

	/* 建筑面积*/
	public static String JianzhuChange(String s) {
		String value = "";
		// There are five floor-area bands, against six bands for each of the price tables above.
		if (s.equals("300呎以下")) {
			value = "1";
		} else if (s.equals("300-500呎")) {
			value = "2";
		} else if (s.equals("500-700呎")) {
			value = "3";
		} else if (s.equals("700-900呎")) {
			value = "4";
		} else if (s.equals("900呎以上")) {
			value = "5";
		}
		return value;
	}
	
	
	
}
