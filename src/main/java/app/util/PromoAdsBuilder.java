/*
 * Loads a list of promoted apps from a bundled text asset when constructed, dropping any record
 * that names this app's own package. Each buildAdView call then builds one clickable row, rotating
 * through the list with an index kept in default preferences. Tapping the row or its icon opens
 * that app's store page, as a web store link when the builder was created with isOnAmazon,
 * otherwise through the market scheme via NetUtils. The context must be an Activity, since the
 * click handlers cast it to one.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.res.Ids;
import app.res.Layouts;

public class PromoAdsBuilder {

    private static String logTag = "SamInterAdsUtils";
    /**
     * Supplies the inflater, the assets, the preferences and, through a cast, the Activity that
     * the store links start from.
     */
    private final Context context;
    List<PromoApp> ads;
    String listingFileName = "_sam_app_promo_listing.txt";
    private LayoutInflater inflater;
    private final boolean amazonStore;
    /**
     * -1 means unset; the label colours are applied only when both values differ from -1, so with
     * these initial values the label keeps its inflated look.
     */
    private int backgroundColor = -1;
    private int textColor = 1;

    public PromoAdsBuilder(Context contextIn, boolean isOnAmazon) {

        context = contextIn;
        this.amazonStore = isOnAmazon;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        loadPromoListing();
    }

    private void openPromoApp(PromoApp promoApp) {

        if (amazonStore) {
            NetUtils.openUrl("https://www.amazon.com/gp/mas/dl/android?p="
                    + promoApp.packageName, (Activity) context);
        } else {
            NetUtils.openMarketPage(
                    (Activity) context, promoApp.packageName);
        }
    }

    public View buildAdView(LinearLayout container) {

        ViewHolder holder = new ViewHolder();

        View view = inflater.inflate(Layouts.promoAdItem, null);
        holder.messageView = view.findViewById(Ids.adMessage);
        holder.titleView = view.findViewById(Ids.adTitle);
        holder.iconView = view.findViewById(Ids.adIcon);

        view.setTag(holder);

        // rotate through the listed apps, one per call
        int nextCount = NetUtils.getIntSetting(context, "SamEznAdCount_", 0);
        // Wraps to the start when the stored index passes the end, for example after the listing
        // shrank. An empty listing adds no row.
        if (ads.isEmpty()) {
            return (container);
        }
        if (nextCount > ads.size() - 1) {
            nextCount = 0;
        }
        Log.d(logTag, "GetNextAdsView nextCount: " + nextCount);
        // With three ads and a stored index of 2, ads[2] is shown and 3 is saved; on the next call
        // 3 is past the end, so ads[0] is shown and 1 is saved.
        final PromoApp rec = ads.get(nextCount++);
        NetUtils.saveIntSetting(context, "SamEznAdCount_", nextCount);

        final TextView labelView = holder.labelView;
        if (backgroundColor != -1 && textColor != -1) {
            labelView.setBackgroundColor(
                    backgroundColor);
            labelView.setTextColor(textColor);
        }
        holder.titleView.setText(rec.title);

        holder.messageView.setText(rec.message);
        holder.messageView.setBackgroundColor(
                Color.TRANSPARENT);
        holder.titleView.setBackgroundColor(
                Color.TRANSPARENT);

        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPromoApp(rec);
            }
        });

        String iconName = rec.iconName;
        if (iconName != null) {
            // The icon is looked up by drawable name in this app's resources; an unknown name
            // gives -1 and the layout's own image stays.
            int identifier = NetUtils.getResourceId(context, "drawable", iconName, -1);
            if (identifier > 0) {
                holder.iconView.setImageResource(identifier);
            }
        }
        // Same store choice as openPromoApp, so tapping the row or the icon leads to the same
        // page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(logTag, "OnClick for " + rec.title);

                if (amazonStore) {
                    NetUtils.openUrl("https://www.amazon.com/gp/mas/dl/android?p=" + rec.packageName, (Activity) context);
                } else {
                    NetUtils.openMarketPage((Activity) context, rec.packageName);
                }
            }
        });

        container.addView(view);
        // The container is returned whether or not a row was added.
        return (container);
    }

    /**
     * Parses records made of a line starting "{", then trimmed "key: value" lines for title,
     * package, msg and icon, ending at a line starting "}" or at end of file. Lines outside
     * records are skipped. Keys match by prefix, so a line such as "packageName: x" also sets the
     * package.
     */
    public void loadPromoListing() {

        try {
            ads = new ArrayList<>();
            InputStream is = context.getAssets().open(listingFileName);
            InputStreamReader isReader = new InputStreamReader(is);
            final BufferedReader reader = new BufferedReader(isReader);

            // read the file and load the rest
            String line = reader.readLine();
            String packageName = context.getPackageName();

            PromoApp rec;
            while (line != null) {

                boolean isRecord = line.startsWith("{");
                rec = new PromoApp();
                while (isRecord) {

                    line = reader.readLine();
                    if (line != null) {
                        line = line.trim();
                        if (line.startsWith("title") && line.indexOf(":") > 0) {
                            // Only the text between the first and second colon is kept, so "title:
                            // Song: Live" gives "Song".
                            String[] parts = line.split(":", -1);
                            rec.title = parts[1].trim();
                        }
                        if (line.startsWith("package") && line.indexOf(":") > 0) {
                            String[] parts = line.split(":", -1);
                            rec.packageName = parts[1].trim();
                        }
                        if (line.startsWith("msg") && line.indexOf(":") > 0) {
                            String[] parts = line.split(":", -1);
                            rec.message = parts[1].trim();
                        }

                        if (line.startsWith("icon") && line.indexOf(":") > 0) {
                            String[] parts = line.split(":", -1);
                            rec.iconName = parts[1].trim();
                        }

                        if (line.startsWith("}")) {
                            isRecord = false;
                        }
                    } else {
                        isRecord = false;
                    }
                }

                // A record needs both a title and a package, and is dropped when its package
                // equals this app's own, ignoring case.
                if (rec.title != null && rec.packageName != null && !rec.packageName.equalsIgnoreCase(packageName)) {

                    ads.add(rec);
                }
                // move on to the line after the record
                line = reader.readLine();
            }

            reader.close();

        } catch (Exception e) {
            // ads is created before reading starts, so after a missing asset or a read error
            // buildAdView sees the records parsed so far, possibly none, rather than null.
            Log.d(logTag, "initializeData Failed " + e.toString());
        }
    }

    /**
     * Holds the row's views; buildAdView stores it as the inflated view's tag.
     */
    static public class ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView labelView;
        public TextView messageView;
    }
}
