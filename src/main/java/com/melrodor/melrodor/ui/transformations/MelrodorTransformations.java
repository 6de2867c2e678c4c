/*
 * Hands out lazily created Picasso transformations kept in static fields, so every caller shares
 * one instance of each. The circle transformation is sized from the Context given on the first
 * call; later calls ignore their Context.
 */
package com.melrodor.melrodor.ui.transformations;

import android.content.Context;

import com.melrodor.melrodor.R;
import com.squareup.picasso.Transformation;

public class MelrodorTransformations {

    private static RoundedCornersTransformation roundedCornersTransformation;

    public static Transformation getRoundedCornersTransformation() {
        if (roundedCornersTransformation == null) {
            // Created on the first call only and then returned to every later caller.
            roundedCornersTransformation = new RoundedCornersTransformation(10, 0);
        }
        return roundedCornersTransformation;
    }

    private static CircleTransformation circleTransformation;

    public static CircleTransformation getCircleTransformation(Context context) {
        if (null == circleTransformation) {
            // The size comes from the avatar_width_normal dimension, in pixels, of the first
            // Context passed in.
            circleTransformation = new CircleTransformation(context.getResources().getDimensionPixelSize(R.dimen.avatar_width_normal));
        }
        return circleTransformation;
    }
}
