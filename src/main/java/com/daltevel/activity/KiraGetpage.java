package com.daltevel.activity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

public class KiraGetpage {
	/**
	 * HTTP GET of url; returns the body as UTF-8 text, or "" on any failure. The URL is rebuilt from
	 * its parts and sent in its ASCII form, so that a space or a non-ASCII character (a Chinese
	 * keyword) reaches the server quoted.
	 */
	public static String sendGet(String url) {
		try {
			URL parts = new URL(url);
			URI uri = new URI(parts.getProtocol(), parts.getUserInfo(), parts.getHost(),
					parts.getPort(), parts.getPath(), parts.getQuery(), parts.getRef());
			InputStream in = new URL(uri.toASCIIString()).openStream();
			try {
				// The "\A" delimiter makes the whole stream a single token; an empty body has no
				// token and gives "".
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
