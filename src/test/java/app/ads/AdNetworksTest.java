package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import app.config.AdConfig;

/** Each of the seven networks as main network: its SDK starts as MainActivity starts it, and its banner lands in the layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdNetworksTest {
    interface Step {
        void run(Activity activity, RelativeLayout layout);
    }

    @Parameters(name = "{0}")
    public static List<Object[]> networks() {
        return Arrays.asList(new Object[][]{
                {"ADMOB", (Step) (a, l) -> MobileAds.initialize(a, new AdmobInitListener()),
                        (Step) (a, l) -> AdLoader.loadAdmob(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5)},
                {"APPLOVIN-M", (Step) (a, l) -> AppLovinSdk.getInstance(a).setMediationProvider("max"),
                        (Step) (a, l) -> AdLoader.loadAppLovinMax(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
                {"APPLOVIN-D", (Step) (a, l) -> AppLovinSdk.initializeSdk(a),
                        (Step) (a, l) -> AdLoader.loadAppLovinD(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
                {"FACEBOOK", (Step) (a, l) -> AudienceNetworkAds.buildInitSettings(a).withInitListener(new FacebookInitListener()).initialize(),
                        (Step) (a, l) -> AdLoader.loadFacebook(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
                {"MOPUB", (Step) (a, l) -> MoPub.initializeSdk(a, new SdkConfiguration.Builder(AdConfig.mainAppKey)
                        .withMediatedNetworkConfiguration(com.mopub.mobileads.FacebookBanner.class.getName(), AdMapHelper.mapOf("native_banner", "true")).build(), new MopubInitListener()),
                        (Step) (a, l) -> AdLoader.loadMopub(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
                {"STARTAPP", (Step) (a, l) -> StartAppSDK.init(a, AdConfig.mainAppKey, true),
                        (Step) (a, l) -> AdLoader.loadStartApp(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
                {"IRON", (Step) (a, l) -> IronSource.init(a, AdConfig.mainAppKey),
                        (Step) (a, l) -> AdLoader.loadIron(a, l, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId)},
        });
    }

    private final Step init;
    private final Step loadBanner;
    private Activity activity;
    private RelativeLayout layAds;

    public AdNetworksTest(String network, Step init, Step loadBanner) {
        this.init = init;
        this.loadBanner = loadBanner;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layAds = new RelativeLayout(activity);
        AdConfig.mainAppKey = "app-key";
        AdConfig.mainBannerId = "banner-main";
        AdConfig.backupAdNetwork = "";
    }

    @Test
    public void initThenOneBannerInTheLayout() {
        init.run(activity, layAds);
        loadBanner.run(activity, layAds);

        assertEquals(1, layAds.getChildCount());
        assertEquals("Ad", ((TextView) layAds.getChildAt(0)).getText().toString());
    }
}
