package app.util;

/**
 * One app entry of the promotion listing read by PromoAdsBuilder.
 */
public class PromoApp {
    /**
     * All four fields start null until something sets them.
     */
    public String title;
    public String packageName;
    public String message;
    public String iconName;
}
