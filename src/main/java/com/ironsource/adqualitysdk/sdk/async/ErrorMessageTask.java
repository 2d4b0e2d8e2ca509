/*
 * Queued by ResponseHandlerImpl for any non-2xx reply, including 403. It reports the failure to
 * the batch's ResultListener with text built from a decoded prefix, the status code, a decoded
 * separator and the response body. The handler links back to the EventBatchListener whose result
 * listener receives the report. Its decode is the pairwise routine also found in the activity
 * classes, sharing DecodeStateB's lock and position.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.view.View;
import android.view.ViewConfiguration;

final class ErrorMessageTask extends BaseTask {
    private int code;
    private static char key0 = '\u1571';
    private static char key1 = '\u5c4b';
    private static char key2 = '\u7a1f';
    private static char key3 = '\uf789';
    private static int branchCounter;
    private static int branchState = 1;
    private Message message;
    private String body;
    private ResponseHandlerImpl handler;

    ErrorMessageTask(ResponseHandlerImpl responseHandlerImpl, Message message, int i, String str) {
        this.handler = responseHandlerImpl;
        this.message = message;
        this.code = i;
        this.body = str;
    }

    @Override
    public final void run() {
        // Reached through the handler and its batch listener, so the report goes to the listener
        // that batch was created with.
        ResultListener resultListener = this.handler.eventBatchListener.resultListener;
        Message message = this.message;
        StringBuilder sb = new StringBuilder();
        sb.append(decode("", View.MeasureSpec.getSize(0) + 51).intern());
        // For example, code 500 and body "x" give prefix, then "500", then separator, then "x".
        sb.append(this.code);
        sb.append(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern());
        sb.append(this.body);
        // Called from the task queue rather than from onResponse itself.
        resultListener.onFailure(message, sb.toString());
        int i = branchCounter + 63;
        branchState = i % 128;
        int i2 = i % 2;
    }

    /**
     * Pairwise decoder using this class's keys: sixteen rounds per pair, a running value from
     * 58224 falling by 40503, and the result cut to i chars.
     */
    private static String decode(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // The index is shared with the other DecodeStateB users, so the lock must cover the whole
        // pass.
        synchronized (DecodeStateB.lock) {
            char[] cArr2 = new char[cArr.length];
            DecodeStateB.position = 0;
            char[] block = new char[2];
            while (DecodeStateB.position < cArr.length) {
                block[0] = cArr[DecodeStateB.position];
                // Reads two chars per step, so the input length must be even.
                block[1] = cArr[DecodeStateB.position + 1];
                int i3 = 58224;
                // sixteen decryption rounds over each pair of chars
                for (int round = 0; round < 16; round++) {
                    char c = block[1];
                    char c1 = block[0];
                    char c2 = (char) (c - (c1 + i3 ^ (c1 << 4) + key2 ^ (c1 >>> 5) + key3));
                    block[1] = c2;
                    int i5 = c2 + i3 ^ (c2 << 4) + key0;
                    block[0] = (char) (c1 - ((c2 >>> 5) + key1 ^ i5));
                    i3 -= 40503;
                }
                int pos = DecodeStateB.position;
                cArr2[pos] = block[0];
                cArr2[pos + 1] = block[1];
                DecodeStateB.position = pos + 2;
            }
            return new String(cArr2, 0, i);
        }
    }
}
