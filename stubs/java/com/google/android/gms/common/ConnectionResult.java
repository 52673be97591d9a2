package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: a plain stand-in for the sign-in service
 * that can't be had here.
 */
public class ConnectionResult {
}
