/*
 * Runs from the task queue when an activity starts. It first tells the event manager's activity
 * observer a decoded event name. It then tracks a decoded event whose payload is the JSON that
 * ActivityLifecycleListener.describeActivity builds from the activity. The listener supplies the
 * event manager, and the activity is held only until the task runs. Its private decode shares
 * DecodeStateB's lock and position with the matching decoders in ActivityLifecycleListener and
 * ErrorMessageTask.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.text.TextUtils;

final class ActivityEventTask extends BaseTask {
    private static char key0 = '\u4320';
    private static char key1 = '\u2b43';
    private static char key2 = '\u39df';
    private static char key3 = '\u4dcd';
    private static int branchCounter;
    private static int branchState = 1;
    private ActivityLifecycleListener listener;
    private Activity activity;

    ActivityEventTask(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        this.listener = activityLifecycleListener;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = branchCounter + 79;
        branchState = i % 128;
        int i2 = i % 2;
        // The observer is notified before the event is tracked, and each name keeps only as many
        // decoded chars as decode's second argument asks for.
        EventManager.getActivityObserver(this.listener.eventManager).onEvent(decode("", TextUtils.indexOf("", '0', 0, 0) + 11).intern());
        this.listener.eventManager.trackEvent(decode("", TextUtils.lastIndexOf("", '0', 0, 0) + 11).intern(), ActivityLifecycleListener.describeActivity(this.activity));
        int i4 = branchCounter + 83;
        branchState = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Restores the text two chars at a time. Each pair goes through sixteen rounds, each
     * subtracting key-mixed shifts of the other char plus a running value that starts at 58224 and
     * drops by 40503 per round. The result is cut to its first i chars.
     */
    private static String decode(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // The read index is shared static state, so the whole pass must hold DecodeStateB.lock, or
        // two threads decoding at once would move each other's index.
        synchronized (DecodeStateB.lock) {
            char[] cArr3 = new char[cArr.length];
            DecodeStateB.position = 0;
            char[] block = new char[2];
            while (DecodeStateB.position < cArr.length) {
                // Reads position + 1 as well, so the input length must be even.
                block[0] = cArr[DecodeStateB.position];
                block[1] = cArr[DecodeStateB.position + 1];
                int i11 = 58224;
                // sixteen decryption rounds over each pair of chars
                for (int round = 0; round < 16; round++) {
                    char c1 = block[1];
                    char c2 = block[0];
                    char c3 = (char) (c1 - (c2 + i11 ^ (c2 << 4) + key2 ^ (c2 >>> 5) + key3));
                    block[1] = c3;
                    int i4 = c3 + i11 ^ (c3 << 4) + key0;
                    block[0] = (char) (c2 - ((c3 >>> 5) + key1 ^ i4));
                    i11 -= 40503;
                }
                int pos = DecodeStateB.position;
                cArr3[pos] = block[0];
                cArr3[pos + 1] = block[1];
                DecodeStateB.position = pos + 2;
            }
            // i must not exceed the input length.
            return new String(cArr3, 0, i);
        }
    }
}
