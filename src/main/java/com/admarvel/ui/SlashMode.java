/*
 * Three-way mode choice: with a slash, without a slash, or none.
 */
package com.admarvel.ui;

public enum SlashMode {
	WITH_SLASH,
	WITHOUT_SLASH,
	NONE;
}
