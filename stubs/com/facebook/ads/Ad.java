package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): an ad as its
 * listeners receive it.
 */
public interface Ad {
}
