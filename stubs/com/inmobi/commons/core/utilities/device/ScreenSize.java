// Stand-in for the InMobi SDK's screen size holder: width and height in dp, and the density.
package com.inmobi.commons.core.utilities.device;

public final class ScreenSize {
    public final int width;
    public final int height;
    public final float density;

    public ScreenSize(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }
}
