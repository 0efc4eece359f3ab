/*
 * Volley success callback for the splash's config request: parses the body as one JSON object and
 * copies each key into the matching static AdConfig field, so every screen that reads AdConfig
 * afterwards sees the fetched values. The SplashActivity argument is accepted but not stored.
 */
package app.skin;

import com.android.volley.Response;

import app.config.AdConfig;

import id.welrinix.poppy.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills AdConfig from the splash's poppy.json, one key per AdConfig field under the field's name.
 * A body that is not the expected JSON is logged and the values read before the fault stay.
 */
public class ConfigSuccessListener implements Response.Listener<String> {

    public ConfigSuccessListener(SplashActivity splashActivity) {
    }

    @Override
    public void onResponse(String response) {
        try {
            // An empty or non-object body fails here, before any field is written, leaving every
            // AdConfig value as it was.
            JSONObject json = new JSONObject(response);
            // Fields are assigned in this order and getString throws on the first missing key, so
            // a body lacking "interstitialId" still sets the four network and banner fields above
            // it.
            AdConfig.adNetwork = json.getString("adNetwork");
            AdConfig.backupAdNetwork = json.getString("backupAdNetwork");
            AdConfig.mainBannerId = json.getString("mainBannerId");
            AdConfig.backupBannerId = json.getString("backupBannerId");
            AdConfig.interstitialId = json.getString("interstitialId");
            AdConfig.backupInterstitialId = json.getString("backupInterstitialId");
            // getInt accepts a number or a numeric string; anything else stops the fill here,
            // leaving the admob fields and those after them at their previous values.
            AdConfig.interstitialInterval = json.getInt("interstitialInterval");
            AdConfig.admobExtra1 = json.getString("admobExtra1");
            AdConfig.admobExtra2 = json.getString("admobExtra2");
            AdConfig.admobExtra3 = json.getString("admobExtra3");
            AdConfig.admobExtra4 = json.getString("admobExtra4");
            AdConfig.admobExtra5 = json.getString("admobExtra5");
            AdConfig.openAdsId = json.getString("openAdsId");
            AdConfig.mainAppKey = json.getString("mainAppKey");
            AdConfig.secondaryAppKey = json.getString("secondaryAppKey");
            AdConfig.rewardedId = json.getString("rewardedId");
            AdConfig.rewardedVideoId = json.getString("rewardedVideoId");
            AdConfig.redirectEnabled = json.getString("redirectEnabled");
            AdConfig.redirectUrl = json.getString("redirectUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
