package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportEntry {

    private static char gridSize = '\u0005';
    private static char[] gridChars = {};
    private static long streamKeyLong = 0L;
    private static int streamKeyInt = 0;
    private static char streamKeyChar = '\u71b4';

    private int changedButtons;
    private Boolean sessionTimeKnown = null;
    private long startTime;
    private long checkpointTime;
    private long deltaFromStart;
    private long deltaFromCheckPoint;

    ReportEntry(int changedButtons) {
        this.changedButtons = changedButtons;


        AdQualityConfig adQualityConfig = AdQualityConfig.getInstance();
        adQualityConfig.addCallback(new ReportCallback() {

            private static long key = -6932091374861196322L;

            private static String decode(String str, int capacity) {
                char[] chars = null;

                if (str != null) {
                    chars = str.toCharArray();
                }

                synchronized (LongKeyCipher.LOCK) {
                    char[] buf = LongKeyCipher.transformArray(key, chars, capacity);

                    // The first four chars are the key block; the rest is xored with it
                    LongKeyCipher.index = 4;
                    while (LongKeyCipher.index < buf.length) {
                        LongKeyCipher.offset = LongKeyCipher.index - 4;
                        int pos = LongKeyCipher.index;
                        buf[pos] = (char) (buf[pos] ^ buf[pos % 4] ^ LongKeyCipher.offset * key);
                        LongKeyCipher.index++;
                    }
                    return new String(buf, 4, buf.length - 4);
                }
            }

            @Override
            public final void onReport() {
                SessionState sessionState = AdQualityConfig.getInstance().getSessionState();
                long sessionTime = sessionState.getSessionTime();
                if (sessionTime != 0) {
                    sessionTimeKnown = true;
                } else {
                    sessionTimeKnown = false;
                    sessionTime = sessionState.getCheckpointTime();
                    ErrorLogger.log(
                            decode("", View.MeasureSpec.getSize(0)).intern(),
                            decode("", TextUtils.indexOf("", '0', 0) + 1).intern(), null, false);
                }
                startTime = sessionState.getStartTime();
                checkpointTime = sessionState.getCheckpointTime();

                deltaFromStart = sessionTime - startTime;
                deltaFromCheckPoint = sessionTime - checkpointTime;
            }
        });
    }

    private void writeTimings(JSONObject payload) {
        long adjustedTime;
        String key;
        boolean sinceStart;
        try {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            key = decodeGrid((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 4,
                    (byte) ((android.os.Process.myPid() >> 22) + 66), "").intern();

            if (this.changedButtons != payload.optInt(key, 1) && isIntervalElapsed(payload)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                float minVolume = AudioTrack.getMinVolume();
                key = decodeGrid(4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66), "").intern();
                long value = payload.optLong(key);
                adjustedTime = value + this.deltaFromCheckPoint;
                key = decodeGrid(TextUtils.getOffsetAfter("", 0) + 3,
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 71), "").intern();
                payload.put(key, this.deltaFromCheckPoint);
                sinceStart = false;
            } else {
                key = decodeGrid(2 - ExpandableListView.getPackedPositionType(0L),
                        (byte) (97 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern();
                long value = payload.optLong(key);
                adjustedTime = value + this.deltaFromStart;
                int length = 3 - Color.blue(0);
                float pointLength = PointF.length(0.0F, 0.0F);
                key = decodeGrid(length, (byte) (103 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                        "").intern();
                payload.put(key, this.deltaFromStart);
                sinceStart = true;
            }

            payload.put(EventKeys.ADJUSTED_TIME, adjustedTime);

            if (!sessionTimeKnown) {
                key = decodeGrid(Color.rgb(0, 0, 0) + 16777219,
                        (byte) (104 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "").intern();
                payload.put(key, false);
            }
        } catch (JSONException ignored) {
            return;
        }

        writeElapsed(payload, sinceStart);
        writeCheckpoint(payload, sinceStart);
    }

    private void writeElapsed(JSONObject payload, boolean sinceStart) {

        try {
            char seed = (char) (7497 - TextUtils.lastIndexOf("", '0'));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            boolean hasElapsed = payload.has(decodeKeyed(seed, "", "",
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 767672022,
                    "").intern());

            if (hasElapsed) {
                long toWrite;
                if (sinceStart) {
                    toWrite = payload.optLong(decodeKeyed((char) (TextUtils.indexOf("", '0') + 57793), "", "",
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 73742770, "").intern())
                            + deltaFromStart;
                } else {
                    char checkpointSeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 7499);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    toWrite = payload.optLong(decodeKeyed(checkpointSeed, "", "",
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 767672024,
                            "").intern()) + deltaFromCheckPoint;
                }
                payload.put(decodeKeyed((char) (TextUtils.indexOf("", "", 0) + 7498), "", "",
                        -767672023 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "").intern(), toWrite);
            }
        } catch (JSONException ignored) {
        }

    }

    private boolean isIntervalElapsed(JSONObject payload) {
        long intervalFromStart = payload.optLong(decodeGrid(View.getDefaultSize(0, 0) + 3,
                (byte) (ImageFormat.getBitsPerPixel(0) + 67), "").intern())
                - payload.optLong(decodeGrid(1 - ExpandableListView.getPackedPositionChild(0L),
                (byte) (97 - TextUtils.lastIndexOf("", '0', 0, 0)), "").intern());
        // Session interval and payload interval agree within 10 ms
        return Math.abs(this.checkpointTime - this.startTime - intervalFromStart) <= 10L;
    }

    private void writeCheckpoint(JSONObject payload, boolean sinceStart) {
        String key;
        try {
            JSONObject detailsJson = payload.optJSONObject(decodeGrid(
                    9 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (byte) (74 - TextUtils.indexOf("", "", 0)), "").intern());
            if (detailsJson == null) {
                return;
            }

            Long adjustedCheckpoint = null;
            if (sinceStart) {
                long checkpoint = detailsJson.optLong(decodeKeyed(
                        (char) (59629 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "", "",
                        -1377500540 - TextUtils.indexOf("", "", 0, 0), "").intern());
                if (checkpoint > 0L) {
                    adjustedCheckpoint = checkpoint + deltaFromStart;
                }
            } else {
                char seed = (char) (19509 - Color.argb(0, 0, 0, 0));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long checkpoint = detailsJson.optLong(decodeKeyed(seed, "", "",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 234345903,
                        "").intern());
                if (checkpoint > 0L) {
                    adjustedCheckpoint = checkpoint + deltaFromCheckPoint;
                }
            }

            if (adjustedCheckpoint == null) {
                return;
            }

            float complexToFloat = TypedValue.complexToFloat(0);
            key = decodeKeyed((char) (19509 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                    "", "", -234345903 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern();

            detailsJson.put(key, adjustedCheckpoint);
        } catch (JSONException ignored) {
        }
    }

    final boolean report(JSONObject payload) {

        if (hasRequiredFields(payload) || this.sessionTimeKnown == null) {
            return false;
        }

        try {
            writeTimings(payload);
        } catch (Exception ignore) {
            String tag = decodeGrid((ViewConfiguration.getJumpTapTimeout() >> 16) + 21,
                    (byte) (52 - (ViewConfiguration.getJumpTapTimeout() >> 16)), "").intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorLogger.log(tag,
                    decodeKeyed((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            "", "", TextUtils.lastIndexOf("", '0', 0, 0) + 1679838077, "").intern(),
                    ignore, false);
            return false;
        }

        return true;
    }

    private static boolean hasRequiredFields(JSONObject payload) {
        int firstLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (!payload.has(decodeGrid(firstLength,
                (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 103), "").intern())
                && !payload.has(decodeGrid(3 - View.resolveSize(0, 0),
                (byte) (TextUtils.indexOf("", '0', 0) + 71), "").intern())) {
            return false;
        }

        return true;
    }

    // Decodes a string with a keystream derived from two rolling key blocks
    private static String decodeKeyed(char seed, String data, String counterKey, int increment, String stateKey) {
        char[] state = stateKey != null ? stateKey.toCharArray() : null;
        char[] counters = counterKey != null ? counterKey.toCharArray() : null;
        char[] input = data != null ? data.toCharArray() : null;
        synchronized (StreamCipher.LOCK) {
            char[] stateCopy = state.clone();
            char[] counterCopy = counters.clone();
            stateCopy[0] = (char) (seed ^ stateCopy[0]);
            counterCopy[2] += (char) increment;
            int length = input.length;
            char[] output = new char[length];
            StreamCipher.index = 0;
            while (StreamCipher.index < length) {
                int pos = StreamCipher.index;
                int next = (pos + 2) % 4;
                int target = (pos + 3) % 4;
                int product = stateCopy[pos % 4] * 32718;
                char carry = counterCopy[next];
                char value = (char) ((product + carry) % 65535);
                StreamCipher.current = value;
                counterCopy[target] = (char) ((stateCopy[target] * 32718 + carry) / 65535);
                stateCopy[target] = value;
                int outPos = StreamCipher.index;
                output[outPos] = (char) (value ^ input[outPos] ^ streamKeyLong ^ streamKeyInt ^ streamKeyChar);
                StreamCipher.index = outPos + 1;
            }
            return new String(output);
        }
    }

    // Decodes a string by substituting character pairs through a square table of gridSize columns
    private static String decodeGrid(int length, byte shift, String data) {
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (GridCipher.LOCK) {
            char[] table = gridChars;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                GridCipher.position = 0;
                while (GridCipher.position < length) {
                    GridCipher.first = input[GridCipher.position];
                    GridCipher.second = input[GridCipher.position + 1];
                    if (GridCipher.first == GridCipher.second) {
                        output[GridCipher.position] = (char) (GridCipher.first - shift);
                        output[GridCipher.position + 1] = (char) (GridCipher.second - shift);
                    } else {
                        GridCipher.firstRow = GridCipher.first / size;
                        GridCipher.firstColumn = GridCipher.first % size;
                        GridCipher.secondRow = GridCipher.second / size;
                        GridCipher.secondColumn = GridCipher.second % size;
                        if (GridCipher.firstColumn == GridCipher.secondColumn) {
                            GridCipher.firstRow = (GridCipher.firstRow + size - 1) % size;
                            GridCipher.secondRow = (GridCipher.secondRow + size - 1) % size;
                            int firstIndex = GridCipher.firstRow * size + GridCipher.firstColumn;
                            int secondIndex = GridCipher.secondRow * size + GridCipher.secondColumn;
                            int pos = GridCipher.position;
                            output[pos] = table[firstIndex];
                            output[pos + 1] = table[secondIndex];
                        } else if (GridCipher.firstRow == GridCipher.secondRow) {
                            GridCipher.firstColumn = (GridCipher.firstColumn + size - 1) % size;
                            GridCipher.secondColumn = (GridCipher.secondColumn + size - 1) % size;
                            int firstIndex = GridCipher.firstRow * size + GridCipher.firstColumn;
                            int secondIndex = GridCipher.secondRow * size + GridCipher.secondColumn;
                            int pos = GridCipher.position;
                            output[pos] = table[firstIndex];
                            output[pos + 1] = table[secondIndex];
                        } else {
                            int firstIndex = GridCipher.firstRow * size + GridCipher.secondColumn;
                            int secondIndex = GridCipher.secondRow * size + GridCipher.firstColumn;
                            int pos = GridCipher.position;
                            output[pos] = table[firstIndex];
                            output[pos + 1] = table[secondIndex];
                        }
                    }
                    GridCipher.position += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}
