package com.melrodor.melrodor.ui.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the centre square of the image into a circle of the given
 * diameter in pixels. A size of 0 or less keeps the smaller side of the source as the diameter.
 */
public class CircleTransformation implements Transformation {

    private final int mSize;

    public CircleTransformation(int size) {
        mSize = size;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final int side = Math.min(source.getWidth(), source.getHeight());
        final int diameter = mSize > 0 ? mSize : side;
        final Bitmap result = Bitmap.createBitmap(diameter, diameter,
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);

        // The shader maps the centre square of the source onto the result.
        final float scale = (float) diameter / side;
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((side - source.getWidth()) / 2f * scale, (side - source.getHeight()) / 2f * scale);
        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        final float radius = diameter / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);

        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle_" + mSize;
    }
}
