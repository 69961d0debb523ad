package com.example.ad.channel;

/**
 * The DIY Facebook channel: the Facebook network's ads, as FbAdControl shows them.
 */
public class DIYFacebookAdControl extends FbAdControl {
}
