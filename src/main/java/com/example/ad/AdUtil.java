/*
 * Hashes strings with MD5 to lowercase hex, and uses the first five hex digits of a channel's hash
 * to tag AppsFlyer events.
 */
package com.example.ad;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AdUtil {
	public static String getMD5(String str) {
		String s = "default";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			StringBuffer hexValue = new StringBuffer();
			byte[] md5Byte = md5.digest();
			for (int i = 0; i < md5Byte.length; i++) {
				int val = (md5Byte[i] & 0xff);
				// Pads bytes under 16 to two digits, e.g. 0x0a becomes "0a", so a digest gives 32
				// characters.
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			s = hexValue.toString();
		} catch (Exception e) {
		}
		return s;
	}
	
	public static void sendAdEvent(Activity activity,String event,String channel){
		Map<String, Object> trackingEvent = new HashMap<String, Object>();
		// For channel "abc" the key is "90015", so event "click" is sent as "click_90015". If
		// hashing fails, the key is "defau".
		String key =  AdUtil.getMD5(channel).substring(0, 5);
		trackingEvent.put("channel",key);
		AppsFlyerLib.getInstance().trackEvent(activity, event+"_"+key , trackingEvent);
	}
}
