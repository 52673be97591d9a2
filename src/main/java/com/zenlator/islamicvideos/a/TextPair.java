/*
 * Holds two strings, first and second, set and read through plain accessors; both start as null.
 */
package com.zenlator.islamicvideos.a;

public class TextPair {

private String first;
	
	private String second;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}	
}
