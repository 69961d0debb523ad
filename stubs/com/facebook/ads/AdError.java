package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: a load error. The stand-in ads never fail.
 */
public class AdError {
}
