/*
 * Registers named lookups over ad SDK model objects and resolves class names to ad SDK classes for
 * a RegistryBase subclass. getFunctions builds a map from decoded names to Function objects; each
 * Function casts the first call argument and reads one property through a package-level accessor
 * that delegates to a private getter. classForName matches a name first by hash code and then by
 * exact equality with a decoded string, then maps the resulting slot to a class. Names are
 * produced at runtime by two decoders that read static character tables under the locks of
 * CipherStateA and CipherStateB. getKey asks a ValueProvider from ServiceLocator for a key, and
 * extractName splits that key.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.VungleAds;
import com.vungle.ads.a1_2;
import com.vungle.ads.c1_2;
import com.vungle.ads.e2_2;
import com.vungle.ads.g2_2;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.p0_2;
import com.vungle.ads.q0_2;
import com.vungle.ads.v0_2;
import com.vungle.ads.x0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps its decoding inputs and step counters in static fields, so every instance shares them; the
 * constructor only hands its string to RegistryBase.
 */
public final class ClassResolver extends RegistryBase {
    /**
     * Multiplied by the character position in decodeChars and XORed into each output char; only
     * the low 16 bits of the combined value survive the cast to char.
     */
    private static long mixKey = -7305054426632492455L;
    /**
     * Source for decodeChars; a call reads length chars starting at offset, so offset plus length
     * must not exceed its size or the read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] charTableB = {};
    /**
     * Shared step value that many methods advance by a constant and reduce modulo 128, alternating
     * with index; both are plain statics with no locking, so concurrent callers interleave their
     * updates.
     */
    private static int counter;
    /**
     * Source for decodeString, read from params[0] for params[1] chars, with the same bounds rule
     * as charTableB.
     */
    private static char[] charTableA = {};
    /**
     * Paired with counter as the second half of the step state; each update stores a value in
     * 0..127.
     */
    private static int index = 1;

    /**
     * Passes the string straight to RegistryBase; nothing here is computed per instance.
     */
    public ClassResolver(String str) {
        super(str);
    }

