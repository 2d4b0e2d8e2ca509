/*
 * Processes the reply to one batch send. A 2xx status logs the sent events, removes the batch's
 * sessions from the manager's session store and queues a SuccessNotifyTask. Any other status
 * queues an ErrorMessageTask; before that, a 403 queues a CallbackTask for each access callback,
 * and other codes log the status and body. Send failures arrive at onFailure, which queues an
 * ErrorNotifyTask, so every outcome reaches the result listener through enqueueFirst rather than
 * directly.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class ResponseHandlerImpl implements ResultListener {
    final EventBatchListener eventBatchListener;
    private static char[] alphabet = {};
    private static int charOffset = 295;
    private static boolean useChars = true;
    private static int branchCounter;
    private static int branchState = 1;
    private static boolean useBytes = true;

    ResponseHandlerImpl(EventBatchListener eventBatchListener) {
        this.eventBatchListener = eventBatchListener;
    }

    @Override
    public final void onFailure(Message message, String str) {
        TaskQueue.enqueueFirst(new ErrorNotifyTask(this, message, str));
        int i2 = branchCounter + 23;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void onResponse(Message message) {
        // Success means a status from 200 to 299 inclusive, so 204 counts and 300 does not.
        int code = message.getResponse().getCode();
        String body = message.getResponse().getBody();
        boolean success = true;
        if (code < 200 || code > 299) {
            if (code == 403) {
                // Holds the manager's monitor while walking its access callbacks, and each
                // callback gets its own CallbackTask.
                synchronized (this.eventBatchListener.eventManager) {
                    for (AccessManager.CompletionCallback completionCallback : EventManager.getAccessCallbacks(this.eventBatchListener.eventManager)) {
                        TaskQueue.enqueueFirst(new CallbackTask(completionCallback));
                    }
                }
            } else {
                String intern = decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern();
                StringBuilder sb = new StringBuilder();
                sb.append(decode(TextUtils.indexOf("", '0', 0, 0) + 128, null, null, "").intern());
                sb.append(code);
                sb.append(decode(KeyEvent.normalizeMetaState(0) + 127, null, null, "").intern());
                sb.append(body);
                // The logged text is a decoded prefix, then the code, a decoded separator and the
                // body.
                Logger.logMessage(intern, sb.toString());
            }
            // Both error branches continue to the ErrorMessageTask below, so a 403 gets its
            // callbacks and an error report.
            success = false;
        } else {
            String intern = decode((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger.logEvents(intern, decode((elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)) + 126, null, null, "").intern(), this.eventBatchListener.events);
        }
        if (success) {
            // Sessions leave the store only after a 2xx reply; a failed batch leaves them in
            // place.
            for (Session session : this.eventBatchListener.sessions) {
                EventManager.getSessionStore(this.eventBatchListener.eventManager).remove(session.getId());
            }
            TaskQueue.enqueueFirst(new SuccessNotifyTask(this, message));
            return;
        }
        TaskQueue.enqueueFirst(new ErrorMessageTask(this, message, code, body));
    }

    /**
     * Chooses its input by flag: str2's bytes when useBytes is set, otherwise str's chars when
     * useChars is set, otherwise the int array. Output char k is the table entry at the input
     * value read from the back, shifted by i (added for bytes, subtracted otherwise), minus
     * charOffset. With three inputs, output 0 reads input 2.
     */
    private static String decode(int i, String str, int[] iArr, String str2) {
        try {
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            // Length and index live in shared DecodeStateC fields, so each pass must hold its
            // lock.
            synchronized (DecodeStateC.lock) {
                char[] table = alphabet;
                int offset = charOffset;
                if (useBytes) {
                    char[] cArr6 = new char[DecodeStateC.length = bytes.length];
                    DecodeStateC.position = 0;
                    while (DecodeStateC.position < DecodeStateC.length) {
                        int i10 = DecodeStateC.position;
                        cArr6[i10] = (char) (table[bytes[(DecodeStateC.length - 1) - i10] + i] - offset);
                        DecodeStateC.position = i10 + 1;
                    }
                    return new String(cArr6);
                }
                if (useChars) {
                    char[] cArr5 = new char[DecodeStateC.length = chars.length];
                    DecodeStateC.position = 0;
                    while (DecodeStateC.position < DecodeStateC.length) {
                        int i8 = DecodeStateC.position;
                        cArr5[i8] = (char) (table[chars[(DecodeStateC.length - 1) - i8] - i] - offset);
                        DecodeStateC.position = i8 + 1;
                    }
                    return new String(cArr5);
                }
                char[] cArr7 = new char[DecodeStateC.length = iArr.length];
                DecodeStateC.position = 0;
                while (DecodeStateC.position < DecodeStateC.length) {
                    int i11 = DecodeStateC.position;
                    cArr7[i11] = (char) (table[iArr[(DecodeStateC.length - 1) - i11] - i] - offset);
                    DecodeStateC.position = i11 + 1;
                }
                return new String(cArr7);
            }
        } catch (Throwable th) {
            // Any failure, including checked encoding exceptions from getBytes, leaves unchanged
            // through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // sneakyThrow(th) and satisfy Java's definite-return rules.
        throw (T) thrown;
    }
}
