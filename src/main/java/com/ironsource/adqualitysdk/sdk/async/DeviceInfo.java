/*
 * Gathers device details into org.json objects: screen size from window or display metrics,
 * cellular network state, Wi-Fi link state, memory figures, received-traffic counts and a battery
 * percentage computed from an Intent's extras. Screen size is written into a shared device object
 * that is created on first use, while battery results go into a separate shared object that each
 * collectBatteryInfo call replaces. The collectFrom* entry points feed collectWindowSize, which
 * writes through putScreenSize; putDeviceInfo and fillBatteryInfo pass the stored data, through
 * JsonUtils.copy, into a caller's object, and isValidRange compares two ints with values read back
 * from the device object. JSON keys and system service names come from decodeString and
 * decodeIntString, and each of those holds its cipher class's lock while it works. Many methods
 * advance the two static counters modulo 128, and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    // Counters that drive the branch checks spread through this class.
    private static int opIndex;
    private static int opCounter;


    static {
        // The field declarations further down have no initializers, so the values this block
        // assigns are not overwritten when those declarations are reached.
        opIndex = 1;
        // Keys must be set before any decodeString or decodeIntString call, because both read
        // them.
        initKeys();
        DeviceInfo.deviceInfo = null;
        // With opIndex at 1, opCounter starts at (1 + 117) % 128 = 118.
        int utils = opIndex + 117;
        opCounter = utils % 128;
        if (utils % 2 != 0) {
        }
    }

    private static long cipherKey;
    private static int[] keyWords;

    /**
     * cipherKey feeds every decodeString call, and keyWords is cloned by each decodeIntString
     * call.
     */
    static void initKeys() {
        cipherKey = 3053611768448301494L;
        keyWords = new int[]{};
    }

    /**
     * Synchronized on the DeviceInfo class, the same monitor as setBatteryInfo, so it sees the
     * latest stored reference. The reference stays null until collectBatteryInfo has run once.
     */
    private static synchronized JSONObject getBatteryInfo() {
        int utils = opCounter;
        int i = utils + 89;
        opIndex = i % 128;
        if ((i % 2 == 0 ? (char) 4 : '?') != '?') {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        JSONObject json = DeviceInfo.batteryInfo;
        opCounter = (opIndex + 65) % 128;
        return json;
    }

    /**
     * Returns what JsonUtils.copy gives for the stored battery object, so callers do not receive
     * the shared reference itself.
     */
    private static JSONObject getBatteryInfoCopy() {
        int utils = opCounter;
        int i = utils + 99;
        opIndex = i % 128;
        boolean isEven = i % 2 == 0;
        JSONObject copy = JsonUtils.copy(getBatteryInfo());
        if (isEven) {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        opIndex = (opCounter + 75) % 128;
        return copy;
    }

    private static JSONObject batteryInfo;
    private static JSONObject deviceInfo;

    /**
     * Builds the shared device object on the first call and returns the same instance afterwards.
     * The class monitor keeps two threads from both creating it.
     */
    private static synchronized JSONObject getDeviceInfo() {
        int utils = opIndex;
        opCounter = (utils + 25) % 128;
        if (DeviceInfo.deviceInfo == null) {
            // The field is assigned before any entry is put, so if a put fails the partly filled
            // object stays cached and is returned.
            JSONObject json = deviceInfo = new JSONObject();
            try {
                // PointF.length(0, 0) is 0, so the sign expression yields key argument 0, and
                // View.getDefaultSize(0, 0) also returns 0. Both seed entries start at -1 until
                // putScreenSize overwrites them.
                float length = PointF.length(0.0f, 0.0f);
                json.put(decodeString("", length > 0.0f ? 1 : length == 0.0f ? 0 : -1).intern(), -1);
                deviceInfo.put(decodeString("", View.getDefaultSize(0, 0)).intern(), -1);
            } catch (JSONException unused) {
                return deviceInfo;
            }
            int i = opIndex + 117;
            opCounter = i % 128;
        }
        return deviceInfo;
    }

    /**
     * Reads one int from a fresh copy of the device object. optInt returns 0 when the key is
     * missing or not numeric.
     */
    private static int readDeviceInt() {
        int utils = opCounter;
        opIndex = (utils + 125) % 128;
        int optInt = getDeviceInfoJson().optInt(decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern());
        int i = opIndex + 19;
        opCounter = i % 128;
        int i2 = i % 2;
        return optInt;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String str, int i) {
        // A null input gives a null array, which is passed to XorCipher.prepare as it stands.
        char[] charArray = str != null ? str.toCharArray() : null;
        // XorCipher.index and XorCipher.position are static, so the lock keeps concurrent decodes
        // from overwriting each other's loop state.
        synchronized (XorCipher.lock) {
            char[] chars = XorCipher.prepare(DeviceInfo.cipherKey, charArray, i);
            XorCipher.index = 4;
            while (true) {
                int pos = XorCipher.index;
                if (pos >= chars.length) {
                    // The first four chars of the prepared array only serve as the rotating mask,
                    // so they are dropped from the result.
                    return new String(chars, 4, chars.length - 4);
                }
                XorCipher.position = pos - 4;
                // Each char from offset 4 on is XORed with one of the first four chars (pos % 4)
                // and with its offset times cipherKey, and the result is cut to 16 bits by the
                // char cast.
                chars[XorCipher.index] = (char) ((chars[XorCipher.index] ^ chars[pos % 4]) ^ XorCipher.position * DeviceInfo.cipherKey);
                XorCipher.index++;
            }
        }
    }

    // Decodes an obfuscated string stored as packed ints.
    private static String decodeIntString(int[] data, int length) {
        // The block halves and the loop index live in static XteaCipher fields, so the whole
        // decode runs under XteaCipher.lock.
        synchronized (XteaCipher.lock) {
            char[] block = new char[4];
            // Each input int yields two output chars, so the buffer is twice the input length.
            char[] out = new char[data.length << 1];
            // reverseKeys is given this clone, so the keyWords array itself is never passed to it.
            int[] keys = DeviceInfo.keyWords.clone();
            XteaCipher.index = 0;
            while (true) {
                int pos = XteaCipher.index;
                if (pos >= data.length) {
                    // length cuts the result, dropping any padding chars in the last block.
                    return new String(out, 0, length);
                }
                // Each pair of ints forms one 64-bit block. The loop reads data[pos + 1], so it
                // expects an even number of ints.
                block[0] = (char) (data[pos] >> 16);
                block[1] = (char) data[pos];
                block[2] = (char) (data[pos + 1] >> 16);
                block[3] = (char) data[pos + 1];
                XteaCipher.left = (block[0] << 16) + block[1];
                XteaCipher.right = (block[2] << 16) + block[3];
                XteaCipher.reverseKeys(keys);
                // Sixteen Feistel rounds: left is XORed with the round key, passed through feistel
                // and folded into right, and then the halves swap.
                for (int round = 0; round < 16; round++) {
                    XteaCipher.right = XteaCipher.feistel(XteaCipher.left ^= keys[round]) ^ XteaCipher.right;
                    int swap = XteaCipher.left;
                    XteaCipher.left = XteaCipher.right;
                    XteaCipher.right = swap;
                }
                // Undoes the final swap, then XORs in keys[16] and keys[17], which follow the
                // sixteen round keys.
                int swap = XteaCipher.left;
                XteaCipher.left = XteaCipher.right;
                XteaCipher.right = swap;
                XteaCipher.right = swap ^ keys[16];
                XteaCipher.left ^= keys[17];
                block[0] = (char) (XteaCipher.left >>> 16);
                block[1] = (char) XteaCipher.left;
                block[2] = (char) (XteaCipher.right >>> 16);
                block[3] = (char) XteaCipher.right;
                XteaCipher.reverseKeys(keys);
                int outPos = XteaCipher.index;
                out[outPos << 1] = block[0];
                out[(outPos << 1) + 1] = block[1];
                out[(outPos << 1) + 2] = block[2];
                out[(outPos << 1) + 3] = block[3];
                // Advancing by two ints matches the four chars written at outPos * 2.
                XteaCipher.index = outPos + 2;
            }
        }
    }

    /**
     * Null metrics are skipped. Note that putScreenSize takes height first, then width.
     */
    private static void applyDisplayMetrics(DisplayMetrics displayMetrics) {
        if (displayMetrics != null) {
            int i = opCounter + 77;
            opIndex = i % 128;
            boolean isOdd = i % 2 != 0;
            putScreenSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
            if (!isOdd) {
                try {
                    int quotient = 70 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
        int i2 = opIndex + 51;
        opCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Calling getDeviceInfo here creates the shared object on first use, so readers never see a
     * null object.
     */
    private static JSONObject getDeviceInfoJson() {
        int utils = opCounter;
        opIndex = (utils + 1) % 128;
        JSONObject copy = JsonUtils.copy(getDeviceInfo());
        int utils2 = opCounter + 111;
        opIndex = utils2 % 128;
        if ((utils2 % 2 == 0 ? ' ' : 'T') != 'T') {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        return copy;
    }

    /**
     * Stores only when both dimensions are positive. A zero or negative value leaves the earlier
     * entries in place, including the -1 seeds.
     */
    private static void putScreenSize(int height, int width) {
        int utils = opIndex;
        opCounter = (utils + 11) % 128;
        if ((height > 0 ? '!' : 'Z') != 'Z') {
            if ((width > 0 ? (char) 5 : (char) 31) != 31) {
                try {
                    JSONObject deviceInfo = getDeviceInfo();
                    // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the key argument is 0.
                    // View.resolveSize(0, 0) gives 0 as well, so both keys are decoded with
                    // argument 0.
                    deviceInfo.put(decodeString("", Color.rgb(0, 0, 0) + 16777216).intern(), width);
                    deviceInfo.put(decodeString("", View.resolveSize(0, 0)).intern(), height);
                } catch (Throwable error) {
                    // A failed put is logged, and the method returns before the counter update.
                    Logger.logException(decodeIntString(new int[]{}, 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), error);
                    return;
                }
            }
        }
        int step = opIndex + 77;
        opCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * The whole reference is swapped under the class monitor, so readers see either the old object
     * or the new one.
     */
    private static synchronized void setBatteryInfo(JSONObject json) {
        int utils = opCounter;
        int i = utils + 51;
        opIndex = i % 128;
        if ((i % 2 == 0 ? 'M' : '#') != '#') {
            DeviceInfo.batteryInfo = json;
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        DeviceInfo.batteryInfo = json;
        int utils2 = utils + 55;
        opIndex = utils2 % 128;
        if (utils2 % 2 == 0) {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Both branches read from a fresh copy of the device object. They differ only in the argument
     * used to decode the key.
     */
    private static int readStoredInt() {
        JSONObject deviceInfoJson;
        int opt;
        int utils = opIndex + 123;
        opCounter = utils % 128;
        if ((utils % 2 != 0 ? 'U' : '\n') != '\n') {
            deviceInfoJson = getDeviceInfoJson();
            opt = -1 % TextUtils.lastIndexOf("", '-', 1);
        } else {
            deviceInfoJson = getDeviceInfoJson();
            opt = -1 - TextUtils.lastIndexOf("", '0', 0);
        }
        return deviceInfoJson.optInt(decodeString("", opt).intern());
    }

    /**
     * Synchronized, so window-size collection from an Activity and from an Application never
     * interleave. A null context does nothing.
     */
    private static synchronized void collectWindowSize(Context context) {
        if ((context != null ? (char) 28 : (char) 16) != 16) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(decodeIntString(new int[]{}, (android.os.Process.myPid() >> 22) + 6).intern());
                if (windowManager != null) {
                    // The parity computed here decides whether the SDK level is checked before
                    // window metrics are used.
                    int utils = opCounter + 27;
                    opIndex = utils % 128;
                    boolean isEven = utils % 2 == 0;
                    // The SDK level is only checked on the odd branch
                    if (isEven || Build.VERSION.SDK_INT >= 30) {
                        Throwable metricsError = null;
                        try {
                            // getCurrentWindowMetrics gives the bounds of the whole window, and
                            // the early return skips the display-metrics fallback.
                            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                            // Null bounds fall through to the fallback without logging anything.
                            if (bounds != null) {
                                int utils2 = opIndex + 33;
                                opCounter = utils2 % 128;
                                putScreenSize(bounds.height(), bounds.width());
                                return;
                            }
                        } catch (Throwable error) {
                            // Catching Throwable also catches linkage errors from the API call, so
                            // any failure is logged and then falls back to display metrics.
                            metricsError = error;
                        }
                        if (metricsError != null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Logger.logException(decodeIntString(new int[]{}, Color.green(0) + 11).intern(), decodeIntString(new int[]{}, 49 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), metricsError);
                        }
                    }
                }
                // Falls back to the resource display metrics
                Resources resources = context.getResources();
                if ((resources != null ? '(' : (char) 2) != 2) {
                    applyDisplayMetrics(resources.getDisplayMetrics());
                }
            } catch (Throwable error) {
                float minVolume = AudioTrack.getMinVolume();
                Logger.logException(decodeIntString(new int[]{}, (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 11).intern(), decodeString("", ExpandableListView.getPackedPositionType(0L)).intern(), error);
                return;
            }
        }
        int i = opIndex + 119;
        opCounter = i % 128;
        if (i % 2 != 0) {
            try {
                int quotient = 80 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Uses ConnectivityManager.getNetworkInfo(0), which is the mobile network type. The state is
     * always recorded, but type, subtype and operator details are added only when that network is
     * CONNECTED.
     */
    public static void collectNetworkInfo(Context context, JSONObject json, boolean includeSim) {
        int i = opIndex;
        opCounter = (i + 1) % 128;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decodeIntString(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 12).intern());
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString("", ViewConfiguration.getScrollBarSize() >> 8).intern());
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
            // When there is no mobile network info, the json object is left untouched.
            if ((networkInfo != null ? 'G' : ' ') != ' ') {
                int i2 = opIndex + 7;
                opCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    // View.combineMeasuredStates(1, 0) is 1 and (0, 0) is 0, so the two parity
                    // branches decode the state key with different arguments.
                    json.put(decodeString("", View.combineMeasuredStates(1, 0)).intern(), networkInfo.getState());
                    if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                        return;
                    }
                } else {
                    json.put(decodeString("", View.combineMeasuredStates(0, 0)).intern(), networkInfo.getState());
                    if ((networkInfo.getState() == NetworkInfo.State.CONNECTED ? (char) 7 : '\f') == '\f') {
                        return;
                    }
                }
                int i3 = opCounter + 121;
                opIndex = i3 % 128;
                json.put(decodeIntString(new int[]{}, 5 - TextUtils.getOffsetBefore("", 0)).intern(), networkInfo.getType());
                json.put(decodeString("", Gravity.getAbsoluteGravity(0, 0)).intern(), networkInfo.getTypeName());
                json.put(decodeIntString(new int[]{}, 5 - View.MeasureSpec.getSize(0)).intern(), networkInfo.getSubtype());
                json.put(decodeIntString(new int[]{}, (android.os.Process.myPid() >> 22) + 4).intern(), networkInfo.getSubtypeName());
                json.put(decodeIntString(new int[]{}, TextUtils.indexOf("", '0', 0) + 5).intern(), telephonyManager.getNetworkOperator());
                float length = PointF.length(0.0f, 0.0f);
                json.put(decodeString("", length > 0.0f ? 1 : length == 0.0f ? 0 : -1).intern(), telephonyManager.getNetworkOperatorName());
                json.put(decodeString("", -1 - ImageFormat.getBitsPerPixel(0)).intern(), telephonyManager.getNetworkCountryIso());
                // SIM operator code and name are written only when the caller asks for them.
                if (includeSim) {
                    int i4 = opCounter + 99;
                    opIndex = i4 % 128;
                    json.put(decodeString("", TextUtils.getCapsMode("", 0, 0)).intern(), telephonyManager.getSimOperator());
                    json.put(decodeString("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), telephonyManager.getSimOperatorName());
                }
            }
        } catch (Throwable error) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Logger.logException(decodeIntString(new int[]{}, 11 - Color.blue(0)).intern(), decodeString("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern(), error);
        }
    }

    /**
     * Merges the stored battery data into the caller's object. If collectBatteryInfo has never
     * run, the stored copy is null and json is left unchanged.
     */
    public static void fillBatteryInfo(JSONObject json) {
        int utils = opCounter + 119;
        opIndex = utils % 128;
        if ((utils % 2 == 0 ? (char) 17 : 'K') == 'K') {
            JSONObject batteryInfoCopy = getBatteryInfoCopy();
            if ((batteryInfoCopy != null ? 'd' : 'M') != 'M') {
                JsonUtils.merge(json, batteryInfoCopy);
                int i = opIndex + 59;
                opCounter = i % 128;
            }
            int i2 = opIndex + 115;
            opCounter = i2 % 128;
        } else {
            getBatteryInfoCopy();
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Uses the Activity's application context, so window size is read through the same path as
     * collectFromApplication. A null Activity does nothing.
     */
    public static synchronized void collectFromActivity(Activity activity) {
        if ((activity != null ? (char) 11 : (char) '$') != '$') {
            int i = opIndex + 33;
            opCounter = i % 128;
            boolean isOdd = i % 2 != 0;
            collectWindowSize(activity.getApplicationContext());
            if (isOdd) {
                ((Object) null).hashCode();
            }
        }
        int i2 = opIndex + 19;
        opCounter = i2 % 128;
        int i3 = i2 % 2;
    }


    /**
     * Nests a copy of the device object under one key, so later changes to json do not touch the
     * shared object. A JSONException is ignored, and json then lacks that key.
     */
    public static void putDeviceInfo(JSONObject json) {
        int utils = opCounter;
        opIndex = (utils + 101) % 128;
        try {
            json.put(decodeString("", MotionEvent.axisFromString("") + 1).intern(), getDeviceInfoJson());
            int i = opIndex + 57;
            opCounter = i % 128;
        } catch (JSONException unused) {
        }
    }

    /**
     * Not synchronized itself, but it goes through collectWindowSize, which holds the class
     * monitor.
     */
    public static void collectFromApplication(Application application) {
        if ((application != null ? (char) '#' : '+') != '+') {
            int i = opCounter + 81;
            opIndex = i % 128;
            collectWindowSize(application.getApplicationContext());
        }
        int i2 = opIndex + 111;
        opCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the user-visible Android release string from Build.VERSION.RELEASE.
     */
    public static String getOsVersion() {
        int utils = opCounter;
        opIndex = (utils + 61) % 128;
        String str = Build.VERSION.RELEASE;
        int i = utils + 7;
        opIndex = i % 128;
        if ((i % 2 == 0 ? '^' : '+') != '+') {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        return str;
    }

    /**
     * Byte counts become whole MiB by integer division by 1048576 (2^20). For example,
     * 3,221,225,472 bytes of free memory is stored as 3072.
     */
    public static void collectMemoryInfo(Context context, JSONObject json) {
        try {
            float complexToFloat = TypedValue.complexToFloat(0);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeIntString(new int[]{}, 8 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)).intern());
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            json.put(decodeString("", Color.red(0)).intern(), memoryInfo.availMem / 1048576);
            json.put(decodeString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), memoryInfo.threshold / 1048576);
            // The low-memory flag is written only when it is true, so a missing key means the
            // device is not low on memory.
            if ((memoryInfo.lowMemory ? (char) 3 : (char) '[') != '[') {
                int utils = opCounter + 23;
                opIndex = utils % 128;
                boolean isEven = utils % 2 == 0;
                // 0 >>> n is always 0, so the even branch decodes the flag's key with argument 0.
                json.put(isEven ? decodeString("", 0 >>> TextUtils.lastIndexOf("", '>', 1, 1)).intern() : decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern(), memoryInfo.lowMemory);
            }
            int utils2 = opIndex + 109;
            opCounter = utils2 % 128;
            // Color.rgb(0, 0, 0) + 16777220 is -16777216 + 16777220 = 4, the length passed for the
            // total-memory key.
            json.put(decodeIntString(new int[]{}, Color.rgb(0, 0, 0) + 16777220).intern(), memoryInfo.totalMem / 1048576);
            int utils3 = opCounter + 9;
            opIndex = utils3 % 128;
        } catch (Throwable error) {
            // Failures are logged with the error's localized message appended, and any entries put
            // before them stay in json.
            Logger.logMessage(decodeIntString(new int[]{}, View.MeasureSpec.getSize(0) + 11).intern(), decodeIntString(new int[]{}, 28 - View.resolveSizeAndState(0, 0, 0)).intern() + error.getLocalizedMessage());
        }
    }

    /**
     * Always builds a new object and stores it, even for a null intent. In that case the stored
     * battery info becomes an empty object.
     */
    public static void collectBatteryInfo(Intent intent) {
        JSONObject json = new JSONObject();
        if (intent != null) {
            try {
                int total = -1;
                int firstValue;
                if (intent.hasExtra(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())) {
                    int i = opCounter + 67;
                    opIndex = i % 128;
                    // Shift distances on an int use only their low five bits, so << 99 acts as <<
                    // 3.
                    firstValue = intent.getIntExtra(i % 2 == 0
                            ? decodeString("", ViewConfiguration.getMinimumFlingVelocity() << 99).intern()
                            : decodeString("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern(), -1);
                } else {
                    firstValue = -1;
                }
                // The first value is stored even when its extra is missing, as -1.
                json.put(decodeIntString(new int[]{}, 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), firstValue);
                int part = intent.hasExtra(decodeString("", ViewConfiguration.getPressedStateDuration() >> 16).intern()) ? intent.getIntExtra(decodeString("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), -1) : -1;
                float complexToFloat = TypedValue.complexToFloat(0);
                if (intent.hasExtra(decodeIntString(new int[]{}, 5 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)).intern())) {
                    total = intent.getIntExtra(decodeIntString(new int[]{}, 5 - (android.os.Process.myPid() >> 22)).intern(), -1);
                    int i2 = opCounter + 119;
                    opIndex = i2 % 128;
                }
                float complexToFloat2 = TypedValue.complexToFloat(0);
                // The percentage is Math.round(part * 100 / total) in float math. For example,
                // part 45 with total 200 gives 22.5, which rounds to 23. A missing total stays -1,
                // so 50 becomes -5000, and a total of 0 gives Infinity or NaN, which Math.round
                // turns into Integer.MAX_VALUE or 0.
                json.put(decodeString("", complexToFloat2 > 0.0f ? 1 : complexToFloat2 == 0.0f ? 0 : -1).intern(), Math.round((part * 100.0f) / total));
            } catch (Throwable error) {
                // Logged rather than rethrown, so whatever was put before the failure is still
                // stored by setBatteryInfo.
                Logger.logMessage(decodeIntString(new int[]{}, 11 - Drawable.resolveOpacity(0, 0)).intern(), decodeIntString(new int[]{}, 37 - (android.os.Process.myTid() >> 22)).intern() + error.getLocalizedMessage());
            }
        }
        setBatteryInfo(json);
        int i = opIndex + 35;
        opCounter = i % 128;
        int i2 = i % 2;
    }

    /**
     * Nothing is read unless the permission check passes. The supplicant state is always recorded,
     * but RSSI and link speed only once the state is COMPLETED.
     */
    public static void collectWifiInfo(Context context, JSONObject json) {
        try {
            if ((PermissionUtils.hasPermission(context, decodeString("", Drawable.resolveOpacity(0, 0)).intern()) ? '8' : (char) 3) == '8') {
                WifiInfo connectionInfo = ((WifiManager) context.getSystemService(decodeString("", View.getDefaultSize(0, 0)).intern())).getConnectionInfo();
                json.put(decodeString("", KeyEvent.keyCodeFromString("")).intern(), connectionInfo.getSupplicantState());
                if (connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    int i = opCounter + 33;
                    opIndex = i % 128;
                    json.put(decodeString("", -1 - ImageFormat.getBitsPerPixel(0)).intern(), connectionInfo.getRssi());
                    json.put(decodeIntString(new int[]{}, 4 - View.resolveSizeAndState(0, 0, 0)).intern(), connectionInfo.getLinkSpeed());
                }
            }
            int i2 = opIndex + 45;
            opCounter = i2 % 128;
        } catch (Throwable error) {
            // Any failure, including a null WifiManager or null connection info, is logged, and
            // entries already put remain.
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.logException(decodeIntString(new int[]{}, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12).intern(), decodeIntString(new int[]{}, View.MeasureSpec.getMode(0) + 31).intern(), error);
        }
    }

    /**
     * Estimates the receive rate in bytes per second as delta bytes times 1000 divided by elapsed
     * milliseconds. For example, 5000 bytes over 2 ms gives 2,500,000.
     */
    public static void collectTrafficInfo(JSONObject json) {
        int i = opIndex + 121;
        opCounter = i % 128;
        try {
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long startTime = System.currentTimeMillis();
            // The two timestamps are read one after the other, so the interval can be 0 ms. Float
            // division then gives Infinity, which rounds to Integer.MAX_VALUE when bytes arrived,
            // or NaN, which rounds to 0 when none did.
            long endTime = System.currentTimeMillis();
            // TrafficStats returns -1 when the device does not support traffic counts, and then
            // nothing is written.
            if (totalRxBytes != -1) {
                int i2 = opIndex + 1;
                opCounter = i2 % 128;
                long latestRxBytes = TrafficStats.getTotalRxBytes();
                int round = Math.round(((float) (latestRxBytes - totalRxBytes)) * (1000.0f / ((float) (endTime - startTime))));
                json.put(decodeIntString(new int[]{}, TextUtils.indexOf("", "") + 4).intern(), round);
                // The latest total received byte count is stored next to the rate.
                json.put(decodeString("", android.os.Process.myPid() >> 22).intern(), latestRxBytes);
            }
        } catch (Throwable error) {
            Logger.logException(decodeIntString(new int[]{}, TextUtils.indexOf("", "") + 11).intern(), decodeString("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), error);
            return;
        }
        int i3 = opCounter + 13;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * True only when both values are non-negative, first is at most readStoredInt() and second is
     * at most readDeviceInt(). For example, with stored bounds 1080 and 2400, (100, 2000) passes
     * and (-1, 5) fails. Each bound comes from a fresh copy of the device object, and a missing
     * key reads as 0.
     */
    public static boolean isValidRange(int first, int second) {
        if (first >= 0) {
            int utils = opIndex + 111;
            opCounter = utils % 128;
            if ((second >= 0 ? (char) 23 : '/') == 23) {
                int utils2 = opCounter + 59;
                opIndex = utils2 % 128;
                if (first <= readStoredInt()) {
                    int utils3 = opCounter + 15;
                    opIndex = utils3 % 128;
                    if (utils3 % 2 == 0) {
                        readDeviceInt();
                        try {
                            throw null;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    // Reached only after the first bound check passes, so the second read happens
                    // only when it can still matter.
                    if (second <= readDeviceInt()) {
                        int utils4 = opIndex + 43;
                        opCounter = utils4 % 128;
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
