/*
 * Runs a flush on the event manager when FlushCallback's delayed post fires. If the flush throws
 * anything, the task logs it under a decoded tag and message and tells the manager through
 * onFlushFailed. Its decode is an XOR routine keyed by one long and shares XorCipher's lock and
 * position.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.util.TypedValue;

final class FlushTask extends BaseTask {
    private static long key = -8269769314904331348L;
    private static int branchCounter;
    private static int branchState = 1;
    private FlushCallback callback;

    FlushTask(FlushCallback flushCallback) {
        this.callback = flushCallback;
    }

    @Override
    public final void run() {
        int i = branchCounter + 91;
        branchState = i % 128;
        int i2 = i % 2;
        try {
            EventManager.runFlush(this.callback.eventManager);
            int i3 = branchCounter + 51;
            branchState = i3 % 128;
            int i4 = i3 % 2;
        } catch (Throwable th) {
            String intern = decode("", TextUtils.getOffsetBefore("", 0)).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            int i5 = (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
            Logger.log(intern, decode("", i5).intern(), th);
            EventManager.onFlushFailed(this.callback.eventManager);
        }
    }

    /**
     * XorCipher.prepare builds the working array from the key, the input and i. From index 4 on,
     * each char is XORed with one of the first four chars (index mod 4) and with the key times its
     * distance from index 4. For example, index 6 uses char 2 and 2 * key.
     */
    private static String decode(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        synchronized (XorCipher.lock) {
            char[] decoded = XorCipher.prepare(key, cArr, i);
            // Starting at 4 leaves the four seed chars unchanged for every later step to read.
            XorCipher.position = 4;
            while (XorCipher.position < decoded.length) {
                int i5 = XorCipher.position - 4;
                XorCipher.step = i5;
                int i6 = XorCipher.position;
                // The char cast keeps only the low 16 bits of step * key.
                decoded[i6] = (char) ((decoded[i6] ^ decoded[i6 % 4]) ^ (XorCipher.step * key));
                XorCipher.position = i6 + 1;
            }
            // the first four chars only seed the xor
            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
