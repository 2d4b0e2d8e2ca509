/*
 * Keeps five string lists, two optional CodedValue slots and one JSONObject per instance, and
 * exposes them to script callers through invoke. invoke turns a method name into an action number
 * and dispatches to a private getter, adder or setter. The adders pass each string through
 * addUnique, so the lists drop nulls, empty strings and repeats. The string setters write single
 * values into the json field, and buildJson merges all of this state into a fresh JSONObject. The
 * static cursorA and cursorB counters are shared by every instance and are rewritten by most
 * methods.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeImpl extends JsBridgeBase implements JsBridge {
    /**
     * XORed, together with maskInt and keyChar, into every character that decryptString produces.
     */
    private static long maskLong;
    private static int maskInt;
    /**
     * Last term of decryptString's per-character XOR. Changing it changes every decrypted name, so
     * invoke's equals checks would stop matching the same input names.
     */
    private static char keyChar = '\u0884';
    /**
     * Added to decodeString's index argument to address byteTable or shortTable. invoke passes
     * indexes close to its negation: index -1868513038 addresses slot 0 and -1868513027 addresses
     * slot 11.
     */
    private static int offsetBase = 1868513038;
    /**
     * Added to decodeString's length argument to get the character count, so a length of -98 gives
     * 12 characters and -93 gives 17. A sum of exactly -1, which comes from a length of -111,
     * makes the count come from the table instead.
     */
    private static int offsetAdd = 110;
    /**
     * Added to decodeString's seed argument to form the first output character, before any table
     * entry is read.
     */
    private static int xorBase = 655757893;
    /**
     * Fallback table for decodeString, read only when byteTable is null. Its entries are summed
     * with delta as shorts instead of bytes.
     */
    private static short[] shortTable;
    /**
     * Shared static counters that stay in 0..127. Most methods set one of them to the other plus
     * an odd constant modulo 128, and the parity of that sum picks between two code paths. Being
     * static, one pair is updated by every instance and every thread.
     */
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * decodeString checks this table first, and while it is non-null takes the byte path, where
     * each entry plus delta wraps to a signed byte.
     */
    private static byte[] byteTable = {};
    /**
     * Optional coded value, set through setPrimary. buildJson stores its getValue() under
     * JsonKeys.PRIMARY, and invoke action 5 returns that value.
     */
    private CodedValue primary;
    /**
     * Optional coded value, set through setSecondary. buildJson stores its getValue() under
     * JsonKeys.SECONDARY, and invoke action 6 returns it.
     */
    private CodedValue secondary;
    /**
     * The adders grow these five lists only through addUnique, so their contents stay in insertion
     * order with no null, empty or repeated strings. The list getters hand out these same objects,
     * so changes made through them reach buildJson and hasAnyEntries.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private final List<String> extras = new ArrayList<>();
    /**
     * Free-form object kept apart from the lists. The single-string setters write into it under
     * JsonKeys entries, setJson replaces it, and buildJson emits its text form under JsonKeys.DATA
     * when it has entries.
     */
    private JSONObject json = new JSONObject();

    // Decodes an encoded string with a rolling two-part key.
    private static String decryptString(char seed, String data, String keyB, int shift, String keyA) {
        // keyA, keyB and data become char arrays. None of the three may be null, since the clones
        // and the length read below dereference them. Both keys need at least four characters,
        // because the loop indexes them modulo 4.
        char[] keyAChars = (char[]) (keyA != null ? keyA.toCharArray() : keyA);
        char[] keyBChars = (char[]) (keyB != null ? keyB.toCharArray() : keyB);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        // The lock serializes calls because the loop index and the last generated char live in
        // static fields of DecodeLock, not in locals.
        synchronized (DecodeLock.LOCK) {
            // Working copies are needed because the loop overwrites entries of both state arrays;
            // each call therefore starts from the unmodified keys.
            char[] stateA = (char[]) keyAChars.clone();
            char[] stateB = (char[]) keyBChars.clone();
            // The seed alters the first character of keyA and the shift is added to the third
            // character of keyB. One key pair therefore yields different output for each (seed,
            // shift) pair.
            stateA[0] = (char) (seed ^ stateA[0]);
            stateB[2] += (char) shift;
            int length = dataChars.length;
            char[] output = new char[length];
            // The shared index restarts at zero on every call. Reusing it works only because the
            // lock is held until the result is returned.
            DecodeLock.index = 0;
            while (true) {
                int index = DecodeLock.index;
                if (index >= length) {
                    // The loop ends when the shared index reaches the data length, giving exactly
                    // one output char per input char. Empty data yields an empty string.
                    return new String(output);
                }
                // For position i, the generator multiplies stateA[i % 4] by 32718, adds stateB[(i
                // + 2) % 4] and reduces modulo 65535. For example, stateA[0] = 2 and stateB[2] =
                // 10 give 65446. A char is at most 65535, so the largest sum is about 2.144
                // billion and the int arithmetic cannot overflow.
                int second = (index + 2) % 4;
                int third = (index + 3) % 4;
                int product = stateA[index % 4] * 32718;
                char mix = stateB[second];
                char next = (char) ((product + mix) % 65535);
                DecodeLock.current = next;
                // For j = (i + 3) % 4, the carry (stateA[j] * 32718 + mix) / 65535 is stored in
                // stateB before stateA[j] is overwritten. The carry therefore uses the old
                // stateA[j], and swapping these two lines would change every later character.
                stateB[third] = (char) ((stateA[third] * 32718 + mix) / 65535);
                stateA[third] = next;
                int position = DecodeLock.index;
                // Each output char is the generated value XOR the input char XOR the three mask
                // fields, truncated to 16 bits. Running the same keys, seed and shift over the
                // output restores the input.
                output[position] = (char) (int) (next ^ dataChars[position] ^ maskLong ^ maskInt ^ keyChar);
                DecodeLock.index = position + 1;
            }
        }
    }

    /**
     * Returns the tags field itself rather than a copy. Strings a caller adds to it skip
     * addUnique's filtering but still appear in buildJson. invoke action 4 returns this list.
     */
    private List<String> getTags() {
        int cursor = cursorB;
        int step = cursor + 121;
        cursorA = step % 128;
        int parity = step % 2;
        List<String> tags = this.tags;
        int next = cursor + 79;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return tags;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Appends one label through addUnique. A null or empty string, or one already in labels,
     * leaves the list unchanged.
     */
    private void addLabel(String str) {
        int step = cursorB + 107;
        cursorA = step % 128;
        int parity = step % 2;
        addUnique(str, labels);
        int next = cursorA + 69;
        cursorB = next % 128;
        if ((next % 2 == 0 ? 23 : 43) != 23) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges every string of the given list into names in order, dropping empties and repeats. A
     * null list adds nothing.
     */
    private void addAllNames(List<String> list) {
        int step = cursorA + 21;
        cursorB = step % 128;
        int parity = step % 2;
        addAllUnique(list, names);
        int next = cursorB + 99;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 22 : 85) != 22) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Passes each element of list to addUnique in iteration order, so the target keeps its order
     * and only gains new values. For example, merging [a, "", a, b] into [b] yields [b, a]. Every
     * element must be a String, since the iterator's values are handed on as Strings.
     */
    private static void addAllUnique(List<String> list, List<String> list2) {
        int step = cursorA + 19;
        cursorB = step % 128;
        int parity = step % 2;
        if ((parity == 0 ? 1 : 0) == 0) {
            if ((list != null ? 0 : 1) == 0) {
                Iterator<String> iterator = list.iterator();
                while ((iterator.hasNext() ? 42 : 48) != 48) {
                    int next = cursorB + 119;
                    cursorA = next % 128;
                    int nextParity = next % 2;
                    addUnique(iterator.next(), list2);
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the live titles list for invoke action 0. buildJson copies it into a JSONArray only
     * when it holds at least one element.
     */
    private List<String> getTitles() {
        int cursor = cursorB;
        int step = cursor + 27;
        cursorA = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            List<String> titles = this.titles;
            cursor += 83;
            cursorA = cursor % 128;
            int parity = cursor % 2;
            return titles;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores a non-null coded value. A null argument leaves the current value in place, so nothing
     * in this class sets it back to null once it is set.
     */
    private void setSecondary(CodedValue value) {
        int cursor = cursorB;
        int step = cursor + 11;
        cursorA = step % 128;
        int parity = step % 2;
        if ((value != null ? 1 : 0) == 1) {
            cursor += 69;
            cursorA = cursor % 128;
            int flag = cursor % 2 != 0 ? 71 : 65;
            this.secondary = value;
            if (flag == 71) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Appends one name through addUnique, which ignores null, empty and already present strings.
     */
    private void addName(String str) {
        int step = cursorA + 9;
        cursorB = step % 128;
        int parity = step % 2;
        addUnique(str, names);
        int next = cursorB + 9;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 88 : 6) != 88) {
            return;
        }
        try {
            int trap = 74 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges the given list into tags through addAllUnique. Unlike the other adders, it follows a
     * single path with no parity test.
     */
    private void addAllTags(List<String> list) {
        int step = cursorB + 109;
        cursorA = step % 128;
        int parity = step % 2;
        addAllUnique(list, tags);
        int next = cursorB + 87;
        cursorA = next % 128;
        int nextParity = next % 2;
    }

    // Decodes an encoded string from the byte or short table.
    private static String decodeString(short delta, int index, int seed, byte key, int length) {
        // Builds count characters. The first is seed + xorBase, and each next one is the previous
        // character plus ((table entry + delta) XOR key), with the table read downward. count is
        // length + offsetAdd, unless that sum is -1; then count is read from the table at
        // offsetBase + index, and reading starts one slot higher so that entry is skipped. A count
        // of zero or less returns an empty string.
        String result;
        // Callers are serialized because position, key, current, previous and count are static
        // fields of StringDecodeState, shared by every call.
        synchronized (StringDecodeState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int offsetAdd = JsBridgeImpl.offsetAdd;
            int count = length + offsetAdd;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = JsBridgeImpl.byteTable;
                if (bytes != null) {
                    // The table value plus offsetAdd is narrowed to a byte, so it wraps. An entry
                    // of 20 gives 130, which becomes -126, so the count is negative and the result
                    // is empty.
                    count = (byte) (bytes[offsetBase + index] + offsetAdd);
                } else {
                    count = (short) (shortTable[offsetBase + index] + offsetAdd);
                }
            }
            if (count > 0) {
                // Reading starts at the highest slot and moves down. With index + offsetBase = 5
                // and a count of 4 from the length argument, slots 7, 6 and 5 supply the second,
                // third and fourth characters.
                StringDecodeState.position = index + count - 2 + offsetBase + (fromTable != 0 ? 1 : 0);
                StringDecodeState.key = key;
                // The first character depends only on seed, so a count of 1 returns that character
                // without reading the table.
                builder.append(StringDecodeState.current = (char) (seed + xorBase));
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.count = 1;
                while (StringDecodeState.count < count) {
                    byte[] bytes = JsBridgeImpl.byteTable;
                    char previous;
                    short value;
                    byte currentKey;
                    if (bytes != null) {
                        byte raw = bytes[StringDecodeState.position--];
                        previous = StringDecodeState.previous;
                        // The entry plus delta is narrowed to a signed byte before the XOR with
                        // key, and the char cast below wraps the sum modulo 65536. Each character
                        // builds on the one before it, so one changed table entry changes every
                        // later character.
                        value = (byte) (raw + delta);
                        currentKey = StringDecodeState.key;
                    } else {
                        // Short path: the same step, with the sum narrowed to a short. It runs
                        // only when byteTable is null.
                        short raw = shortTable[StringDecodeState.position--];
                        previous = StringDecodeState.previous;
                        value = (short) (raw + delta);
                        currentKey = StringDecodeState.key;
                    }
                    StringDecodeState.current = (char) (previous + (value ^ currentKey));
                    builder.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns the live labels list for invoke action 3. Edits made through it reach buildJson
     * directly.
     */
    private List<String> getLabels() {
        int step = cursorA + 7;
        int cursor = step % 128;
        cursorB = cursor;
        List<String> labels;
        if ((step % 2 == 0 ? 17 : 81) != 17) {
            labels = this.labels;
        } else {
            labels = this.labels;
            try {
                int trap = 53 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        cursor += 33;
        cursorA = cursor % 128;
        int parity = cursor % 2;
        return labels;
    }

    /**
     * Appends str only when list is non-null, str is neither null nor empty under
     * TextUtils.isEmpty, and no equal string is already present. The contains check is a linear
     * equals scan, so adding n distinct strings one by one costs on the order of n squared
     * comparisons.
     */
    private static void addUnique(String str, List<String> list) {
        int step = cursorA + 115;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 13 : 78) != 13) {
            if ((list != null ? 0 : 1) != 1 && (!TextUtils.isEmpty(str) ? 0 : 66) == 0) {
                int next = cursorA + 15;
                cursorB = next % 128;
                if (next % 2 == 0) {
                    boolean contains = list.contains(str);
                    try {
                        int trap = 31 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (contains) {
                        return;
                    }
                } else if ((!list.contains(str) ? 1 : 0) != 1) {
                    return;
                }
                list.add(str);
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges the given list into labels through addAllUnique, with the same filtering of nulls,
     * empties and repeats as addLabel.
     */
    private void addAllLabels(List<String> list) {
        int step = cursorA + 19;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 61 : 97) != 61) {
            addAllUnique(list, labels);
            int next = cursorB + 83;
            cursorA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int trap = 64 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        addAllUnique(list, labels);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a new object on each call from the current state. PRIMARY and SECONDARY hold the
     * coded values' getValue() results when set, each non-empty list becomes a JSONArray under its
     * key, and DATA holds json.toString() when json has entries. For example, titles [a], empty
     * other lists, unset coded values and an empty json give an object with only the TITLES key.
     */
    private JSONObject buildJson() {
        JSONObject jSONObject = new JSONObject();
        // A labeled block, so that a missing secondary can jump straight to the list keys without
        // writing SECONDARY.
        putTypes: {
            CodedValue secondary;
            try {
                CodedValue primary = this.primary;
                if (primary != null) {
                    jSONObject.put(JsonKeys.PRIMARY, primary.getValue());
                }
                secondary = this.secondary;
                if (secondary == null) {
                    break putTypes;
                }
            } catch (JSONException e) {
                // A JSONException returns the partly built object at once, so a failing primary
                // value also drops every key that would follow.
                return jSONObject;
            }
            int step = cursorB + 81;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                if ((parity != 0 ? 0 : 1) != 0) {
                    jSONObject.put(JsonKeys.SECONDARY, secondary.getValue());
                    break putTypes;
                }
                jSONObject.put(JsonKeys.SECONDARY, secondary.getValue());
            } catch (JSONException e) {
                return jSONObject;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        putLists: {
            try {
                // Empty lists are left out rather than written as empty arrays, so a reader must
                // treat a missing key as an empty list.
                if (this.titles.size() > 0) {
                    jSONObject.put(JsonKeys.TITLES, new JSONArray(this.titles));
                }
                if (names.size() > 0) {
                    jSONObject.put(JsonKeys.NAMES, new JSONArray(names));
                }
                if (tags.size() > 0) {
                    jSONObject.put(JsonKeys.TAGS, new JSONArray(tags));
                }
                if (labels.size() <= 0) {
                    break putLists;
                }
                jSONObject.put(JsonKeys.LABELS, new JSONArray(labels));
            } catch (JSONException e) {
                return jSONObject;
            }
            int step = cursorA + 29;
            cursorB = step % 128;
            int parity = step % 2;
        }
        try {
            if (this.extras.size() > 0) {
                jSONObject.put(JsonKeys.EXTRAS, new JSONArray(this.extras));
            }
            // DATA is added only when json holds at least one mapping. An empty json ends the
            // method with the keys gathered so far.
            if (json.length() <= 0) {
                return jSONObject;
            }
        } catch (JSONException e) {
            return jSONObject;
        }
        int step = cursorA + 93;
        cursorB = step % 128;
        int parity = step % 2;
        try {
            if ((parity == 0 ? 87 : 95) != 87) {
                // DATA carries json as text, not as a nested object, so a reader of the built
                // object has to parse it again.
                jSONObject.putOpt(JsonKeys.DATA, json.toString());
                return jSONObject;
            }
            jSONObject.putOpt(JsonKeys.DATA, json.toString());
        } catch (JSONException e) {
            return jSONObject;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports, as a boxed Boolean, whether titles, names or extras holds any element. Tags,
     * labels, the coded values and json are not checked, so a state with only tags gives false.
     * invoke action 33 returns this value.
     */
    private Object hasAnyEntries() {
        int step = cursorA + 19;
        cursorB = step % 128;
        int parity = step % 2;
        boolean result = false;
        if ((parity == 0 ? 0 : 1) != 1) {
            int size = this.titles.size();
            try {
                int trap = 60 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (size > 0) {
                result = true;
                return result;
            }
        } else if (this.titles.size() > 0) {
            result = true;
            return result;
        }
        // Titles are empty at this point. A non-empty names list decides true; otherwise the
        // extras list decides.
        if ((names.size() <= 0 ? 1 : 0) == 1) {
            int next = cursorA + 115;
            cursorB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                if (this.extras.size() > 0) {
                    result = true;
                }
            } else {
                int size = this.extras.size();
                int flag;
                try {
                    int trap = 59 / 0;
                    flag = size > 0 ? 96 : 59;
                } catch (Throwable e) {
                    throw e;
                }
                if (flag == 96) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads JsonKeys.TAGS from json, not from the tags list. org.json's optString returns an empty
     * string when the key is absent, so callers cannot tell a missing value from a stored empty
     * one.
     */
    private String getTagString() {
        int step = cursorB + 101;
        cursorA = step % 128;
        int parity = step % 2;
        String optString = json.optString(JsonKeys.TAGS);
        int next = cursorA + 59;
        cursorB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return optString;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the string stored by setOtherField under JsonKeys.OTHER. It is an empty string when
     * the key is absent, for example after setJson supplied an object without it.
     */
    private String getOtherString() {
        int step = cursorB + 119;
        cursorA = step % 128;
        int parity = step % 2;
        String optString = json.optString(JsonKeys.OTHER);
        int next = cursorB + 99;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 91 : 47) == 47) {
            return optString;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Hands out the json field itself. Edits made by the caller show up in the string getters and
     * in buildJson's DATA entry until setJson replaces the object.
     */
    private JSONObject getJson() {
        int step = cursorA + 103;
        int cursor = cursorB = step % 128;
        int parity = step % 2;
        JSONObject jSONObject = this.json;
        int next = cursor + 23;
        cursorA = next % 128;
        int nextParity = next % 2;
        return jSONObject;
    }

    /**
     * Reads JsonKeys.LABELS from json with optString; it is independent of the labels list that
     * addLabel fills.
     */
    private String getLabelString() {
        int step = cursorB + 39;
        cursorA = step % 128;
        if ((step % 2 != 0 ? 60 : 93) != 60) {
            String optString = json.optString(JsonKeys.LABELS);
            int next = cursorB + 35;
            cursorA = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return optString;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        json.optString(JsonKeys.LABELS);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes str under JsonKeys.OTHER, replacing any earlier value. With org.json, a null str
     * removes the key. A JSONException from put ends the method quietly.
     */
    private void setOtherField(String str) {
        int step = cursorA + 61;
        cursorB = step % 128;
        int flag = step % 2 == 0 ? 69 : 17;
        putValue: {
            try {
                if (flag != 69) {
                    json.put(JsonKeys.OTHER, str);
                    break putValue;
                }
                json.put(JsonKeys.OTHER, str);
            } catch (JSONException e) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = cursorA + 115;
        cursorB = next % 128;
        if ((next % 2 == 0 ? 48 : 43) == 43) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the stored secondary value, which may be null. invoke action 6 unwraps it with
     * getValue() and passes null through as null.
     */
    private CodedValue getSecondary() {
        int cursor = cursorB;
        int step = cursor + 67;
        cursorA = step % 128;
        int parity = step % 2;
        CodedValue value = this.secondary;
        int next = cursor + 121;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 68 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Stores one string under JsonKeys.TAGS in json, separate from the tags list; getTagString
     * reads it back. A JSONException is dropped without a result.
     */
    private void setTag(String str) {
        int step = cursorA + 119;
        cursorB = step % 128;
        int flag = step % 2 == 0 ? 1 : 0;
        try {
            if (flag == 0) {
                json.put(JsonKeys.TAGS, str);
                return;
            }
            json.put(JsonKeys.TAGS, str);
        } catch (JSONException e) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads JsonKeys.EXTRAS from json with optString, giving an empty string when absent; the
     * extras list is not consulted.
     */
    private String getExtraString() {
        int step = cursorB + 59;
        cursorA = step % 128;
        int parity = step % 2;
        String optString = json.optString(JsonKeys.EXTRAS);
        int next = cursorB + 15;
        cursorA = next % 128;
        int nextParity = next % 2;
        return optString;
    }

    /**
     * Writes one string under JsonKeys.LABELS in json, replacing the earlier one; a JSONException
     * leaves json unchanged and returns.
     */
    private void setLabel(String str) {
        int step = cursorB + 51;
        cursorA = step % 128;
        int parity = step % 2;
        try {
            json.put(JsonKeys.LABELS, str);
        } catch (JSONException e) {
            return;
        }
        int next = cursorB + 47;
        cursorA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Returns the stored primary value, possibly null; only setPrimary assigns it.
     */
    private CodedValue getPrimary() {
        int cursor = cursorB;
        int step = cursor + 121;
        cursorA = step % 128;
        int parity = step % 2;
        CodedValue value = this.primary;
        int next = cursor + 5;
        cursorA = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Writes one string under JsonKeys.TITLES in json, replacing any earlier one. getTitleString
     * reads it; the titles list is unaffected.
     */
    private void setTitle(String str) {
        int step = cursorA + 125;
        cursorB = step % 128;
        int parity = step % 2;
        try {
            json.put(JsonKeys.TITLES, str);
        } catch (JSONException e) {
            return;
        }
        int next = cursorB + 107;
        cursorA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Writes one string under JsonKeys.NAMES in json. getNameString reads it back; the names list
     * filled by addName is separate.
     */
    private void setName(String str) {
        int step = cursorA + 41;
        cursorB = step % 128;
        int parity = step % 2;
        try {
            json.put(JsonKeys.NAMES, str);
        } catch (JSONException e) {
            return;
        }
        int next = cursorB + 125;
        cursorA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads JsonKeys.NAMES from json with optString, returning an empty string when the key is
     * missing.
     */
    private String getNameString() {
        int step = cursorA + 55;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            String optString = json.optString(JsonKeys.NAMES);
            int next = cursorA + 21;
            cursorB = next % 128;
            if ((next % 2 == 0 ? 66 : 3) != 66) {
                return optString;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        json.optString(JsonKeys.NAMES);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes one string under JsonKeys.EXTRAS in json, replacing any earlier one; getExtraString
     * reads it back.
     */
    private void setExtra(String str) {
        int step = cursorB + 95;
        cursorA = step % 128;
        int flag = step % 2 != 0 ? 1 : 0;
        putValue: {
            try {
                if (flag == 0) {
                    json.put(JsonKeys.EXTRAS, str);
                    break putValue;
                }
                json.put(JsonKeys.EXTRAS, str);
            } catch (JSONException e) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = cursorB + 125;
        cursorA = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Returns the live names list for invoke action 1. A caller's changes are seen by buildJson
     * and hasAnyEntries.
     */
    private List<String> getNames() {
        int step = cursorB + 49;
        int cursor = cursorA = step % 128;
        int parity = step % 2;
        List<String> list = this.names;
        int next = cursor + 23;
        cursorB = next % 128;
        if ((next % 2 == 0 ? 66 : 70) == 70) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores a non-null value and ignores null, like setSecondary; the cursor updates run either
     * way.
     */
    private void setPrimary(CodedValue value) {
        int cursor = cursorA;
        int step = cursor + 1;
        cursorB = step % 128;
        int parity = step % 2;
        if ((value != null ? 6 : 39) != 39) {
            int next = cursor + 75;
            cursorB = next % 128;
            int nextParity = next % 2;
            this.primary = value;
        }
        cursor += 63;
        cursorB = cursor % 128;
        if ((cursor % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges the given list into titles through addAllUnique; both parity paths perform the same
     * merge.
     */
    private void addAllTitles(List<String> list) {
        int step = cursorA + 19;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            addAllUnique(list, this.titles);
            int next = cursorA + 27;
            cursorB = next % 128;
            int nextParity = next % 2;
            return;
        }
        addAllUnique(list, this.titles);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the live extras list for invoke action 2; hasAnyEntries also looks at this list.
     */
    private List<String> getExtras() {
        int step = cursorB + 33;
        int cursor = cursorA = step % 128;
        int parity = step % 2;
        List<String> list = this.extras;
        int next = cursor + 17;
        cursorB = next % 128;
        int nextParity = next % 2;
        return list;
    }

    /**
     * Appends one extra through addUnique, skipping null, empty and already present strings.
     */
    private void addExtra(String str) {
        int step = cursorA + 25;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            addUnique(str, this.extras);
            return;
        }
        addUnique(str, this.extras);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Merges the given list into extras through addAllUnique; a null list adds nothing.
     */
    private void addAllExtras(List<String> list) {
        int step = cursorA + 47;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 10 : 92) != 10) {
            addAllUnique(list, this.extras);
            int next = cursorB + 31;
            cursorA = next % 128;
            int nextParity = next % 2;
            return;
        }
        addAllUnique(list, this.extras);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Replaces the whole json object with what JsonUtils.copy returns for the argument. Strings
     * written earlier by the single-string setters are lost unless the argument carries them. The
     * lists and coded values are untouched.
     */
    private void setJson(JSONObject jSONObject) {
        int step = cursorB + 91;
        cursorA = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        json = JsonUtils.copy(jSONObject);
        if (flag == 1) {
            int next = cursorB + 3;
            cursorA = next % 128;
            int nextParity = next % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads JsonKeys.TITLES from json with optString, giving an empty string when the key is
     * absent.
     */
    private String getTitleString() {
        int step = cursorA + 107;
        cursorB = step % 128;
        String optString;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            optString = json.optString(JsonKeys.TITLES);
        } else {
            optString = json.optString(JsonKeys.TITLES);
            try {
                int trap = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return optString;
    }

    /**
     * Appends one tag through addUnique into the tags list. This does not touch the TAGS string in
     * json that setTag writes.
     */
    private void addTag(String str) {
        int step = cursorB + 55;
        cursorA = step % 128;
        if ((step % 2 != 0 ? 91 : 88) == 88) {
            addUnique(str, tags);
            int next = cursorA + 5;
            cursorB = next % 128;
            int nextParity = next % 2;
            return;
        }
        addUnique(str, tags);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Appends one title through addUnique, so a title already present keeps its first position.
     */
    private void addTitle(String str) {
        int step = cursorA + 101;
        cursorB = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            addUnique(str, this.titles);
            int next = cursorB + 105;
            cursorA = next % 128;
            int nextParity = next % 2;
            return;
        }
        addUnique(str, this.titles);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Resolves the called method name to an action and runs it with the given arguments.
    @Override
    public final Object invoke(String name, List<Object> list, JsCallArgs jsCallArgs) {
        // Names are resolved in two stages. The first switch compares hashCode with fixed
        // constants and, on a hit, confirms with equals against a string decoded at call time,
        // setting action; the second switch dispatches on action. A name that matches no case, or
        // whose hash matches but text does not, leaves action at -1 and invoke returns null. name
        // must not be null, since hashCode is called on it directly.
        int hashCode = name.hashCode();
        int action = -1;
        // Each case builds its decoder arguments from fixed numbers and platform calls, some
        // through ternaries that map a reading to -1, 0 or 1. The decoded text therefore depends
        // on what those calls return. Each call decodes its candidate again under a class-wide
        // lock.
        switch (hashCode) {
            case -1836320845:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The decoded text is interned, but equals compares contents, so interning has
                    // no effect on the match.
                    if (name.equals(decodeString((short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 7),
                            -1868513013 - View.resolveSizeAndState(0, 0, 0),
                            View.resolveSizeAndState(0, 0, 0) - 655757796, (byte) (-56 - TextUtils.indexOf("", "", 0)),
                            -98 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        int step = cursorA + 51;
                        cursorB = step % 128;
                        int parity = step % 2;
                        action = 7;
                    }
                    break;
                }
            case -1833890347:
                {
                    short delta = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 127);
                    int index = View.MeasureSpec.getSize(0) - 1868513002;
                    int seed = (KeyEvent.getMaxKeyCode() >> 16) - 655757796;
                    byte key = (byte) (99 - TextUtils.indexOf("", "", 0));
                    float minVolume = AudioTrack.getMinVolume();
                    if ((name.equals(decodeString(delta, index, seed, key, -99 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())
                            ? 0 : 1) != 0) {
                        break;
                    }
                    action = 9;
                    break;
                }
            case -1803337567:
                {
                    char seed = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 12238);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decryptString(seed,
                            "",
                            "", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 971501753,
                            "").intern())) {
                        int step = cursorA + 13;
                        cursorB = step % 128;
                        action = step % 2 == 0 ? 125 : 27;
                    }
                    break;
                }
            case -1712168770:
                if (name.equals(decryptString((char) View.combineMeasuredStates(0, 0),
                        "", "",
                        673458578 - ExpandableListView.getPackedPositionChild(0L), "").intern())) {
                    int step = cursorB + 49;
                    cursorA = step % 128;
                    int parity = step % 2;
                    action = 14;
                }
                break;
            case -1409157227:
                if (name.equals(decryptString((char) (TextUtils.indexOf("", "") + 60093),
                        "", "",
                        (ViewConfiguration.getTapTimeout() >> 16) + 1465998135, "").intern())) {
                    action = 0;
                }
                break;
            case -1362450249:
                if (name.equals(decryptString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 20592),
                        "",
                        "", -510876778 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        "").intern())) {
                    int step = cursorA + 65;
                    cursorB = step % 128;
                    int parity = step % 2;
                    action = 33;
                }
                break;
            case -1273813711:
                {
                    short delta = (short) ((ViewConfiguration.getLongPressTimeout() >> 16) - 43);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(delta,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 1868512888,
                            -655757779 - android.os.Process.getGidForName(""),
                            (byte) (174 - AndroidCharacter.getMirror('0')), Drawable.resolveOpacity(0, 0) - 93).intern())) {
                        action = 23;
                    }
                    break;
                }
            case -1249364341:
                if ((!name.equals(decodeString((short) (ExpandableListView.getPackedPositionType(0L) + 114),
                        -1868512854 - TextUtils.lastIndexOf("", '0', 0, 0), ImageFormat.getBitsPerPixel(0) - 655757789,
                        (byte) (4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        (android.os.Process.myTid() >> 22) - 104).intern()) ? 34 : 20) != 34) {
                    action = 31;
                }
                break;
            case -1245993915:
                if (name.equals(decodeString((short) (-48 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        -1868512905 - Color.alpha(0), KeyEvent.keyCodeFromString("") - 655757790,
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 45), View.MeasureSpec.getSize(0) - 93)
                        .intern())) {
                    int step = cursorA + 91;
                    cursorB = step % 128;
                    int parity = step % 2;
                    action = 22;
                }
                break;
            case -1190960472:
                {
                    short delta = (short) (118 - KeyEvent.getDeadChar(0, 0));
                    int index = (ViewConfiguration.getEdgeSlop() >> 16) - 1868512873;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(delta, index,
                            -655757789 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (byte) (AndroidCharacter.getMirror('0') - 61), Drawable.resolveOpacity(0, 0) - 89).intern())) {
                        action = 29;
                    }
                    break;
                }
            case -1099149698:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decryptString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            "",
                            "", Color.green(0), "").intern())) {
                        action = 6;
                    }
                    break;
                }
            case -1091371232:
                if (name.equals(decryptString((char) (47530 - View.MeasureSpec.getMode(0)),
                        "", "",
                        TextUtils.getOffsetAfter("", 0) + 68154335, "").intern())) {
                    int step = cursorB + 115;
                    cursorA = step % 128;
                    int parity = step % 2;
                    action = 8;
                }
                break;
            case -1016025794:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if ((name.equals(decodeString((short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 28),
                            -1868512991 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (ViewConfiguration.getEdgeSlop() >> 16) - 655757796, (byte) (79 - Color.green(0)),
                            -98 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()) ? 23 : 28) != 28) {
                        action = 10;
                    }
                    break;
                }
            case -924327250:
                {
                    short delta = (short) (58 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int index = TextUtils.indexOf("", '0') - 1868512980;
                    int seed = ExpandableListView.getPackedPositionType(0L) - 655757796;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(delta, index, seed,
                            (byte) (49 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            TextUtils.getCapsMode("", 0, 0) - 96).intern())) {
                        action = 12;
                    }
                    break;
                }
            case -905814529:
                {
                    short delta = (short) (32 - TextUtils.getOffsetBefore("", 0));
                    int index = -1868512848 - View.MeasureSpec.getSize(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int seed = -655757777 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    byte key = (byte) (View.getDefaultSize(0, 0) - 124);
                    float secondMaxVolume = AudioTrack.getMaxVolume();
                    if ((name.equals(decodeString(delta, index, seed, key, (secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1) - 105).intern())
                            ? 4 : 83) != 83) {
                        action = 32;
                    }
                    break;
                }
            case -890333697:
                if (name.equals(decodeString((short) (-55 - TextUtils.indexOf("", "")), -1868513027 - TextUtils.getTrimmedLength(""),
                        ExpandableListView.getPackedPositionChild(0L) - 655757789,
                        (byte) (-55 - android.os.Process.getGidForName("")),
                        (ViewConfiguration.getEdgeSlop() >> 16) - 95).intern())) {
                    action = 5;
                }
                break;
            case -887729623:
                {
                    short delta = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) + 33);
                    int index = View.getDefaultSize(0, 0) - 1868513038;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(delta, index,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 655757791,
                            (byte) (-2 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            -98 - (android.os.Process.myTid() >> 22)).intern())) {
                        int step = cursorA + 93;
                        cursorB = step % 128;
                        int parity = step % 2;
                        action = 1;
                    }
                    break;
                }
            case -869156349:
                {
                    short delta = (short) (KeyEvent.keyCodeFromString("") - 15);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int index = -1868512843 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int seed = -655757777 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(delta, index, seed, (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30),
                            TextUtils.getOffsetAfter("", 0) - 104).intern())) {
                        action = 34;
                    }
                    break;
                }
            case -747967915:
                if (name.equals(decryptString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        "", "",
                        android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                    action = 13;
                }
                break;
            case -333660891:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decryptString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 33652),
                            "",
                            "", 1947007148 - View.MeasureSpec.getSize(0), "").intern())) {
                        action = 24;
                    }
                    break;
                }
            case -259609707:
                if (name.equals(decryptString((char) (Color.red(0) + 54723),
                        "",
                        "", 194772942 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        "").intern())) {
                    action = 28;
                }
                break;
            case -140869031:
                if ((name.equals(decryptString((char) (10083 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        "",
                        "", -1 - TextUtils.indexOf("", '0'), "").intern()) ? 22 : 17)
                        != 17) {
                    int step = cursorA + 71;
                    cursorB = step % 128;
                    action = step % 2 == 0 ? 114 : 20;
                }
                break;
            case 20418827:
                {
                    short delta = (short) (TextUtils.getOffsetBefore("", 0) - 116);
                    int index = AndroidCharacter.getMirror('0') - 1868513005;
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString(delta, index, -655757778 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (byte) (116 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), Color.argb(0, 0, 0, 0) - 95)
                            .intern())) {
                        int step = cursorA + 27;
                        cursorB = step % 128;
                        int parity = step % 2;
                        action = 17;
                    }
                    break;
                }
            case 108267695:
                if (name.equals(decryptString((char) (ExpandableListView.getPackedPositionChild(0L) + 46559),
                        "",
                        "", ViewConfiguration.getKeyRepeatTimeout() >> 16, "").intern())) {
                    action = 25;
                }
                break;
            case 177098421:
                if ((!name.equals(decryptString((char) View.resolveSizeAndState(0, 0, 0),
                        "", "",
                        1915750118 - TextUtils.getTrimmedLength(""), "").intern()) ? 0 : 1)
                        != 0) {
                    action = 15;
                }
                break;
            case 213978610:
                {
                    short delta = (short) (-126 - Color.alpha(0));
                    int index = -1868512943 - (ViewConfiguration.getTapTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if ((name.equals(decodeString(delta, index, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 655757779,
                            (byte) ((byte) KeyEvent.getModifierMetaStateMask() - 31),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 88).intern()) ? 1 : 0) != 1) {
                        break;
                    }
                    action = 18;
                    break;
                }
            case 779164621:
                if (name.equals(decodeString((short) (KeyEvent.keyCodeFromString("") + 60),
                        -1868512922 - (ViewConfiguration.getTapTimeout() >> 16),
                        View.resolveSizeAndState(0, 0, 0) - 655757778, (byte) (42 - ImageFormat.getBitsPerPixel(0)),
                        -93 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    action = 19;
                }
                break;
            case 801466981:
                if ((name.equals(decryptString((char) (43070 - ExpandableListView.getPackedPositionType(0L)),
                        "", "",
                        TextUtils.lastIndexOf("", '0', 0) + 1259850187, "").intern()) ? 92 : 64)
                        != 92) {
                    break;
                }
                action = 11;
                break;
            case 1195083870:
                if ((name.equals(decodeString((short) (9 - Color.green(0)), -1868512968 - TextUtils.getOffsetBefore("", 0),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) - 655757796,
                        (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 105),
                        -98 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()) ? 40 : 59) != 40) {
                    break;
                }
                action = 16;
                break;
            case 1323380041:
                if (name.equals(decryptString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        "", "",
                        KeyEvent.normalizeMetaState(0), "").intern())) {
                    action = 2;
                }
                break;
            case 1340011123:
                if (name.equals(decryptString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        "", "",
                        TextUtils.getTrimmedLength("") - 1988229067, "").intern())) {
                    action = 3;
                }
                break;
            case 1345250484:
                if (name.equals(decryptString((char) (TextUtils.indexOf("", '0', 0) + 1),
                        "",
                        "", 1769888649 - TextUtils.lastIndexOf("", '0'), "").intern())) {
                    action = 30;
                }
                break;
            case 1939710523:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decryptString((char) (32043 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            "",
                            "", -16777216 - Color.rgb(0, 0, 0), "").intern())) {
                        action = 26;
                    }
                    break;
                }
            case 2108820561:
                {
                    if ((name.equals(decryptString((char) (43862 - android.os.Process.getGidForName("")),
                            "",
                            "", -649475092 - (ViewConfiguration.getScrollBarSize() >> 8),
                            "").intern()) ? 0 : 1) != 0) {
                        break;
                    }
                    int step = cursorB + 71;
                    cursorA = step % 128;
                    action = step % 2 != 0 ? 69 : 21;
                    break;
                }
            case 2109208793:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decryptString((char) (33147
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            "",
                            "", -1 - TextUtils.lastIndexOf("", '0', 0), "").intern())) {
                        action = 4;
                    }
                    break;
                }
            default:
                break;
        }
        // value receives the coded value for actions 5 and 6, which break out of the switch
        // instead of returning.
        CodedValue value;
        switch (action) {
            case 0:
                // Actions 0 to 4 return the live list fields, not copies.
                return getTitles();
            case 1:
                return getNames();
            case 2:
                return getExtras();
            case 3:
                return getLabels();
            case 4:
                return getTags();
            case 5:
                value = getPrimary();
                break;
            case 6:
                value = getSecondary();
                break;
            case 7:
                // Actions 7 to 16 take the first argument as a String or a List, pass it to an
                // adder and return null. A string filtered out by addUnique is not reported to the
                // caller.
                addTitle(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 8:
                addAllTitles(JsBridgeBase.getArgument(list, 0, List.class));
                return null;
            case 9:
                addName(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 10:
                addAllNames(JsBridgeBase.getArgument(list, 0, List.class));
                return null;
            case 11:
                addTag(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 12:
                addAllTags(JsBridgeBase.getArgument(list, 0, List.class));
                return null;
            case 13:
                addLabel(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 14:
                addAllLabels(JsBridgeBase.getArgument(list, 0, List.class));
                return null;
            case 15:
                addExtra(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 16:
                addAllExtras(JsBridgeBase.getArgument(list, 0, List.class));
                return null;
            case 17:
                // Actions 17 and 18 read the first argument as an Integer and convert it with
                // CodedValue.fromCode. The setters keep the previous value when the result is
                // null.
                setPrimary(CodedValue.fromCode(JsBridgeBase.getArgument(list, 0, Integer.class).intValue()));
                return null;
            case 18:
                setSecondary(CodedValue.fromCode(JsBridgeBase.getArgument(list, 0, Integer.class).intValue()));
                return null;
            case 19:
                // Actions 19 to 28 pair a setter that writes one string into json with a getter
                // that reads it back with optString.
                setTitle(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 20:
                return getTitleString();
            case 21:
                setName(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 22:
                return getNameString();
            case 23:
                setExtra(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 24:
                return getExtraString();
            case 25:
                setLabel(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 26:
                return getLabelString();
            case 27:
                setTag(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 28:
                return getTagString();
            case 29:
                // Action 29 returns the json object itself; action 30 replaces it through setJson.
                return getJson();
            case 30:
                setJson(JsBridgeBase.getArgument(list, 0, JSONObject.class));
                return null;
            case 31:
                return getOtherString();
            case 32:
                setOtherField(JsBridgeBase.getArgument(list, 0, String.class));
                return null;
            case 33:
                // Action 33 returns a Boolean and action 34 a newly built JSONObject.
                return hasAnyEntries();
            case 34:
                return buildJson();
            default:
                // Any action number without a case, including -1 for an unmatched name, returns
                // null.
                return null;
        }
        // For actions 5 and 6 the result is the wrapped value, or null when no value was set.
        return value != null ? value.getValue() : null;
    }
}
