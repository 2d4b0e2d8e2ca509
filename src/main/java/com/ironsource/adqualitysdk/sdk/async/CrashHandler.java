package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static char gridSize = '\u0005';
    private static int branchCounter;
    private static int branchState = 1;
    private static char[] grid = {};
    private EventManager eventManager;

    CrashHandler(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        int i = branchState + 119;
        branchCounter = i % 128;
        int i2 = i % 2;
        ErrorLogger.report(decode((byte) (Color.argb(0, 0, 0, 0) + 71), TextUtils.getOffsetBefore("", 0) + 9, "").intern(), decode((byte) (112 - View.getDefaultSize(0, 0)), TextUtils.getOffsetBefore("", 0) + 18, "").intern(), decode((byte) (84 - (android.os.Process.myTid() >> 22)), 9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern(), th);
        this.eventManager.stop();
        EventManager.getDefaultHandler(this.eventManager).uncaughtException(thread, th);
        int i3 = branchState + 97;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    private static String decode(byte b, int i, String str) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        String result;
        synchronized (DecodeState.lock) {
            char[] table = grid;
            char size = gridSize;
            char[] cArr5 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr5[i] = (char) (cArr[i] - b);
            }
            if (i > 1) {
                DecodeState.position = 0;
                // chars are decoded in pairs through the grid
                while (DecodeState.position < i) {
                    DecodeState.first = cArr[DecodeState.position];
                    DecodeState.second = cArr[DecodeState.position + 1];
                    if (DecodeState.first == DecodeState.second) {
                        cArr5[DecodeState.position] = (char) (DecodeState.first - b);
                        cArr5[DecodeState.position + 1] = (char) (DecodeState.second - b);
                    } else {
                        DecodeState.firstRow = DecodeState.first / size;
                        DecodeState.firstColumn = DecodeState.first % size;
                        DecodeState.secondRow = DecodeState.second / size;
                        DecodeState.secondColumn = DecodeState.second % size;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = ((DecodeState.firstRow + size) - 1) % size;
                            DecodeState.secondRow = ((DecodeState.secondRow + size) - 1) % size;
                            int i8 = (DecodeState.firstRow * size) + DecodeState.firstColumn;
                            int i10 = (DecodeState.secondRow * size) + DecodeState.secondColumn;
                            int pos = DecodeState.position;
                            cArr5[pos] = table[i8];
                            cArr5[pos + 1] = table[i10];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = ((DecodeState.firstColumn + size) - 1) % size;
                            DecodeState.secondColumn = ((DecodeState.secondColumn + size) - 1) % size;
                            int i16 = (DecodeState.firstRow * size) + DecodeState.firstColumn;
                            int i17 = (DecodeState.secondRow * size) + DecodeState.secondColumn;
                            int pos = DecodeState.position;
                            cArr5[pos] = table[i16];
                            cArr5[pos + 1] = table[i17];
                        } else {
                            int i18 = (DecodeState.firstRow * size) + DecodeState.secondColumn;
                            int i19 = (DecodeState.secondRow * size) + DecodeState.firstColumn;
                            int pos = DecodeState.position;
                            cArr5[pos] = table[i18];
                            cArr5[pos + 1] = table[i19];
                        }
                    }
                    DecodeState.position += 2;
                }
            }
            result = new String(cArr5);
        }
        return result;
    }
}
