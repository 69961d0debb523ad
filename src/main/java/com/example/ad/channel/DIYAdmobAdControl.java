package com.example.ad.channel;

import com.example.ad.AdChannelControl;

/**
 * The DIY Admob channel. The project has no ad code for this network, so it keeps the base's answers.
 */
public class DIYAdmobAdControl extends AdChannelControl {
}
