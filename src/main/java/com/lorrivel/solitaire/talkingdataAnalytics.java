/*
 * Relays game analytics calls to Flurry: setAccount sets the user id, onEvent logs an event built
 * from a JSON string, and endTimedEvent closes a timed event. The other methods accept their
 * arguments and do nothing.
 */
package com.lorrivel.solitaire;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class talkingdataAnalytics {
	public static Context context;
	public static void init(Context context) {
		talkingdataAnalytics.context = context;
	}
	
	public static void setAccount(String arg) {
		FlurryAgent.setUserId(arg);
	}

	public static void setAccountType(int arg) {

	}

	public static void setAccountName(String arg) {

	}

	public static void setLevel(int arg) {

	}

	public static void setGender(int arg) {

	}

	public static void setAge(int arg) {

	}

	public static void setGameServer(String arg) {

	}

	public static void onChargeRequest(String orderId, String iapId, int currencyAmount, String currencyType, 
			int payType, String extras) {
	}

	public static void onChargeSuccess(String orderId) {
		
	}
	
	public static void onReward(int amount, String reason){

	}
	
	public static void onPurchase(String itemId,int itemNumber,int itemPrice){

	}
	
	public static void onUse(String itemId,int itemNumber){

	}
	
	public static void onBegin(String missionId){

	}
	
	public static void onCompleted(String missionId){
		
	}
	
	public static void onFailed(String missionId,String cause){

	}

	/**
	 * Every JSON value becomes a string parameter, and a "timed":"true" pair is removed and marks
	 * the event as timed. For example, {"level":3,"timed":"true"} logs params {level=3} as a timed
	 * event, to be closed with endTimedEvent(eid). Invalid JSON prints the stack trace and logs
	 * the event with no parameters and untimed.
	 */
	public static void onEvent(String eid, String params) {
		boolean timed = false;
		Map<String,String> map = new HashMap<String,String>();
		try {
			JSONObject jsonObject = new JSONObject(params);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = jsonObject.getString(key);
				if (key.equals("timed") && value.equals("true")) {
					timed = true;
				} else {
					map.put(key,value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		FlurryAgent.logEvent(eid, map, timed);
	}
	
	public static void endTimedEvent(String eid) {
		FlurryAgent.endTimedEvent(eid);
	}
}
