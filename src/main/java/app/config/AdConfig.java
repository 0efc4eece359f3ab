/*
 * Process-wide static store of ad settings: ConfigSuccessListener writes every field from the
 * fetched JSON, and readers see the empty defaults until that response has arrived.
 */
package app.config;

/**
 * The ad settings the splash screen fetches (see app.skin.ConfigSuccessListener). Every screen
 * reads them from here. Strings start empty, never null: the screens switch on them.
 */
public class AdConfig {
    public static String adNetwork = "";
    public static String backupAdNetwork = "";
    public static String mainBannerId = "";
    public static String backupBannerId = "";
    public static String interstitialId = "";
    public static String backupInterstitialId = "";
    /**
     * Stays 0 until the config arrives; it is read with getInt, so a value that is not a number
     * stops the fill there.
     */
    public static int interstitialInterval = 0;
    public static String admobExtra1 = "";
    public static String admobExtra2 = "";
    public static String admobExtra3 = "";
    public static String admobExtra4 = "";
    public static String admobExtra5 = "";
    public static String openAdsId = "";
    public static String mainAppKey = "";
    public static String secondaryAppKey = "";
    public static String rewardedId = "";
    public static String rewardedVideoId = "";
    public static String redirectEnabled = "";
    public static String redirectUrl = "";
}
