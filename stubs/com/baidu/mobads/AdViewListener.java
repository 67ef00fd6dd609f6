/*
 * Stand-in for the ad service's banner callbacks: the interface the screens implement.
 * The AdView stand-in never calls it.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();
	void onAdShow(JSONObject info);
	void onAdReady(AdView adView);
	void onAdFailed(String reason);
	void onAdClick(JSONObject info);
	void onAdClose(JSONObject info);
}
