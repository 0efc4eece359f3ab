package id.welrinix.poppy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.aliendroid.alienads.AlienOpenAds;
import com.android.volley.Request;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.config.AdConfig;
import app.network.ConfigRequest;
import app.network.RequestQueueProvider;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import app.skin.ConfigSuccessListener;
import app.skin.DialogFinishListener;
import app.skin.EmptyCallback;

/**
 * Fetches the ad config, loads an app-open ad, and after a delay opens MainActivity once storage
 * permission is held.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The wait before the main screen, cancelled when the splash goes.
     */
    public CountDownTimer countDownTimer;

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network. Connected and available must
        // both hold.
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        if (isNetworkAvailable()) {
            // Create a new ConfigRequest object to fetch the ads JSON
            ConfigRequest configRequest = new ConfigRequest(Request.Method.GET, "https://skins.example/json/ads/poppy.json",
                    new ConfigSuccessListener(SplashActivity.this),
                    new EmptyCallback(SplashActivity.this));
            // Add the ConfigRequest to your request queue
            RequestQueueProvider.getQueue(SplashActivity.this).add(configRequest);
        }

        AlienOpenAds.c = AdConfig.openAdsId;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(AlienOpenAds.d, AlienOpenAds.c, adRequest, 1, AlienOpenAds.f);

        // Wait for some time and then start Main Activity

        if (isNetworkAvailable()) {
            // Waits 10 seconds in total. The 1-second ticks do nothing.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Izin tidak diberikan, minta izin
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Request code 112 must match the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(SplashActivity.this, permissions, 112);
                    } else {
                        // Izin sudah diberikan, mulai aktivitas selanjutnya
                        Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                }
            }.start();
        } else {
            // Create an AlertDialog to notify the user about no Internet connection
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.ic_baseline_network_check_24);
            builder.setTitle("Bad Connection");
            builder.setMessage("No internet access, please activate the internet to use the app!");
            builder.setPositiveButton("Reload", new DialogFinishListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted, denied or cancelled with empty results, the main screen opens: recent Android
        // versions never grant this permission, and the screens that save ask for it again.
        if (requestCode == 112) {
            // Periksa hasil permintaan izin pertama
            Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // A wait still running would open the main screen after the splash is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
