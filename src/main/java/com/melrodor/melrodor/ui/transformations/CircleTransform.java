package com.melrodor.melrodor.ui.transformations;

/**
 * Circle crop that keeps the smaller side of the source as its diameter.
 */
public class CircleTransform extends CircleTransformation {

    public CircleTransform() {
        super(0);
    }
}
