package com.zenlator.billing;

/**
 * Stand-in for the Play billing library's purchase details: Play billing can't be had here.
 */
public class PurchaseInfo {
}
