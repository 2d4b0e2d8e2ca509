/* Stand-in for Amazon Publisher Services' DTBAdSize: a slot's banner size. */
package com.amazon.device.ads;

public class DTBAdSize {

    private final int width;
    private final int height;

    /**
     * slotUUID is dropped, unlike in the library.
     */
    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
