package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: banner sizes.
 */
public enum AdSize {
	BANNER_320_50
}
