/*
 * The source is painted through a clamped bitmap shader onto a new bitmap of the same size,
 * filling a rounded rectangle, and the source is then recycled. key includes both parameters, so
 * Picasso keeps results for different radius or margin apart.
 */
package com.melrodor.melrodor.ui.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds all corners by radius pixels, drawn inset by margin pixels
 * from each edge of a transparent bitmap of the source size.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        // ARGB_8888 gives an alpha channel, so the corners and the margin stay transparent.
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has no matrix, so it maps pixels one to one and the margin crops rather than
        // scales. For a 100x80 source with margin 10, the rect spans 10..90 by 10..70, and the
        // edges outside it stay transparent.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin),
                mRadius, mRadius, paint);

        // A new bitmap is returned, so the source is recycled here and must not be used
        // afterwards.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // For radius 8 and margin 0 this gives "rounded_corners_radius_8_margin_0".
        return "rounded_corners_radius_" + mRadius + "_margin_" + mMargin;
    }
}
