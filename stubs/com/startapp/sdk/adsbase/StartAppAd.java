package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

/** Stand-in for Start.io's full-screen ad (interstitial or rewarded video); show logs one line. */
public class StartAppAd extends Ad {
    private VideoListener videoListener;
    private AdMode mode;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        mode = adMode;
        ready = StartAppSDK.isInitialized();
        if (ready) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Logs the show; a rewarded video then reports it was watched to the video listener. */
    public boolean showAd() {
        Log.i("Start.io", mode + " ad shown: " + StartAppSDK.appId);
        ready = false;
        // The video is reported as completed as soon as it is shown, whereas Start.io reports it
        // only after the user finishes watching.
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }

    /** Stand-in for StartAppAd.AdMode. */
    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }
}