    /**
     * Package-level entry used by a registered Function; on the path that returns, the value is
     * the reference ID obtained by referenceIdOf.
     */
    static String accessReferenceIdOf(com.vungle.ads.internal.model.k_2 placement) {
        int i = counter + 9;
        index = i % 128;
        if (i % 2 != 0) {
            return referenceIdOf(placement);
        }
        referenceIdOf(placement);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Package-level entry used by a registered Function; on the path that returns, the f_2 value
     * comes from templateSettingsOf.
     */
    static com.vungle.ads.internal.model.b_2.f_2 accessTemplateSettingsOf(com.vungle.ads.internal.model.b_2.b_3 adUnit) {
        int i = counter + 99;
        index = i % 128;
        if (i % 2 != 0) {
            return templateSettingsOf(adUnit);
        }
        templateSettingsOf(adUnit);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads getReferenceId() once, updates the step values and returns the string unchanged; a
     * null argument throws NullPointerException after index has already been updated.
     */
    private static String referenceIdOf(com.vungle.ads.internal.model.k_2 placement) {
        int i = counter + 11;
        index = i % 128;
        boolean z = i % 2 == 0;
        String referenceId = placement.getReferenceId();
        if (z) {
            try {
                int i2 = 92 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = index + 123;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return referenceId;
    }

    // Decodes a slice of the first character table, described by start, length, shift and rotation.
    private static String decodeString(String input, boolean reverse, int[] params) {
        try {
            // The input string only contributes its byte array, which switches on the bit-folding
            // pass below; a null input skips that pass. Any exception from the encoding lookup or
            // the later steps leaves through the catch below via sneakyThrow.
            byte[] bytes = (byte[]) (input != null ? input.getBytes("") : input);
            // The loops below use the static CipherStateA.counter as their index, so the lock
            // keeps two threads from advancing the same counter; the lock is held for the whole
            // decode.
            synchronized (CipherStateA.lock) {
                // params must hold at least four ints: start, length, shift and rotation; a
                // shorter array throws ArrayIndexOutOfBoundsException, which the catch rethrows.
                int start = params[0];
                int len = params[1];
                int shift = params[2];
                int rot = params[3];
                char[] srcArray = charTableA;
                char[] chars = new char[len];
                // Works on a copy, so the passes below never modify charTableA itself.
                System.arraycopy(srcArray, start, chars, 0, len);
                if (bytes != null) {
                    char[] tmpArray = new char[len];
                    CipherStateA.counter = 0;
                    char chr = 0;
                    // Each output char is twice the table char, plus one when the input byte is 1,
                    // minus the previous output char. Example: table chars 3 and 5 with bytes 1
                    // and 0 give 3*2+1-0 = 7, then 5*2-7 = 3. The byte array must be at least len
                    // long.
                    while (CipherStateA.counter < len) {
                        if (bytes[CipherStateA.counter] == 1) {
                            tmpArray[CipherStateA.counter] = (char) ((chars[CipherStateA.counter] << 1) + 1 - chr);
                        } else {
                            tmpArray[CipherStateA.counter] = (char) ((chars[CipherStateA.counter] << 1) - chr);
                        }
                        chr = tmpArray[CipherStateA.counter];
                        CipherStateA.counter++;
                    }
                    chars = tmpArray;
                }
                // Rotates left by rot positions: with len 5 and rot 2, abcde becomes cdeab, the
                // first rot chars moving to the end. rot must not exceed len.
                if (rot > 0) {
                    char[] tempArray = new char[len];
                    System.arraycopy(chars, 0, tempArray, 0, len);
                    System.arraycopy(tempArray, 0, chars, len - rot, rot);
                    System.arraycopy(tempArray, rot, chars, 0, len - rot);
                }
                // Reversal runs after rotation, so the order of passes matters: abcde rotated by 2
                // and then reversed yields baedc.
                if (reverse) {
                    char[] tempArray = new char[len];
                    CipherStateA.counter = 0;
                    while (CipherStateA.counter < len) {
                        tempArray[CipherStateA.counter] = chars[(len - CipherStateA.counter) - 1];
                        CipherStateA.counter++;
                    }
                    chars = tempArray;
                }
                // Subtracts the shift from every char as the last step; a shift of zero or less
                // skips this pass, so a negative shift is never applied.
                if (shift > 0) {
                    CipherStateA.counter = 0;
                    while (CipherStateA.counter < len) {
                        chars[CipherStateA.counter] = (char) (chars[CipherStateA.counter] - params[2]);
                        CipherStateA.counter++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable th) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    /**
     * Calls adUnit() on the b_2 argument and, on the returning path, hands that object to
     * accessAdUnitOf; the step values change twice along the way.
     */
    private static com.vungle.ads.internal.model.b_2.b_3 adUnitOf(com.vungle.ads.internal.model.b_2 ad) {
        int i = counter + 35;
        index = i % 128;
        boolean flag = i % 2 == 0;
        com.vungle.ads.internal.model.b_2.b_3 adUnit = ad.adUnit();
        if (flag) {
            try {
                int i2 = 5 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = counter + 71;
        index = i2 % 128;
        if (i2 % 2 != 0) {
            return adUnit;
        }
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Reads getCampaign() from the b_3 argument; the value reaches the registered Function through
     * accessCampaignOf.
     */
    private static String campaignOf(com.vungle.ads.internal.model.b_2.b_3 adUnit) {
        int i = index + 83;
        counter = i % 128;
        int i1 = i % 2;
        String campaign = adUnit.getCampaign();
        int i2 = counter + 31;
        index = i2 % 128;
        if (i2 % 2 != 0) {
            return campaign;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Wrapper over rewardedVideoOf for a registered Function; on the returning path it advances
     * index once more after the read.
     */
    static boolean accessRewardedVideoOf(com.vungle.ads.internal.model.k_2 placement) {
        int i = counter + 87;
        index = i % 128;
        if (i % 2 != 0) {
            boolean rewardedVideo = rewardedVideoOf(placement);
            int i1 = counter + 43;
            index = i1 % 128;
            int i2 = i1 % 2;
            return rewardedVideo;
        }
        rewardedVideoOf(placement);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Delegates to adUnitOf and returns its result directly, with no branch of its own.
     */
    static com.vungle.ads.internal.model.b_2.b_3 accessAdUnitOf(com.vungle.ads.internal.model.b_2 ad) {
        int i = counter + 107;
        index = i % 128;
        int i1 = i % 2;
        com.vungle.ads.internal.model.b_2.b_3 adUnit = adUnitOf(ad);
        int i2 = index + 75;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return adUnit;
    }

    /**
     * Reads getTemplateSettings() from the b_3 argument; the value reaches callers through
     * accessTemplateSettingsOf.
     */
    private static com.vungle.ads.internal.model.b_2.f_2 templateSettingsOf(com.vungle.ads.internal.model.b_2.b_3 adUnit) {
        int i = index + 49;
        counter = i % 128;
        if (i % 2 == 0) {
            com.vungle.ads.internal.model.b_2.f_2 templateSettings = adUnit.getTemplateSettings();
            int i1 = index + 115;
            counter = i1 % 128;
            int i2 = i1 % 2;
            return templateSettings;
        }
        adUnit.getTemplateSettings();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads getUrl() from the c_2 argument for accessUrlOf.
     */
    private static String urlOf(com.vungle.ads.internal.model.b_2.c_2 source) {
        int i = index + 51;
        counter = i % 128;
        if (i % 2 == 0) {
            return source.getUrl();
        }
        source.getUrl();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads getAppId() from the d_2 argument and returns it on every path; a null argument throws
     * NullPointerException after counter has been updated.
     */
    private static String appIdOf(com.vungle.ads.internal.model.d_2 appInfo) {
        int i = index + 25;
        counter = i % 128;
        int i1 = i % 2;
        String appId = appInfo.getAppId();
        int i2 = counter + 73;
        index = i2 % 128;
        int i3 = i2 % 2;
        return appId;
    }

    /**
     * Delegates to campaignOf, then updates counter from index; the string is returned unchanged.
     */
    static String accessCampaignOf(com.vungle.ads.internal.model.b_2.b_3 adUnit) {
        int i = index + 125;
        counter = i % 128;
        int i1 = i % 2;
        String campaign = campaignOf(adUnit);
        int i2 = index + 85;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return campaign;
    }

    /**
     * Delegates to urlOf and returns its string unchanged.
     */
    static String accessUrlOf(com.vungle.ads.internal.model.b_2.c_2 source) {
        int i = counter + 63;
        index = i % 128;
        int i1 = i % 2;
        String url = urlOf(source);
        int i2 = index + 3;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return url;
    }

    /**
     * Reads isRewardedVideo() from the k_2 argument for accessRewardedVideoOf.
     */
    private static boolean rewardedVideoOf(com.vungle.ads.internal.model.k_2 placement) {
        int i = counter + 49;
        index = i % 128;
        if (i % 2 != 0) {
            return placement.isRewardedVideo();
        }
        placement.isRewardedVideo();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // XOR-decodes a slice of the second character table with the seed and a position-dependent key.
    private static String decodeChars(char seed, int length, int offset) {
        // The loop index is the static CipherStateB.position, so the lock keeps concurrent decodes
        // from sharing one position.
        synchronized (CipherStateB.lock) {
            char[] output = new char[length];
            CipherStateB.position = 0;
            while (CipherStateB.position < length) {
                // The position times mixKey is a long, so the XOR is done in long and the cast
                // keeps its low 16 bits. At position 0 that term is zero, so the first char is
                // only the table char XOR the seed. A length of zero returns an empty string
                // without reading the table.
                output[CipherStateB.position] = (char) (charTableB[offset + CipherStateB.position] ^ CipherStateB.position * mixKey ^ seed);
                CipherStateB.position++;
            }
            return new String(output);
        }
    }

    /**
     * Wrapper over appIdOf for a registered Function; the string is returned as read.
     */
    static String accessAppIdOf(com.vungle.ads.internal.model.d_2 appInfo) {
        int i = counter + 33;
        index = i % 128;
        boolean z = i % 2 == 0;
        String appId = appIdOf(appInfo);
        if (z) {
            try {
                int i2 = 74 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return appId;
    }

    /**
     * Builds a new HashMap on each call, so each caller gets its own map. Each key is a decoded,
     * interned string, and each value is a Function that reads one property of the first list
     * element. An empty list makes list.get(0) throw IndexOutOfBoundsException, and an element of
     * another type causes a ClassCastException.
     */
    @Override
    final Map<String, Function> getFunctions() {
        Map<String, Function> functions = new HashMap<>();
        // The seed, length and offset for each decodeChars key come from expressions over platform
        // calls; every sign test collapses its value to -1, 0 or 1 before the arithmetic.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        functions.put(decodeChars((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                Color.rgb(0, 0, 0) + 16777225, 217 - TextUtils.getOffsetBefore("", 0)).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Goes through the package-level accessor, which returns the b_3 object from
                // adUnit().
                return ClassResolver.accessAdUnitOf((com.vungle.ads.internal.model.b_2) list.get(0));
            }
        });
        float length = PointF.length(0.0F, 0.0F);
        float length1 = PointF.length(0.0F, 0.0F);
        functions.put(decodeChars((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 44276),
                8 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1), View.resolveSize(0, 0) + 226).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Returns the app ID string of the d_2 argument.
                return ClassResolver.accessAppIdOf((com.vungle.ads.internal.model.d_2) list.get(0));
            }
        });
        // This key and the next two come from decodeString instead of decodeChars, so they depend
        // on charTableA rather than charTableB.
        functions.put(decodeString("", true, new int[0]).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Returns the URL string of the c_2 argument.
                return ClassResolver.accessUrlOf((com.vungle.ads.internal.model.b_2.c_2) list.get(0));
            }
        });
        functions.put(decodeString("", true, new int[0]).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Returns the campaign string of the b_3 argument.
                return ClassResolver.accessCampaignOf((com.vungle.ads.internal.model.b_2.b_3) list.get(0));
            }
        });
        functions.put(decodeString("", false, new int[0]).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Returns the reference ID of the k_2 argument.
                return ClassResolver.accessReferenceIdOf((com.vungle.ads.internal.model.k_2) list.get(0));
            }
        });
        // The fade duration is shifted right by 16 bits and cast to char, so only bits 16 to 31 of
        // that int reach the decoder as the seed.
        char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        functions.put(decodeChars(seed, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18,
                TextUtils.getOffsetBefore("", 0) + 234).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // Returns the f_2 object from the b_3 argument's template settings getter.
                return ClassResolver.accessTemplateSettingsOf((com.vungle.ads.internal.model.b_2.b_3) list.get(0));
            }
        });
        functions.put(decodeChars((char) (16303 - MotionEvent.axisFromString("")), 15 - (android.os.Process.myPid() >> 22),
                253 - TextUtils.getOffsetBefore("", 0)).intern(), new Function() {
            @Override
            public final Object call(List<Object> list, JsCallArgs jsCallArgs) {
                // The boolean result is autoboxed to Boolean because Function returns Object.
                return ClassResolver.accessRewardedVideoOf((com.vungle.ads.internal.model.k_2) list.get(0));
            }
        });
        // On the returning path the caller receives the map built above with at most seven
        // entries; if two keys decode to the same string, the later put replaces the earlier
        // Function.
        int i = counter + 5;
        index = i % 128;
        if (i % 2 != 0) {
            return functions;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Derives the name from the key returned by getKey by splitting it on a decoded separator and
     * taking one piece. Which piece is taken depends on the parity of the shared step value. Any
     * throwable while reading or splitting the key, such as a null key or too few pieces for the
     * chosen index, makes the method return null.
     */
    @Override
    final String extractName() {
        int i = index + 75;
        counter = i % 128;
        boolean odd = i % 2 != 0;
        String name;
        try {
            name = odd ? getKey().split(decodeString("", false, new int[0]).intern())[1]
                    : getKey().split(decodeString("", true, new int[0]).intern())[0];
        } catch (Throwable th) {
            return null;
        }
        int i2 = counter + 57;
        index = i2 % 128;
        if (i2 % 2 != 0) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Picks a slot by the name's hash, confirms it with an exact match, then maps the slot to a class.
    @Override
    final Class classForName(String className) {
        // A null className throws NullPointerException here, before any lookup. The hash only
        // narrows the choice, and the equals check in each case guards against other strings with
        // the same hash, so a colliding name gets slot -1 and a null result.
        int hashCode = className.hashCode();
        // The starting value 1 only matters for the 989853769 case, which sets slot to -1 on a
        // mismatch and otherwise leaves it at 1; a match there therefore maps to AdActivity.class,
        // the same class as slot 0.
        int slot = 1;
        switch (hashCode) {
            case -1836618638:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    slot = 0;
                } else {
                    slot = -1;
                }
                break;
            case -1791176561:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    slot = 6;
                } else {
                    slot = -1;
                }
                break;
            case -1560947009:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    slot = 10;
                } else {
                    slot = -1;
                }
                break;
            case -1494265129:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    // The step update in this branch does not change which slot is chosen.
                    int i = counter + 83;
                    index = i % 128;
                    int i2 = i % 2;
                    slot = 24;
                } else {
                    slot = -1;
                }
                break;
            case -1435839138:
                // The decoder arguments are built from ViewConfiguration values shifted right by
                // 16 bits, so only their high bits affect the seed, length and offset.
                if (className.equals(decodeChars((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        12 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        113 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    slot = 15;
                } else {
                    slot = -1;
                }
                break;
            case -1179107681: {
                char seed = (char) (55504 - TextUtils.indexOf("", '0', 0));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // The length term compares the thread CPU time with -1 rather than 0, so its sign
                // test yields -1, 0 or 1 around that value.
                if (className.equals(decodeChars(seed,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 8,
                        View.combineMeasuredStates(0, 0) + 178).intern())) {
                    slot = 25;
                } else {
                    slot = -1;
                }
                break;
            }
            case -609786639:
                // The offset subtracts the value from Process.getThreadPriority(0) plus 20,
                // shifted right by 6 bits.
                if (className.equals(decodeChars((char) (7394 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        ImageFormat.getBitsPerPixel(0) + 11,
                        154 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    slot = 21;
                } else {
                    slot = -1;
                }
                break;
            case -498709917:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    slot = 18;
                } else {
                    slot = -1;
                }
                break;
            case -498060603: {
                float minVolume = AudioTrack.getMinVolume();
                // The sign of AudioTrack.getMinVolume() becomes the seed, so a negative volume
                // would turn into char 65535 through the cast.
                char seed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 9;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeChars(seed, length,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 144).intern())) {
                    slot = 20;
                } else {
                    slot = -1;
                }
                break;
            }
            case -486531311:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    slot = 19;
                } else {
                    slot = -1;
                }
                break;
            case -393802555:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    slot = 22;
                } else {
                    slot = -1;
                }
                break;
            case -43797322:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    slot = 14;
                } else {
                    slot = -1;
                }
                break;
            case 307971376:
                if (className.equals(decodeChars((char) TextUtils.getTrimmedLength(""), 11 - TextUtils.indexOf("", '0', 0, 0),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 65).intern())) {
                    slot = 8;
                } else {
                    slot = -1;
                }
                break;
            case 320151695:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    int i = counter + 57;
                    index = i % 128;
                    int i2 = i % 2;
                    slot = 17;
                } else {
                    slot = -1;
                }
                break;
            case 324239304: {
                char seed = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20164);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeChars(seed, 15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        82 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    slot = 12;
                } else {
                    slot = -1;
                }
                break;
            }
            case 389759008:
                // This is the only lookup that passes a null input to decodeString, so its
                // bit-folding pass is skipped and only the rotation, reversal and shift passes
                // apply.
                if (className.equals(decodeString(null, true, new int[0]).intern())) {
                    int i = index + 51;
                    counter = i % 128;
                    int i2 = i % 2;
                    slot = 3;
                } else {
                    slot = -1;
                }
                break;
            case 484680813: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeChars((char) (-1
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        50 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    int i = counter + 59;
                    index = i % 128;
                    int i2 = i % 2;
                    slot = 2;
                } else {
                    slot = -1;
                }
                break;
            }
            case 870529955:
                if (className.equals(decodeChars((char) View.MeasureSpec.getSize(0), 6 - TextUtils.indexOf("", '0', 0, 0),
                        KeyEvent.normalizeMetaState(0) + 58).intern())) {
                    int i = index + 29;
                    counter = i % 128;
                    int i2 = i % 2;
                    slot = 5;
                } else {
                    slot = -1;
                }
                break;
            case 961844241:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    slot = 9;
                } else {
                    slot = -1;
                }
                break;
            case 989853769: {
                char seed = (char) TextUtils.indexOf("", "", 0);
                float maxVolume = AudioTrack.getMaxVolume();
                // Casting the modifier meta state mask to byte keeps only its low 8 bits,
                // sign-extended, before it is subtracted from the offset.
                if (!className.equals(decodeChars(seed, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36,
                        13 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    slot = -1;
                }
                break;
            }
            case 1205766784: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Two separate elapsedRealtime readings feed the seed and the offset, and each is
                // reduced to its sign first.
                char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                int length = 13 - TextUtils.indexOf("", '0', 0);
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                if (className.equals(decodeChars(seed, length,
                        (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 163).intern())) {
                    slot = 23;
                } else {
                    slot = -1;
                }
                break;
            }
            case 1208038126: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char seed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 15;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeChars(seed, length,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 201).intern())) {
                    int i = index + 101;
                    counter = i % 128;
                    int i2 = i % 2;
                    slot = 27;
                } else {
                    slot = -1;
                }
                break;
            }
            case 1442693170: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char seed = (char) (46713 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                int length = TextUtils.indexOf("", "") + 20;
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decodeChars(seed, length,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 124).intern())) {
                    slot = 16;
                } else {
                    slot = -1;
                }
                break;
            }
            case 1505622627:
                if (className.equals(decodeString("", true, new int[0]).intern())) {
                    slot = 7;
                } else {
                    slot = -1;
                }
                break;
            case 1839869899:
                if (className.equals(decodeString("", false, new int[0]).intern())) {
                    int i = index + 113;
                    counter = i % 128;
                    int i2 = i % 2;
                    slot = 4;
                } else {
                    slot = -1;
                }
                break;
            case 1853648591:
                if (className.equals(decodeChars((char) (View.resolveSize(0, 0) + 53359), 16 - (ViewConfiguration.getTapTimeout() >> 16),
                        96 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    slot = 13;
                } else {
                    slot = -1;
                }
                break;
            case 1930966324: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char seed = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                int length = Color.argb(0, 0, 0, 0) + 15;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeChars(seed, length,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 186).intern())) {
                    slot = 26;
                } else {
                    slot = -1;
                }
                break;
            }
            case 1982630644:
                if (className.equals(decodeChars((char) (TextUtils.indexOf("", "") + 63732),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 77).intern())) {
                    slot = 11;
                } else {
                    slot = -1;
                }
                break;
            default:
                slot = -1;
                break;
        }
        // Maps each confirmed slot to a class. Slots 0 and 1 share AdActivity, 9 and 10 share d_2,
        // and 23 and 24 share VungleActivity, so different names can resolve to the same class.
        // Slot -1 and any unlisted value fall to default and return null.
        switch (slot) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return com.vungle.ads.internal.model.a_2.class;
            case 3:
                return com.vungle.ads.internal.a_2.class;
            case 4:
                return com.vungle.ads.internal.model.b_2.class;
            case 5:
                return com.vungle.ads.internal.model.d_2.class;
            case 6:
                return com.vungle.ads.y_2.class;
            case 7:
                return com.vungle.ads.a0_2.class;
            case 8:
                return com.vungle.ads.b0_2.class;
            case 9:
            case 10:
                return com.vungle.ads.d0_2.class;
            case 11:
                return com.vungle.ads.g0_2.class;
            case 12:
                return com.vungle.ads.h0_2.class;
            case 13:
                return p0_2.class;
            case 14:
                return com.vungle.ads.internal.model.b_2.c_2.class;
            case 15:
                return v0_2.class;
            case 16:
                return x0_2.class;
            case 17:
                return a1_2.class;
            case 18:
                return c1_2.class;
            case 19:
                return com.vungle.ads.internal.presenter.j_2.class;
            case 20:
                return com.vungle.ads.internal.model.k_2.class;
            case 21:
                return e2_2.class;
            case 22:
                return g2_2.class;
            case 23:
            case 24:
                return VungleActivity.class;
            case 25:
                return VungleAds.class;
            case 26:
                return com.vungle.ads.internal.network.k_2.class;
            case 27:
                return com.vungle.ads.internal.ui.g_2.class;
            default:
                return null;
        }
    }

    /**
     * Fetches the provider from the ServiceLocator singleton and asks it to resolve a decoded name
     * against q0_2.class; the resolved string is the key that extractName splits. Both branches do
     * the same lookup and differ only in how the name is decoded. Any throwable from the locator,
     * the decoder or the provider makes the method return null.
     */
    @Override
    public final String getKey() {
        int i = counter + 61;
        index = i % 128;
        boolean even = i % 2 == 0;
        String resolve;
        try {
            ValueProvider provider;
            String name;
            if (even) {
                provider = ServiceLocator.getInstance().getProvider();
                char seed = (char) (15728 << TextUtils.getCapsMode("", 1, 1));
                // The length is the key-repeat timeout modulo 117, times 4, so it stays between 0
                // and 464 for a non-negative timeout.
                int length = ViewConfiguration.getKeyRepeatTimeout() % 117 * 4;
                float pointLength = PointF.length(2.0F, 2.0F);
                // PointF.length never returns a negative value, so this offset is 0 or 1.
                name = decodeChars(seed, length, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            } else {
                provider = ServiceLocator.getInstance().getProvider();
                char seed = (char) (TextUtils.getCapsMode("", 0, 0) + 3948);
                int length = 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                float pointLength = PointF.length(0.0F, 0.0F);
                name = decodeChars(seed, length, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            }
            // The name is interned before the lookup, and q0_2.class is the type the provider
            // resolves against.
            resolve = provider.resolve(q0_2.class, name.intern());
        } catch (Throwable th) {
            return null;
        }
        int i2 = counter + 109;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int i3 = 99 / 0;
                return resolve;
            } catch (Throwable th) {
                throw th;
            }
        }
        return resolve;
    }

    /**
     * Casts the throwable to the generic type T, which erasure leaves unchecked, so checked
     * exceptions pass through without a throws clause at the call site. The RuntimeException
     * return type lets callers write throw sneakyThrow(th), so flow analysis sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
