package com.ironsource.adqualitysdk.sdk.async;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

/**
 * Dispatches requests asynchronously
 */
public final class RequestDispatcher {

    static String logTag;
    private boolean stopped = false;
    SdkContext manager;

    /**
     * Handles dispatching
     * @param context An Android Context
     */
    public RequestDispatcher(Context context) {
        manager = new SdkContext(context.getApplicationContext());
    }

    static final class JsonResultProvider implements ResultProvider {
        private JSONObject json;
        private String name;

        JsonResultProvider(JSONObject json, String name) {
            this.json = json;
            this.name = name;
        }

        @Override
        public final RequestMessage getMessage() {
            return JsonMessageFactory.create(this.json, this.name);
        }
    }

    static final class LoadTask extends AsyncTask<Object, Object, Object> {
        private static long keyLong = 7186674854410713426L;
        private static int keyInt;
        private static char keyChar;
        private static int stepCounter;
        private static int taskCounter = 1;
        final RequestDispatcher dispatcher;

        LoadTask(RequestDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        private void deferUntilReady(final ResultListener resultListener, final ResultProvider resultProvider) {
            RequestDispatcher.managerOf(dispatcher).register(new ResumeCallback(this, resultListener, resultProvider));
            taskCounter = (stepCounter + 43) % 128;
            if (taskCounter % 2 == 0) {
                throw null;
            }
        }

        // Decodes an obfuscated string with a rolling key stream
        private static String decode(char seed, String data, String state, int shift, String key) {
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] input = data != null ? data.toCharArray() : null;
            synchronized (KeyStreamState.lock) {
                char[] keyCopy = keyChars.clone();
                char[] stateCopy = stateChars.clone();
                keyCopy[0] = (char) (seed ^ keyCopy[0]);
                stateCopy[2] += (char) shift;
                int length = input.length;
                char[] output = new char[length];
                for (KeyStreamState.index = 0; KeyStreamState.index < length; KeyStreamState.index++) {
                    int i = (KeyStreamState.index + 2) % 4;
                    int i2 = (KeyStreamState.index + 3) % 4;
                    KeyStreamState.lastChar = (char) (((keyCopy[KeyStreamState.index % 4] * 32718) + stateCopy[i]) % 65535);
                    stateCopy[i2] = (char) (((keyCopy[i2] * 32718) + stateCopy[i]) / 65535);
                    keyCopy[i2] = KeyStreamState.lastChar;
                    output[KeyStreamState.index] = (char) ((((KeyStreamState.lastChar ^ input[KeyStreamState.index]) ^ keyLong) ^ keyInt) ^ keyChar);
                }
                return new String(output);
            }
        }

