package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventDispatcher {
    // Counters that drive the branch selection below.
    private static int seed;
    private static int seedOffset = 1;
    private static char[] encodedChars = {};
    private static int charKey = 155;
    private Set<AdEventHandler> handlers = new CopyOnWriteArraySet<>();
    private Set<String> sentKeys = new HashSet<>();
    private ISAdQualityAdListener listener;
    private EventManager eventSender;
    private Handler handler;

    public AdEventDispatcher(Handler handler, EventManager eventSender) {
        this.eventSender = eventSender;
        this.handler = handler;
    }

    // Decodes a string from the shared character table; params are offset, length, shift and rotation.
    private static String decodeString(String mask, boolean reverse, int[] params) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (CipherStateA.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    CipherStateA.index = 0;
                    char previous = '\u0000';
                    while (CipherStateA.index < length) {
                        if (maskBytes[CipherStateA.index] == 1) {
                            decoded[CipherStateA.index] = ((char) ((chars[CipherStateA.index] << 1) + 1 - previous));
                        } else {
                            decoded[CipherStateA.index] = ((char) ((chars[CipherStateA.index] << 1) - previous));
                        }

                        previous = decoded[CipherStateA.index];
                        ++CipherStateA.index;
                    }

                    chars = decoded;
                }

                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    CipherStateA.index = 0;
                    while (CipherStateA.index < length) {
                        reversed[CipherStateA.index] = chars[length - CipherStateA.index - 1];
                        ++CipherStateA.index;
                    }

                    chars = reversed;
                }

                if (shift > 0) {
                    CipherStateA.index = 0;
                    while (CipherStateA.index < length) {
                        chars[CipherStateA.index] -= params[2];
                        ++CipherStateA.index;
                    }
                }

                result = new String(chars);
            }

            return result;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    private static String decodeShifted(int length, String source, boolean reverse, int rotation, int offset) {
        char[] sourceChars = source != null ? source.toCharArray() : null;
        synchronized (EncodeState.lock) {
            char[] result = new char[length];
            EncodeState.index = 0;
            while (EncodeState.index < length) {
                EncodeState.charValue = sourceChars[EncodeState.index];
                result[EncodeState.index] = ((char) (EncodeState.charValue + offset));
                result[EncodeState.index] -= (charKey);
                ++EncodeState.index;
            }

            if (rotation > 0) {
                EncodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - EncodeState.rotation, EncodeState.rotation);
                System.arraycopy(copy, EncodeState.rotation, result, 0, length - EncodeState.rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];
                EncodeState.index = 0;
                while (EncodeState.index < length) {
                    reversed[EncodeState.index] = result[length - EncodeState.index - 1];
                    ++EncodeState.index;
                }

                result = reversed;
            }

            return new String(result);
        }
    }

    private static double getSamplingRate() {
        int first = seed + 47;
        seedOffset = first % 128;
        int firstParity = first % 2;
        if ((AdQualityConfig.getInstance().isEnabled() ? 1 : 0) != 1) {
            int second = seed + 123;
            seedOffset = second % 128;
            if ((second % 2 == 0 ? 1 : 0) != 1) {
                return 100.0;
            }

            try {
                int i = 14 / 0;
                return 100.0;
            } catch (Throwable e) {
                throw e;
            }
        }

        return AdQualityConfig.getInstance().getSamplingRate();
    }

    private void dispatchToHandlers(String eventName, JSONObject eventData) {
        Iterator<AdEventHandler> iterator = new HashSet<>(handlers).iterator();
        while ((iterator.hasNext() ? 69 : 86) != 86) {
            int first = seed + 79;
            seedOffset = first % 128;
            if (first % 2 != 0) {
                JSONObject result = iterator.next().handleEvent(eventName, eventData);
                if ((result != null ? 79 : 30) != 79) {
                    continue;
                }

                JsonUtils.merge(eventData, result);
                int second = seed + 35;
                seedOffset = second % 128;
                int secondParity = second % 2;
                continue;
            }

            iterator.next().handleEvent(eventName, eventData);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private void sendEvent(String eventName, JSONObject eventData) {
        this.dispatchToHandlers(eventName, eventData);
        JSONObject eventExtra = new JSONObject();
        try {
            eventExtra.put(EventKeys.adId, eventData.remove(EventKeys.adId));
            eventExtra.put(EventKeys.adExtra, eventData.remove(EventKeys.adExtra));
        } catch (JSONException ex) {
            // ignored
        }

        this.eventSender.dispatch(eventName, eventData, eventExtra);
        int first = seedOffset + 91;
        seed = first % 128;
        if ((first % 2 != 0 ? 31 : 29) != 31) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void sendStartEvent(JSONObject eventData) {
        int first = seedOffset + 111;
        seed = first % 128;
        int firstParity = first % 2;
        this.postEvent(decodeString("", false, new int[0]).intern(), eventData);
        int second = seedOffset + 79;
        seed = second % 128;
        if ((second % 2 != 0 ? 7 : 28) != 7) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void sendRequestEvent(JSONObject eventData) {
        int first = seed + 51;
        seedOffset = first % 128;
        int firstParity = first % 2;
        this.postEvent(decodeShifted(11 + TextUtils.lastIndexOf("", '0', 0, 0), "", false, Byte.SIZE + ImageFormat.getBitsPerPixel(0), 100 + 159 + Color.green(0)).intern(), eventData);
        int second = seedOffset + 123;
        seed = second % 128;
        int secondParity = second % 2;
    }

    public final void sendClickEvent(JSONObject eventData) {
        int first = seedOffset + 47;
        seed = first % 128;
        this.postEvent(((first % 2 != 0 ? 0 : 1) != 0 ? decodeString("", true, new int[0]) : decodeString("", false, new int[0])).intern(), eventData);
    }

    public final void sendErrorEvent(JSONObject eventData) {
        int first = seed + 101;
        seedOffset = first % 128;
        this.postEvent(((first % 2 == 0 ? 0 : 1) != 0 ? decodeString("", true, new int[0]) : decodeString("", true, new int[0])).intern(), eventData);
        int second = seed + 23;
        seedOffset = second % 128;
        if ((second % 2 != 0 ? 1 : 0) != 0) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void sendLoadEvent(JSONObject eventData) {
        int first = seedOffset + 57;
        seed = first % 128;
        int firstParity = first % 2;
        this.postEvent(decodeString("", true, new int[0]).intern(), eventData);
        int second = seed + 3;
        seedOffset = second % 128;
        int secondParity = second % 2;
    }

    public final void postEvent(String eventName, JSONObject eventData) {
        this.handler.post(new BaseTask() {
            @Override
            public final void run() {
                AdEventDispatcher.this.sendEvent(eventName, eventData);
            }
        });
        int first = seedOffset + 65;
        seed = first % 128;
        if ((first % 2 != 0 ? 38 : 62) != 38) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void notifyAdDisplayed(JSONObject eventData) {
        int first = seed + 105;
        seedOffset = first % 128;
        int firstParity = first % 2;
        int adType = eventData.optInt(EventKeys.adType);
        ISAdQualityAdListener currentListener = this.listener;
        if ((currentListener != null ? 94 : 3) == 94) {
            int second = seed + 95;
            seedOffset = second % 128;
            int secondParity = second % 2;
            currentListener.adDisplayed(eventData.optString(EventKeys.adId), ISAdQualityAdType.fromInt(adType));
            int third = seed + 105;
            seedOffset = third % 128;
            int thirdParity = third % 2;
        }
    }

    public final void trackAd(String action, String adId, String id, String networkName) {
        int first = seed + 81;
        seedOffset = first % 128;
        int firstParity = first % 2;
        int zero = 0;
        if ((firstParity == 0 ? 0 : 1) != 0) {
            this.trackAdEvent(action, adId, id, networkName, null, false);
        } else {
            this.trackAdEvent(action, adId, id, networkName, null, false);
        }

        int second = seedOffset + 99;
        seed = second % 128;
        if ((second % 2 != 0 ? 1 : zero) == 0) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void trackAdEvent(String action, String adId, String id, String networkName, JSONObject extra, boolean force) {
        synchronized (this.sentKeys) {
            String key = new StringBuilder().append(id).append(decodeString("", false, new int[0]).intern()).append(adId).toString();
            if ((this.sentKeys.contains(key)) && !force && !AdQualityConfig.getInstance().shouldResend()) {
                return;
            }

            this.sentKeys.add(key);
        }

        if ((Math.random() * 100.0) < AdEventDispatcher.getSamplingRate()) {
            JSONObject event = EventManager.createEvent(action, adId, id, networkName, extra);
            this.dispatchToHandlers(decodeString(null, true, new int[0]).intern(), event);
            this.eventSender.send(decodeString(null, true, new int[0]).intern(), event);
            return;
        }

        Logger.log(decodeString("", false, new int[0]).intern(), decodeShifted(49 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "", false, 20 - (ViewConfiguration.getWindowTouchSlop() >> 8), 250 + View.MeasureSpec.getMode(0)).intern());
    }

    public final void notifyAdClosed(JSONObject eventData) {
        int first = seedOffset + 109;
        seed = first % 128;
        if ((first % 2 != 0 ? 0 : 1) != 0) {
            ISAdQualityAdListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.adClosed(eventData.optString(EventKeys.adId), ISAdQualityAdType.fromInt(eventData.optInt(EventKeys.adType)));
                int second = seed + 29;
                seedOffset = second % 128;
                int secondParity = second % 2;
            }

            int third = seed + 29;
            seedOffset = third % 128;
            int thirdParity = third % 2;
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void addHandler(AdEventHandler eventHandler) {
        int first = seed + 107;
        seedOffset = first % 128;
        if ((first % 2 == 0 ? 0 : 1) != 0) {
            this.handlers.add(eventHandler);
            return;
        }

        this.handlers.add(eventHandler);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void sendConfigEvent(JSONObject eventData) {
        int first = seed + 31;
        seedOffset = first % 128;
        int length;
        int rotation;
        int offset;
        if ((first % 2 == 0 ? 1 : 0) != 0) {
            length = (ViewConfiguration.getKeyRepeatDelay() >>> 22) * 35;
            rotation = 98 >> TextUtils.indexOf("", 'N');
            offset = Color.red(0) + 18928;
        } else {
            length = 11 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
            rotation = 10 + TextUtils.indexOf("", '0');
            offset = 260 - Color.red(0);
        }

        this.postEvent(decodeShifted(length, "", true, rotation, offset).intern(), eventData);
    }

    public final void setAdListener(ISAdQualityAdListener adListener) {
        int current = seedOffset;
        int first = current + 17;
        seed = first % 128;
        int firstParity = first % 2;
        this.listener = adListener;
        int second = current + 27;
        seed = second % 128;
        if ((second % 2 != 0 ? 0 : 1) != 0) {
            return;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void sendViewEvent(JSONObject eventData) {
        int first = seed + 3;
        seedOffset = first % 128;
        this.postEvent(((first % 2 == 0 ? 1 : 0) != 1 ? decodeString("", true, new int[0]) : decodeString("", false, new int[0])).intern(), eventData);
        int second = seedOffset + 69;
        seed = second % 128;
        int secondParity = second % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
