/*
 * Holds an asset's layout: four points for size, top-left, bottom-right and offset, plus type,
 * name, id, two text fields, a density and a format. Both full constructors and the default one
 * set density to 10, and the lowercase getters fold case with Locale.US.
 */
package com.inmobi.ads;

import android.graphics.Point;

import java.util.Locale;

import unnamed.StringDecoder;

public class AdLayout {
    public Point topLeft;
    Point size;
    Point bottomRight;
    Point offset;
    protected String type;
    protected String name;
    protected String lowerName;
    protected String lowerText;
    protected String id;
    protected float density;

    protected AdFormat format;

    AdLayout() {
        topLeft = new Point(0, 0);
        size = new Point(0, 0);
        bottomRight = new Point(0, 0);
        offset = new Point(0, 0);
        type = StringDecoder.decode("");
        name = StringDecoder.decode("");
        density = 10;
        lowerName = StringDecoder.decode("");
        lowerText = StringDecoder.decode("");
        id = StringDecoder.decode("");
        format = null;
    }

    public AdLayout(int width, int height, int left, int top, int xOffset, int yOffset,
                    int right, int bottom, String type, String name, String lowerName, String lowerText, AdFormat format) {
        // Same as the full constructor, with the id taken from StringDecoder rather than passed in
        // by the caller.
        this(width, height, left, top, xOffset, yOffset, right, bottom, StringDecoder.decode(""), type, name, lowerName, lowerText, format);
    }

    public AdLayout(int width, int height, int left, int top, int xOffset, int yOffset,
                    int right, int bottom, String id, String type, String name,
                    String lowerName, String lowerText, AdFormat format) {
        topLeft = new Point(left, top);
        bottomRight = new Point(right, bottom);
        size = new Point(width, height);
        offset = new Point(xOffset, yOffset);

        this.type = type;
        this.name = name;
        this.density = 10;
        this.id = id;

        // lowerName and lowerText must not be null, since length() is read on them; an empty value
        // is replaced by a decoded default instead of being stored as is.
        this.lowerName = lowerName.length() == 0 ? StringDecoder.decode("") : lowerName;
        this.lowerText = lowerText.length() == 0 ? StringDecoder.decode("") : lowerText;
        this.format = format;
    }

    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final float getDensity() {
        return density;
    }

    public final String getLowerName() {
        return lowerName.toLowerCase(Locale.US);
    }

    public String getLowerText() {
        return lowerText.toLowerCase(Locale.US);
    }

    public final String getId() {
        return id;
    }

    public final AdFormat getFormat() {
        return format;
    }

}
