/*
 * Static helpers grouped in one class: storage and screen checks, title matching for search,
 * connectivity, cached media playback, a screen wake lock, store and web links, default
 * SharedPreferences access, alert dialogs and HTTP streaming. For cached playback, the data goes
 * from openUrlStream through openHttpStream and copyStream into a cache file, which is then handed
 * to a MediaPlayer. The only shared state is the static wake lock: acquireScreenWakeLock sets it
 * and releaseScreenWakeLock clears it, so they are meant to be called as a pair. Every settings
 * getter and setter goes through the same default preferences file, so a value saved through one
 * overload is read back by any other.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import app.res.Strings;


public class NetUtils {
    /**
     * The lock taken by acquireScreenWakeLock; null when none is held.
     */
    static PowerManager.WakeLock wakeLock;  // for lock and unlock

    public static boolean isExternalStorageWritable(Context context) {

        // Returns true only when the state string equals MEDIA_MOUNTED; a read-only mount reports
        // a different state string, so it already fails the first test.
        String state = Environment.getExternalStorageState();
        // We can read and write the media
        boolean mounted = Environment.MEDIA_MOUNTED.equals(state);

        // We can only read the media
        boolean readOnly = Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);


        return (mounted && !readOnly);
    }


    /**
     * Lowercases both strings, strips commas, hyphens, semicolons, exclamation marks and
     * apostrophes, and collapses runs of two or more whitespace characters into one space before
     * comparing. For example, "Rock-and-Roll!" and "rockand" become "rockandroll" and "rockand",
     * which match. Both arguments must be non-null.
     */
    public static boolean matchesNormalized(String title, String typedPrefix) {
        title = title.toLowerCase(Locale.getDefault());
        typedPrefix = typedPrefix.toLowerCase(Locale.getDefault());
        String normalTitle = title.replaceAll(",", "");
        String normalPrefix = typedPrefix.replaceAll(",", "");
        normalTitle = normalTitle.replaceAll("-", "");
        normalPrefix = normalPrefix.replaceAll("-", "");
        normalTitle = normalTitle.replaceAll(";", "");
        normalPrefix = normalPrefix.replaceAll(";", "");
        normalTitle = normalTitle.replaceAll("!", "");
        normalPrefix = normalPrefix.replaceAll("!", "");
        normalTitle = normalTitle.replaceAll("'", "");
        normalPrefix = normalPrefix.replaceAll("'", "");
        normalTitle = normalTitle.replaceAll("\\s{2,}", " ");       // replace 2 or more spaces with one
        normalPrefix = normalPrefix.replaceAll("\\s{2,}", " ");

        // An empty normalized title or a normalized prefix shorter than two characters never
        // matches.
        if (normalTitle.length() < 1 || normalPrefix.length() < 2)
            return false;

        // Taken together these tests make the result true when either normalized string contains
        // the other, with equality and prefix as special cases; for example, typed "amazing grace
        // how sweet" contains the title "amazing grace", so the last test matches.
        if (normalTitle.equalsIgnoreCase(normalPrefix))
            return true;
        if (normalTitle.startsWith(normalPrefix))
            return true;
        if (normalTitle.indexOf(normalPrefix) > -1)
            return true;

        if (normalPrefix.indexOf(normalTitle) > -1)
            return true;

        return false;
    }

    /**
     * Tries plain lowercase containment first, then the punctuation-insensitive check. A
     * one-character prefix can pass the plain test, but the fallback needs two characters. For
     * example, the title "O'Happy Day" with "ohappy" fails the plain test and matches once the
     * apostrophe is stripped. Titles shorter than two characters never match.
     */
    public static boolean matchesTitle(String title, String typedPrefix) {

        title = title.toLowerCase(Locale.getDefault());
        typedPrefix = typedPrefix.toLowerCase(Locale.getDefault());
        if (title.length() < 2 || typedPrefix.length() < 1)
            return false;
        if (title.equalsIgnoreCase(typedPrefix))
            return true;
        if (title.startsWith(typedPrefix))
            return true;
        if (title.indexOf(typedPrefix) > -1)
            return true;
        return NetUtils.matchesNormalized(title, typedPrefix);

    }


    /**
     * Compares the masked size class against SCREENLAYOUT_SIZE_LARGE, so large and xlarge screens
     * both return true.
     */
    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            return true;

        return false;
    }

    /**
     * Only xlarge screens pass.
     */
    public static boolean isXLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE)
            return true;

        return false;
    }


    /**
     * Any exception, such as a missing permission or a null manager, is logged and reported as
     * offline. Online here means an active network that reports itself connected, not that any
     * particular server can be reached.
     */
    public static boolean isOnline(Context ctx) {

        boolean isOnline = false;
        try {

            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isOnline = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        } catch (Exception se) {
            Log.d("isOnline", "Exception: " + se.toString());
        }
        return isOnline;
    }

    /**
     * @param context     App main activity
     * @param packageName package name identifier for app store link
     * @return boolean  true if app exists, false if not
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A package with no launcher entry counts as not installed; when an intent exists, the
        // query confirms it resolves to at least one activity under the default category.
        PackageManager pm = context.getPackageManager();
        Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);
        if (null == appStartIntent)
            return false;

        List list = pm.queryIntentActivities(appStartIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list.size() > 0);
    }


    /**
     * @param theContext     App main activity
     * @param theUrl         Link to downloadable media file
     * @param mediaPlayer    MediaPlayer to participate in playback
     * @param cachedFileName the local filename to use for cached file
     */
    public static boolean playMediaFromCache(Context theContext, String theUrl, MediaPlayer mediaPlayer, String cachedFileName) {

        // Downloads the URL into the app cache directory under cachedFileName only when no file of
        // that name exists, then hands the file to the player. A failed download leaves no file.
        Log.d("playMediaFromCache()", "cachedShortFileName: " + cachedFileName);
        // Returns true once preparation has been requested with prepareAsync; preparation finishes
        // later and is reported through the player's listeners, not this value. An existing file
        // of that name is reused whatever URL it came from, so each URL needs its own
        // cachedFileName.
        boolean isPlaying = false;
        try {
            File cachedFile = new File(theContext.getCacheDir(), cachedFileName);
            if (!cachedFile.exists()) {
                Log.d("playMediaFromCache", "Cached file Not found... download necessary...");
                try (InputStream inputStream = openUrlStream(theUrl);
                     FileOutputStream fileOutputStream = new FileOutputStream(cachedFile)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.flush();
                } catch (IOException e) {
                    // a partial file must not pass for the cached media on the next call
                    cachedFile.delete();
                    // Rethrown so the outer catch logs the URL and the method returns false
                    // without touching the player.
                    throw e;
                }
            } else {
                Log.d("NetUtils", "Cached file found... no download necessary...");
            }
            // Opening can still fail, for example if the cache file was removed, and the outer
            // catch then returns false; once open, the stream is closed after the player calls
            // whether or not they succeeded.
            FileInputStream fis = new FileInputStream(cachedFile);
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepareAsync();
                isPlaying = true;
            } catch (Exception e2) {
                Log.d("NetUtils", "isPlayedMediaFromCache() failed " + e2.toString());
                isPlaying = false;
            }
            fis.close();

        } catch (IOException e) {
            Log.d("NetUtils", "isPlayedMediaFromCache() failed with url " + theUrl + "\n" +
                    e.toString());
            isPlaying = false;
        }
        return (isPlaying);
    }


    /**
     * Same cache-then-play flow as playMediaFromCache but reports nothing to the caller; all
     * failures are only logged.
     */
    public static void playMediaFromCacheQuietly(Context theContext, String theUrl, MediaPlayer mediaPlayer,
                                                 String cachedFileName) {
        Log.d("playMediaFromCache", "cachedShortFileName: " + cachedFileName);
        try {

            Log.d("playMediaFromCache", "cachedShortFileName: " + cachedFileName);
            File cachedFile = new File(theContext.getCacheDir(), cachedFileName);
            if (!cachedFile.exists()) {
                Log.d("playMediaFromCache", "Cached file Not found... download necessary...");
                try (InputStream inputStream = openUrlStream(theUrl);
                     FileOutputStream fileOutputStream = new FileOutputStream(cachedFile)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.flush();
                } catch (IOException e) {
                    // a partial file must not pass for the cached media on the next call
                    cachedFile.delete();
                    // The rethrow goes to the outer catch, which only prints the stack trace; the
                    // player is left as it was, not reset.
                    throw e;
                }

            } else {
                Log.d("playMediaFromCache", "Cached file found... no download necessary...");
            }


            FileInputStream fis = new FileInputStream(cachedFile);

            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fis.getFD());
                // A failure in reset, setDataSource or prepareAsync is only logged, and the stream
                // is still closed below.
                mediaPlayer.prepareAsync();

            } catch (Exception e2) {
                Log.d("reset media", e2.toString());
            }
            fis.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * @param theContext     App main activity
     * @param theUrl         Link to downloadable media file
     * @param mediaPlayer    MediaPlayer to participate in playback
     * @param cachedSubDir   the local subdirectory name to use for cached file
     * @param cachedFileName the local filename to use for cached  file
     */
    public static boolean playMediaFromExternalFile(Context theContext, String theUrl, MediaPlayer mediaPlayer,
                                                     String cachedSubDir,
                                                     String cachedFileName) throws IOException {
        // Looks for the file under the subdirectory of the app's external files directory first,
        // then under the same subdirectory of internal files; no download happens. Returns false
        // when neither copy exists, and true once prepareAsync has been requested. Unlike the
        // cache methods, an error opening the found file propagates as IOException.
        Log.d("playMediaFromExternalFile(....)", "cachedShortFileName: " + cachedFileName);
        boolean isPlaying = false;
        File parentDir = getExternalFile(theContext, cachedSubDir);
        File cachedFile = new File(parentDir, cachedFileName);
        boolean isCachedFileExist = cachedFile.exists();

        if (!isCachedFileExist) {
            Log.d("NetUtils", "playMediaFromExternalFile() external file does not exist, trying internal ");

            parentDir = new File(theContext.getFilesDir(), cachedSubDir);
            // When the internal subdirectory is missing, cachedFile keeps the external path
            // already known to be absent, so the check below returns false.
            if (parentDir.exists()) {
                cachedFile = new File(parentDir, cachedFileName);
            }
            isCachedFileExist = cachedFile.exists();
            if (!isCachedFileExist)
                return (false);
        } else {
            Log.d("playMediaFromExternalFile", "Cached file found... no download necessary...");
        }

        // If a player call throws, the result stays false and the stream is still closed.
        FileInputStream fis = new FileInputStream(cachedFile);

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepareAsync();
            isPlaying = true;
        } catch (Exception e2) {
            Log.d("reset media", e2.toString());
        }
        fis.close();

        return (isPlaying);
    }

    /**
     * The dim-screen lock is taken with no timeout, so it stays held until releaseScreenWakeLock
     * runs; the static field keeps the only reference to it.
     */
    public static void acquireScreenWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ToPreventScreenSleep");
        wakeLock.acquire();
    }

    /**
     * Clearing the field after release makes a second call, or a call with no lock held, do
     * nothing.
     */
    public static void releaseScreenWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    /**
     * The package name goes into the p query parameter of the store web link; if no activity can
     * open it, the exception is logged and nothing else happens.
     */
    public static void openAmazonAppStore(Context context, String packageName) {
        try {
            Uri amazonAppStoreUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p"
                    + "=" + packageName);
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW, amazonAppStoreUri);
            marketLaunch.setData(amazonAppStoreUri);
            context.startActivity(marketLaunch);
        } catch (Exception e) {
            Log.d("NetUtils", "Link to Amazon App Store failed " + e.toString());
        }
    }

    /**
     * There is no catch here, so a URL that no installed activity handles throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(String urlString, Activity activity) {

        Uri someUri = Uri.parse(urlString);
        Intent marketLaunch = new Intent(Intent.ACTION_VIEW, someUri);
        marketLaunch.setData(someUri);
        activity.startActivity(marketLaunch);
    }

    /**
     * Uses the market scheme with the package as id; on a device with no handler for that scheme
     * the failure is logged instead of thrown.
     */
    public static void openMarketPage(Activity activity, String marketId) {

        try {
            Uri marketUri = Uri.parse("market://details?id=" + marketId);
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW, marketUri);
            activity.startActivity(marketLaunch);
        } catch (Exception e) {
            Log.d("NetUtils", "Link to Market failed " + e.toString());
        }
    }

    public static void openMarketSearch(Context context, String searchTerms) {

        // The search terms are appended to the query as given, and a missing handler throws to the
        // caller.
        Uri marketUri = Uri.parse("market://search?q=" + searchTerms);
        Log.d("AppsFrom", "market search link: " + marketUri.toString());
        context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));

    }


    /**
     * Returns the text after the last occurrence of searchFor, or the whole string when it does
     * not occur. The cut starts one character past where the match begins, so with a one-character
     * separator "songs/a/b.mp3" and "/" give "b.mp3".
     */
    public static String substringAfterLast(String longerString, String searchFor) {

        String resultString = longerString;


        int lastIndex = longerString.lastIndexOf(searchFor);
        if (lastIndex > -1) {
            resultString = longerString.substring(lastIndex + 1);
        }

        return resultString;
    }


    /**
     * Same cut as substringAfterLast, but gives null instead of the whole string when searchFor is
     * absent, so callers can tell the two cases apart.
     */
    public static String substringAfterLastOrNull(String longerString, String searchFor) {

        String resultString = null;


        int lastIndex = longerString.lastIndexOf(searchFor);
        if (lastIndex > -1) {
            resultString = longerString.substring(lastIndex + 1);
        }

        return resultString;
    }


    /**
     * A null key is ignored; commit writes synchronously and its result is not checked.
     */
    public static void removeSetting(Activity activity, String settingName) {

        if (settingName == null)
            return;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(settingName);
        editor.commit();
    }

    /**
     * commit writes before returning and reports whether the write succeeded. Each Activity
     * overload behaves like its Context counterpart, since an Activity is a Context.
     */
    public static boolean saveIntSetting(Activity activity, String settingName, int setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(settingName, setting);
        return (editor.commit());
    }


    public static boolean saveLongSetting(Activity activity, String settingName, long setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(settingName, setting);
        return (editor.commit());
    }

    public static boolean saveStringSetting(Activity activity, String settingName, String setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(settingName, setting);
        return (editor.commit());
    }

    public static boolean saveBooleanSetting(Activity activity, String settingName, boolean setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(settingName, setting);
        return (editor.commit());
    }

    public static boolean saveIntSetting(Context context, String settingName, int setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(settingName, setting);
        return (editor.commit());
    }

    public static boolean saveStringSetting(Context context, String settingName, String setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(settingName, setting);
        return (editor.commit());
    }

    public static boolean saveBooleanSetting(Context context, String settingName, boolean setting) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(settingName, setting);
        return (editor.commit());
    }

    public static int getVersionCode(Activity activity) {
        Context context = activity;
        return (getVersionCode(context));
    }

    /**
     * Returns 0 when the package lookup fails, which looks the same as a real version code of 0.
     */
    public static int getVersionCode(Context context) {
        int version = 0;

        try {

            String packageName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (version);
    }

    /**
     * The default comes back when the key is absent; a key holding a non-int value makes getInt
     * throw ClassCastException, which is not caught.
     */
    public static int getIntSetting(Activity activity, String settingName, int defaultSetting) {
        int setting = defaultSetting;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        setting = preferences.getInt(settingName, setting);
        return (setting);
    }


    public static int getIntSetting(Context context, String settingName, int defaultSetting) {
        int setting = defaultSetting;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        setting = preferences.getInt(settingName, setting);
        return (setting);
    }

    /**
     * Any read error, such as a key stored with another type, is logged and the default returned;
     * the Context overload below has no catch and lets such errors through.
     */
    public static String getStringSetting(Activity activity, String settingName, String defaultSetting) {
        String setting = defaultSetting;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            setting = preferences.getString(settingName, setting);
        } catch (Exception e) {
            Log.d("NetUtils", "getSettings Exception: " + e.toString());
        }
        return (setting);
    }

    public static String getStringSetting(Context context, String settingName, String defaultSetting) {
        String setting = defaultSetting;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        setting = preferences.getString(settingName, setting);

        return (setting);
    }

    /**
     * As with the Activity string getter, a read failure is logged and the default is returned.
     */
    public static boolean getBooleanSetting(Activity activity, String settingName,
                                            boolean defaultSetting) {
        boolean setting = defaultSetting;

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            setting = preferences.getBoolean(settingName, setting);
        } catch (Exception e) {
            Log.d("NetUtils", "failed getSettings() key: " + settingName + "\n" +
                    e.toString());
        }
        return (setting);
    }


    /**
     * getExternalFilesDir(null) can return null when shared storage is unavailable; the File
     * constructor then treats pathDirName as a relative path.
     */
    public static File getExternalFile(Context context, String pathDirName) {
        return (new File(context.getExternalFilesDir(null), pathDirName));
    }


    /**
     * @param context
     * @param subDirectoryName
     * @return boolean  true if directory was created... false if it already existed or was not created for any reason
     */
    public static boolean ensureExternalDirectory(Context context, String subDirectoryName) {

        boolean isCreated = false;
        File existingDirectory = NetUtils.getExternalFile(context, subDirectoryName);
        if (!existingDirectory.exists()) {

            // mkdirs also creates any missing parent directories along the way.
            isCreated = existingDirectory.mkdirs();
        }

        return (isCreated);
    }


    /*
        @param theText 	Message to show to user
        @param activity	Activity for which this dialog will be attached
    */
    public static void showMessageDialog(String theText, Activity activity) {
        // With a null listener the OK button only closes the dialog.
        showMessageDialog(theText, activity, null);
    }


    /*
        @param theText 	Message to show to user
        @param activity	Activity for which this dialog will be attached
        @param onClickListener event handler for the OK button
    */
    public static void showMessageDialog(String theText, Activity activity, DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(theText);


        // AlertDialog buttons dismiss the dialog after any listener runs, so a null listener
        // leaves OK as a plain close.
        builder.setNeutralButton("OK",
                onClickListener);


        Log.d("alert: " + activity.getTitle(), "Showing alert dialog: " + theText);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Both buttons take caller-supplied labels and listeners; a null listener makes that button
     * only dismiss the dialog.
     */
    public static void showTitledDialogWithButtons(String theText, String theTitle, String posButtonLabel,
                                                   String negButtonLabel,
                                                   Activity activity,
                                                   DialogInterface.OnClickListener posListener,
                                                   DialogInterface.OnClickListener negListener) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(theTitle);

        builder.setMessage(theText);

        builder.setPositiveButton(posButtonLabel, posListener);

        builder.setNegativeButton(negButtonLabel, negListener);

        Log.d("alert: " + activity.getTitle(), "Showing alert dialog: " + theText);
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /*
            @param theText 	Message to show to user
            @param activity	Activity for which this dialog will be attached
        */
    public static void showTitledDialog(String theText, String theTitle, Activity activity) {
        // Delegates with a null listener, so OK just closes the dialog.
        showTitledDialog(theText, theTitle, activity, null);
    }


    /*
        @param theText 	Message to show to user
        @param activity	Activity for which this dialog will be attached
        @param onClickListener event handler for the OK button
    */
    public static void showTitledDialog(String theText, String theTitle, Activity activity, DialogInterface.OnClickListener onClickListener) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(theText);
        builder.setTitle(theTitle);


        builder.setNeutralButton("OK",
                onClickListener);


        Log.d("alert: " + activity.getTitle(), "Showing alert dialog: " + theText);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /*
        @param theText 	Message to show to user
        @param activity	Activity which hosts this dialog
        @param onClickListener event handler for the task to perform when user clicks OK
    */
    public static void showConfirmDialog(String theText, Activity activity, DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(theText);


        builder.setPositiveButton(activity.getString(Strings.positiveLabel),
                onClickListener);


        // The negative button has no listener, so cancelling only dismisses, and onClickListener
        // runs only for the positive button.
        builder.setNegativeButton(activity.getString(Strings.negativeLabel),
                null);


        Log.d("alert: " + activity.getTitle(), "Showing alert dialog: " + theText);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /*
    @param theText 	Message to show to user
    @param activity	Activity which hosts this dialog
    @param onClickOKOperation event handler for the task to perform when user clicks OK
    @param onClickCancelOp event handler for the cancel button
*/
    public static void showConfirmDialogWithTitle(String theText, String title, Activity activity, DialogInterface.OnClickListener onClickOKOperation, DialogInterface.OnClickListener onClickCancelOp) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(theText);


        builder.setPositiveButton(activity.getString(Strings.positiveLabel),
                onClickOKOperation);


        // Uses the builder's resource-id overload, which resolves the same label that the positive
        // button fetches with getString.
        builder.setNegativeButton(Strings.negativeLabel, onClickCancelOp);

        Log.d("alert: " + activity.getTitle(), "Showing alert dialog: " + theText);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public static InputStream openUrlStream(String urlString) throws IOException {
        // Fixes one 10000 ms timeout, applied to both connecting and reading.
        return (openHttpStream(urlString, 10000));
    }


    /**
     * @param urlString
     * @param timeoutMilliseconds
     * @return
     * @throws IOException
     */
    public static InputStream openHttpStream(String urlString, int timeoutMilliseconds) throws IOException {
        // Only http and https work: for another scheme openConnection does not return an
        // HttpURLConnection and the cast throws. connect blocks up to the timeout, so this belongs
        // off the main thread. getInputStream throws IOException for an error status such as 404.
        // The caller owns the returned stream and must close it.
        URL url = new URL(urlString);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setReadTimeout(timeoutMilliseconds);
        httpConn.setConnectTimeout(timeoutMilliseconds);
        httpConn.setRequestMethod("GET");
        httpConn.setDoInput(true);
        httpConn.connect();

        return httpConn.getInputStream();
    }


    public static InputStream openRemoteStream(String theRemoteLocation) throws IOException {
        // Same as openUrlStream, including its timeout.
        return (openUrlStream(theRemoteLocation));
    }


    /**
     * Copies in 2048-byte chunks until read returns -1 at end of stream; neither stream is flushed
     * or closed here, so the caller does both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[2048];
        int bytesRead;


        while ((bytesRead = input.read(buffer)) > 0) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public static int dpToPx(Activity activity, int dp) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 5 dp gives
        // 7.5 + 0.5 = 8 px rather than 7.
        return (int) (dp * scale + 0.5);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the window's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getResourceId(Context context, String type, String name, int defaultId) {

        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that type and name exists in the app
        // package, and any non-positive id is replaced by defaultId; PromoAdsBuilder passes -1 so
        // a missing icon can be detected.
        int id = resources.getIdentifier(name, type, context.getPackageName());

        if (id <= 0) {
            id = defaultId;
        }

        return (id);
    }
}
