package com.daltevel.activity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

public class KiraGetpage {
	/**
	 * HTTP GET of url; returns the body as UTF-8 text, or "" on any failure. The URL is sent in its
	 * ASCII form, so that non-ASCII characters (a Chinese keyword) reach the server encoded.
	 */
	public static String sendGet(String url) {
		try {
			InputStream in = new URL(new URI(url).toASCIIString()).openStream();
			try {
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				return scanner.hasNext() ? scanner.next() : "";
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
