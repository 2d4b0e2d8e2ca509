/*
 * Turns activity lifecycle callbacks into queued work for the event manager. A started activity
 * queues an ActivityEventTask and a stopped one queues an ActivityStoppedTask; both hold this
 * listener so they can reach its event manager. The static helpers build a small JSON object for
 * an activity: a decoded key mapped to the activity's class name. describeActivity is the entry
 * the start task uses.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.media.AudioTrack;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityLifecycleListener implements ActivityCallback {
    private static char key0 = '\ubfe6';
    private static char key1 = '\u55f3';
    private static char key2 = '\u6ed7';
    private static char key3 = '\uc00e';
    static int branchCounter;
    static int branchState = 1;
    /**
     * Read directly by the queued tasks to notify the observer and track events.
     */
    final EventManager eventManager;

    ActivityLifecycleListener(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only queues the work, so the lifecycle callback returns without calling into the event
        // manager.
        TaskQueue.enqueue(new ActivityEventTask(this, activity));
        int i = branchState + 1;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The stop case uses its own task type, and both task types take this listener rather than
        // the manager.
        TaskQueue.enqueue(new ActivityStoppedTask(this, activity));
        int i = branchState + 51;
        branchCounter = i % 128;
        int i2 = i % 2;
    }

    /**
     * Returns a one-entry JSON object mapping a decoded key to the activity's fully qualified
     * class name. If put throws JSONException, a warning is logged and the object comes back
     * empty, so the caller still gets an object.
     */
    static JSONObject buildActivityInfo(Activity activity) {
        JSONObject jSONObject = new JSONObject();
        try {
            float minVolume = AudioTrack.getMinVolume();
            // i is the sign of the minimum volume, giving 1, 0 or -1, so the key keeps 8, 7 or 6
            // decoded chars.
            int i = (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1));
            jSONObject.put(decode("", i + 7).intern(), activity.getClass().getName());
            int i2 = branchState + 93;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = branchState + 125;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
        } catch (JSONException unused) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The tag length is 10 minus the sign of the elapsed CPU time: 9 when the time is
            // positive, 10 when it is zero.
            int i6 = (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1));
            String intern = decode("", 10 - i6).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // The message length is 26 plus the sign of the fraction: 27, 26 or 25.
            int i7 = (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
            Logger.logWarning(intern, decode("", i7 + 26).intern());
            int i8 = branchState + 125;
            branchCounter = i8 % 128;
            int i9 = i8 % 2;
        }
        return jSONObject;
    }

    /**
     * The JSON returned comes entirely from buildActivityInfo.
     */
    static JSONObject describeActivity(Activity activity) {
        int i = branchState + 65;
        branchCounter = i % 128;
        int i2 = i % 2 != 0 ? 82 : 8;
        JSONObject jSONObject = buildActivityInfo(activity);
        if (i2 == 82) {
            try {
                int i3 = 60 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return jSONObject;
    }

    /**
     * The same pairwise decoder as ActivityEventTask's, using this class's four keys. It takes the
     * same DecodeStateB lock, so decodes in either class are serialized against each other.
     */
    private static String decode(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        synchronized (DecodeStateB.lock) {
            char[] cArr3 = new char[cArr.length];
            DecodeStateB.position = 0;
            char[] block = new char[2];
            // Each step reads two chars, so the input length must be even.
            while (DecodeStateB.position < cArr.length) {
                block[0] = cArr[DecodeStateB.position];
                block[1] = cArr[DecodeStateB.position + 1];
                int i7 = 58224;
                // sixteen decryption rounds over each pair of chars
                for (int round = 0; round < 16; round++) {
                    char c1 = block[1];
                    char c2 = block[0];
                    char c3 = (char) (c1 - (c2 + i7 ^ (c2 << 4) + key2 ^ (c2 >>> 5) + key3));
                    block[1] = c3;
                    int i4 = c3 + i7 ^ (c3 << 4) + key0;
                    block[0] = (char) (c2 - ((c3 >>> 5) + key1 ^ i4));
                    i7 -= 40503;
                }
                int pos = DecodeStateB.position;
                cArr3[pos] = block[0];
                cArr3[pos + 1] = block[1];
                DecodeStateB.position = pos + 2;
            }
            // Only the first i decoded chars are kept, and i must not exceed the input length.
            return new String(cArr3, 0, i);
        }
    }
}
