/*
 * Names the four corners of a view, clockwise from top left.
 */
package com.melrodor.melrodor.ui.views;

public enum MelroDorViewCornerConstants {
    TopLeftRadius, TopRightRadius, BottomRightRadius, BottomLeftRadius
}
