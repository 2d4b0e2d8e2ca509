package app.ads;

/**
 * App-wide ad flags read and set by the ad helpers.
 */
public class AppSettings {

    public static boolean isDebug = false;
    /**
     * Set true once ads consent is granted; AdmobUtilTest resets it to false after each test.
     */
    public static boolean adsConsentObtained = false;
}
