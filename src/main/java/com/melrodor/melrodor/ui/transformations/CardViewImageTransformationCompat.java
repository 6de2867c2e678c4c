/*
 * Rounds the corners of a Picasso-loaded bitmap, and can add a border, by wrapping the bitmap in a
 * RoundedDrawable and rendering that back to a bitmap. The four radii are fixed at construction.
 * Only the three-argument constructor sets a border. key() encodes every setting that changes the
 * output, so Picasso's cache keeps results from differently configured instances apart.
 */
package com.melrodor.melrodor.ui.transformations;

import android.graphics.Bitmap;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.Transformation;

public class CardViewImageTransformationCompat implements Transformation {

    /**
     * Radii in clockwise order from the top-left corner, the same order setCornerRadius takes them
     * in transform.
     */
    final float mTopLeftRadius, mTopRightRadius, mBottomRightRadius, mBottomLeftRadius;
    private int mBorderWidth;
    // -1 means no border is drawn
    private int mBorderColor = -1;

    public CardViewImageTransformationCompat(float topLeftRadius, float topRightRadius,  float bottomRightRadius,
                                             float bottomLeftRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomRightRadius = bottomRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
    }

    public CardViewImageTransformationCompat(float radius) {
        this(radius, radius, radius, radius);
    }

    /**
     * Sets one radius for all four corners, plus a border drawn in borderColor that is borderWidth
     * wide.
     */
    public CardViewImageTransformationCompat(float radius, int borderColor, int borderWidth) {
        // Only supports all corners have the same radius
        this(radius, radius, radius, radius);
        this.mBorderColor = borderColor;
        mBorderWidth = borderWidth;
    }

    @Override public Bitmap transform(Bitmap source) {


        RoundedDrawable roundedDrawable = RoundedDrawable.fromBitmap(source)
                .setCornerRadius(mTopLeftRadius, mTopRightRadius, mBottomRightRadius, mBottomLeftRadius)
                .setOval(false);

        if (mBorderColor != -1) {
            roundedDrawable.setBorderColor(mBorderColor);
            roundedDrawable.setBorderWidth(mBorderWidth);
        }

        Bitmap result = roundedDrawable.toBitmap();

        // Picasso requires transform to recycle the source whenever it returns a different bitmap,
        // and to leave the source alone when it returns the same one.
        if (!source.equals(result)) {
            source.recycle();
        }
        return result;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * For a radius of 8 with no border this gives "rounded_radius_8.0_8.0_8.0_8.0". With border
     * color 5 and width 2 it gains "_border_5_2".
     */
    @Override public String key() {
        return "rounded_radius_"
                + mTopLeftRadius + "_"
                + mTopRightRadius + "_"
                + mBottomRightRadius + "_"
                + mBottomLeftRadius
                + (mBorderColor != -1 ? "_border_" + mBorderColor + "_" + mBorderWidth : "");
    }
}
