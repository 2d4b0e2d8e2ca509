/*
 * Supplies a registry entry whose key name is rebuilt at run time from a static table by
 * decodeKeyString, while reporting itself enabled, exposing an empty function map and resolving no
 * classes. The static counters stateIndex and nextState are stepped by each override, but on the
 * paths that return normally they do not change the value returned. The decoding routine writes
 * its working values into the shared KeyDecodeState, so it holds that state's lock for its whole
 * run.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class AdKeyMapping extends RegistryBase {
    private static int stateIndex;
    private static int nextState = 1;
    private static byte[] byteTable = {};
    /**
     * keyShift is added both to the length argument of decodeKeyString and to any length read from
     * the table.
     */
    private static int keyShift = 12;
    /**
     * Added to every table index; getKeyName passes an index that adds this amount back, so the
     * two cancel.
     */
    private static int keyOffsetA = -1169119953;
    private static int keyBase = 1599440926;
    private static short[] shortTable = null;

    public AdKeyMapping(String jsonKey) {
        super(jsonKey);
    }

    /**
     * Builds the string one char at a time: the first char is charOffset plus keyBase, and each
     * later char is the previous char plus a table entry shifted by delta and then XORed with
     * xorKey, reading the table backward. byteTable is used whenever it is non-null, otherwise
     * shortTable; a computed length of zero or less yields an empty string.
     */
    private static String decodeKeyString(short delta, int index, int charOffset, byte xorKey, int lengthOffset) {
        String result;
        synchronized (KeyDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int shift = keyShift;
            int length = lengthOffset + shift;
            int zero = 0;
            int fromTable = length == -1 ? 1 : 0;
            // A length of -1 means the length is stored in the table itself.
            if (fromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[keyOffsetA + index] + shift);
                } else {
                    length = (short) (shortTable[keyOffsetA + index] + shift);
                }
            }

            if (length > 0) {
                // readIndex starts at the last entry of the run, one slot further when the length
                // came from the table. Example: index maps to slot 0 and the table gives length 3,
                // so readIndex = 0 + 3 - 2 + 1 = 2, and slots 2 then 1 are read, while slot 0
                // holds the length.
                KeyDecodeState.readIndex = index + length - 2 + keyOffsetA + (fromTable != 0 ? 1 : zero);
                KeyDecodeState.keyByte = xorKey;
                KeyDecodeState.currentChar = (char) (charOffset + keyBase);
                builder.append(KeyDecodeState.currentChar);
                KeyDecodeState.previousChar = KeyDecodeState.currentChar;
                KeyDecodeState.position = 1;
                while (KeyDecodeState.position < length) {
                    if (byteTable != null) {
                        // The byte cast wraps the entry plus delta before the XOR, and the char
                        // cast wraps the running total.
                        KeyDecodeState.currentChar = (char) (KeyDecodeState.previousChar + (((byte) (byteTable[KeyDecodeState.readIndex--] + delta)) ^ KeyDecodeState.keyByte));
                    } else {
                        KeyDecodeState.currentChar = (char) (KeyDecodeState.previousChar + (((short) (shortTable[KeyDecodeState.readIndex--] + delta)) ^ KeyDecodeState.keyByte));
                    }

                    builder.append(KeyDecodeState.currentChar);
                    KeyDecodeState.previousChar = KeyDecodeState.currentChar;
                    ++KeyDecodeState.position;
                }
            }

            result = builder.toString();
        }

        return result;
    }

    @Override
    final Map<String, Function> getFunctions() {
        // The empty map is returned when the counter sum is odd.
        HashMap<String, Function> map = new HashMap<>();
        int first = stateIndex + 49;
        nextState = first % 128;
        if ((first % 2 == 0 ? 1 : 0) != 1) {
            return map;
        }

        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final Class classForName(String className) {
        int current = stateIndex;
        int first = current + 125;
        nextState = first % 128;
        int firstParity = first % 2;
        int second = current + 79;
        nextState = second % 128;
        int secondParity = second % 2;
        // Always returns null, whatever the counters hold.
        return null;
    }

    @Override
    public final boolean isEnabled() {
        int first = stateIndex + 105;
        int current = nextState = first % 128;
        int firstParity = first % 2;
        int second = current + 31;
        stateIndex = second % 128;
        int secondParity = second % 2;
        // Reports enabled regardless of the counter values.
        return true;
    }

    @Override
    public final String getKeyName() {
        int first = stateIndex + 5;
        nextState = first % 128;
        int firstParity = first % 2;
        short delta = ((short) ((ViewConfiguration.getTouchSlop() >> 8) - 60));
        // With keyOffsetA this gives table slot getFadingEdgeLength() >> 16, which is 0 for any
        // fading edge length below 65536.
        int index = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1169119953;
        int charOffset = KeyEvent.normalizeMetaState(0) - 1599440857;
        byte xorKey = ((byte) (73 - TextUtils.lastIndexOf("", '0', 0)));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The last argument is the sign of the zoom controls timeout minus 14: a positive timeout
        // gives -13, which plus keyShift 12 is -1, so the length is read from the table; a zero
        // timeout gives -2 and an empty name.
        String name = decodeKeyString(delta, index, charOffset, xorKey, (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) - 14).intern();
        int second = nextState + 115;
        stateIndex = second % 128;
        if ((second % 2 != 0 ? 94 : 96) != 96) {
            try {
                int i = 11 / 0;
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }

        return name;
    }
}