        private void load(ResultListener resultListener, ResultProvider resultProvider) {
            taskCounter = (stepCounter + 61) % 128;
            if (!RequestDispatcher.managerOf(dispatcher).isReady()) {
                stepCounter = (taskCounter + 123) % 128;
                deferUntilReady(resultListener, resultProvider);
                taskCounter = (stepCounter + 61) % 128;
                return;
            }
            try {
                RequestMessage message = resultProvider.getMessage();
                if (message != null) {
                    String serialized = JsonMessageFactory.serialize(message);
                    Logger.logDebug(RequestDispatcher.getLogTag(), decode((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", "", Color.red(0), "").intern() + serialized);
                    TaskQueue.enqueue(new SuccessNotifier(resultListener, message));
                    return;
                }
                TaskQueue.enqueue(new ErrorNotifier(message, resultListener));
            } catch (Exception ex) {
                resultListener.onError(null, decode((char) (53127 - KeyEvent.keyCodeFromString("")), "", "", TextUtils.lastIndexOf("", '0', 0) + 1, "").intern() + ex.getLocalizedMessage());
            }
        }

        @Override
        protected final Object doInBackground(Object... objects) {
            stepCounter = (taskCounter + 9) % 128;
            load((ResultListener) objects[0], (ResultProvider) objects[1]);
            taskCounter = (stepCounter + 87) % 128;
            if (taskCounter % 2 != 0) {
                return null;
            }
            throw null;
        }
    }

    static final class SuccessNotifier extends BaseTask {
        private ResultListener listener;
        private RequestMessage message;

        SuccessNotifier(ResultListener resultListener, RequestMessage message) {
            this.listener = resultListener;
            this.message = message;
        }

        @Override
        public final void perform() {
            listener.onSuccess(message);
        }
    }

    static final class ErrorNotifier extends BaseTask {
        private static long keyLong;
        private static int keyInt = 1349740778;
        private static char keyChar;
        private static int flowCounter;
        private static int stateIndex = 1;
        private RequestMessage message;
        private ResultListener listener;

        ErrorNotifier(RequestMessage message, ResultListener resultListener) {
            this.message = message;
            this.listener = resultListener;
        }

        // Decodes an obfuscated string with a rolling key stream
        private static String decode(char seed, String data, String state, int shift, String key) {
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] input = data != null ? data.toCharArray() : null;
            synchronized (KeyStreamState.lock) {
                char[] keyCopy = keyChars.clone();
                char[] stateCopy = stateChars.clone();
                keyCopy[0] = (char) (seed ^ keyCopy[0]);
                stateCopy[2] += (char) shift;
                int length = input.length;
                char[] output = new char[length];
                for (KeyStreamState.index = 0; KeyStreamState.index < length; KeyStreamState.index++) {
                    int i = (KeyStreamState.index + 2) % 4;
                    int i2 = (KeyStreamState.index + 3) % 4;
                    KeyStreamState.lastChar = (char) (((keyCopy[KeyStreamState.index % 4] * 32718) + stateCopy[i]) % 65535);
                    stateCopy[i2] = (char) (((keyCopy[i2] * 32718) + stateCopy[i]) / 65535);
                    keyCopy[i2] = KeyStreamState.lastChar;
                    output[KeyStreamState.index] = (char) ((((KeyStreamState.lastChar ^ input[KeyStreamState.index]) ^ keyLong) ^ keyInt) ^ keyChar);
                }
                return new String(output);
            }
        }

        @Override
        public final void perform() {
            int code;
            if (message != null) {
                stateIndex = (flowCounter + 117) % 128;
                boolean odd = stateIndex % 2 != 0;
                code = message.getInfo().getCode();
                if (!odd) {
                    int unused = 75 / 0;
                }
            } else {
                code = -1;
            }
            listener.onError(message, decode((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 63102), "", "", TextUtils.getOffsetAfter("", 0) - 226178233, "").intern() + code);
            stateIndex = (flowCounter + 85) % 128;
        }
    }

    static final class ResumeCallback implements Callback {
        private LoadTask owner;
        private ResultListener listener;
        private ResultProvider provider;

        ResumeCallback(LoadTask loadTask, ResultListener resultListener, ResultProvider resultProvider) {
            this.owner = loadTask;
            this.listener = resultListener;
            this.provider = resultProvider;
        }

        @Override
        public final void onComplete() {
            RequestDispatcher.managerOf(owner.dispatcher).unregister(this);
            RequestDispatcher.dispatchFrom(owner.dispatcher, listener, provider);
        }
    }

    interface ResultProvider {
        RequestMessage getMessage();
    }

    private static char cipherWidth;
    private static char[] cipherTable;

    private static void initCipherTable() {
        cipherWidth = '\u0006';
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string using a character-pair substitution table
    private static String decode(int i, byte b, String str) {
        char[] input = str != null ? str.toCharArray() : null;
        synchronized (PairCipherState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            char[] output = new char[i];
            if (i % 2 != 0) {
                i--;
                output[i] = (char) (input[i] - b);
            }
            if (i > 1) {
                for (PairCipherState.index = 0; PairCipherState.index < i; PairCipherState.index += 2) {
                    PairCipherState.c1 = input[PairCipherState.index];
                    PairCipherState.c2 = input[PairCipherState.index + 1];
                    if (PairCipherState.c1 == PairCipherState.c2) {
                        output[PairCipherState.index] = (char) (PairCipherState.c1 - b);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.c2 - b);
                    } else {
                        PairCipherState.row1 = PairCipherState.c1 / width;
                        PairCipherState.col1 = PairCipherState.c1 % width;
                        PairCipherState.row2 = PairCipherState.c2 / width;
                        PairCipherState.col2 = PairCipherState.c2 % width;
                        if (PairCipherState.col1 == PairCipherState.col2) {
                            PairCipherState.row1 = ((PairCipherState.row1 + width) - 1) % width;
                            PairCipherState.row2 = ((PairCipherState.row2 + width) - 1) % width;
                            output[PairCipherState.index] = table[(PairCipherState.row1 * width) + PairCipherState.col1];
                            output[PairCipherState.index + 1] = table[(PairCipherState.row2 * width) + PairCipherState.col2];
                        } else if (PairCipherState.row1 == PairCipherState.row2) {
                            PairCipherState.col1 = ((PairCipherState.col1 + width) - 1) % width;
                            PairCipherState.col2 = ((PairCipherState.col2 + width) - 1) % width;
                            output[PairCipherState.index] = table[(PairCipherState.row1 * width) + PairCipherState.col1];
                            output[PairCipherState.index + 1] = table[(PairCipherState.row2 * width) + PairCipherState.col2];
                        } else {
                            output[PairCipherState.index] = table[(PairCipherState.row1 * width) + PairCipherState.col2];
                            output[PairCipherState.index + 1] = table[(PairCipherState.row2 * width) + PairCipherState.col1];
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    // Call counters; some of their parity checks lead to throwing paths
    static int stateIndex;
    static int flowCounter;

    static String getLogTag() {
        stateIndex = (flowCounter + 79) % 128;
        flowCounter = (stateIndex + 19) % 128;
        return logTag;
    }

    static SdkContext managerOf(RequestDispatcher dispatcher) {
        int counter = flowCounter;
        SdkContext sdkContext = dispatcher.manager;
        stateIndex = (counter + 67) % 128;
        if (stateIndex % 2 != 0) {
            throw null;
        }
        stateIndex = (counter + 107) % 128;
        if (stateIndex % 2 != 0) {
            throw null;
        }
        return sdkContext;
    }

    static void dispatchFrom(RequestDispatcher dispatcher, ResultListener resultListener, ResultProvider resultProvider) {
        flowCounter = (stateIndex + 113) % 128;
        boolean even = flowCounter % 2 == 0;
        dispatcher.dispatch(resultListener, resultProvider);
        if (even) {
            int unused = 74 / 0;
        }
        flowCounter = (stateIndex + 115) % 128;
    }

    public final void stop() {
        stateIndex = (flowCounter + 21) % 128;
        manager.shutdown();
        stopped = true;
        stateIndex = (flowCounter + 43) % 128;
        if (stateIndex % 2 != 0) {
            throw null;
        }
    }

    static {
        flowCounter = 1;
        initCipherTable();
        logTag = decode(Drawable.resolveOpacity(0, 0) + 14, (byte) -TextUtils.indexOf("", '0', 0, 0), "").intern();
        flowCounter = (stateIndex + 99) % 128;
        if (flowCounter % 2 == 0) {
            int unused = 10 / 0;
        }
    }

    /**
     * Dispatch asynchronous Job
     *
     * @param resultListener Callback for listening processing results
     * @param resultProvider Interface for providing the resulting message
     */
    final void dispatch(ResultListener resultListener, ResultProvider resultProvider) {
        if ((this.stopped ? 'S' : 'U') != 'S') {
            TaskExecutor.execute(new LoadTask(this), resultListener, resultProvider);
            stateIndex = (flowCounter + 73) % 128;
            return;
        }
        flowCounter = (stateIndex + 89) % 128;
        Logger.log(logTag, decode(63 - (Process.getThreadPriority(0) + 20 >> 6), (byte) (KeyEvent.getDeadChar(0, 0) + 90), "").intern());
        stateIndex = (flowCounter + 109) % 128;
    }

    /**
     * Gets Dispatcher Manager
     *
     * @return Dispatcher Manager
     */
    public final SdkContext getManager() {
        stateIndex = (flowCounter + 71) % 128;
        return manager;
    }

    /**
     * Dispatches a message built from the given name and JSON payload
     *
     * @param name Message name; an empty name is logged and not dispatched
     * @param json Message payload
     * @param resultListener Callback for listening processing results
     */
    @TargetApi(3)
    public final void send(String name, JSONObject json, ResultListener resultListener) {
        if (TextUtils.isEmpty(name)) {
            flowCounter = (stateIndex + 31) % 128;
            Logger.logError(logTag, decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 77, (byte) (39 - Drawable.resolveOpacity(0, 0)), "").intern());
            flowCounter = (stateIndex + 49) % 128;
            if (flowCounter % 2 == 0) {
                throw null;
            }
            return;
        }
        dispatch(resultListener, new JsonResultProvider(json, name));
    }
}
