/*
 * Static helpers for short view animations. tada and nope build, but do not start, ObjectAnimators
 * for a pulse and a sideways shake. crossfade fades one view out while fading another in, and the
 * remaining helpers supply a RecyclerView item animator and a brief fade-in.
 */
package com.melrodor.melrodor.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.animations.MelroDorSlideInUpAnimator;

public class AnimationUtils {

  /**
   * Over 1000 ms the view shrinks to 0.9 for the first 20%, grows to 1.1 until 90%, then returns
   * to 1. Meanwhile it rotates back and forth by 3 × shakeFactor degrees, so shakeFactor 2 swings
   * between -6 and 6. The caller must call start().
   */
  public static ObjectAnimator tada(View v, float shakeFactor) {

    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(.1f, .9f),
        Keyframe.ofFloat(.2f, .9f),
        Keyframe.ofFloat(.3f, 1.1f),
        Keyframe.ofFloat(.4f, 1.1f),
        Keyframe.ofFloat(.5f, 1.1f),
        Keyframe.ofFloat(.6f, 1.1f),
        Keyframe.ofFloat(.7f, 1.1f),
        Keyframe.ofFloat(.8f, 1.1f),
        Keyframe.ofFloat(.9f, 1.1f),
        Keyframe.ofFloat(1f, 1f)
    );

    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(.1f, .9f),
        Keyframe.ofFloat(.2f, .9f),
        Keyframe.ofFloat(.3f, 1.1f),
        Keyframe.ofFloat(.4f, 1.1f),
        Keyframe.ofFloat(.5f, 1.1f),
        Keyframe.ofFloat(.6f, 1.1f),
        Keyframe.ofFloat(.7f, 1.1f),
        Keyframe.ofFloat(.8f, 1.1f),
        Keyframe.ofFloat(.9f, 1.1f),
        Keyframe.ofFloat(1f, 1f)
    );

    PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(.1f, -3f * shakeFactor),
        Keyframe.ofFloat(.2f, -3f * shakeFactor),
        Keyframe.ofFloat(.3f, 3f * shakeFactor),
        Keyframe.ofFloat(.4f, -3f * shakeFactor),
        Keyframe.ofFloat(.5f, 3f * shakeFactor),
        Keyframe.ofFloat(.6f, -3f * shakeFactor),
        Keyframe.ofFloat(.7f, 3f * shakeFactor),
        Keyframe.ofFloat(.8f, -3f * shakeFactor),
        Keyframe.ofFloat(.9f, 3f * shakeFactor),
        Keyframe.ofFloat(1f, 0)
    );

    return ObjectAnimator.ofPropertyValuesHolder(v, pvhScaleX, pvhScaleY, pvhRotation).setDuration(1000);
  }

  public static ObjectAnimator nope(View v) {
    // The shake distance comes from the small widget spacing dimension, in pixels, so it scales
    // with screen density.
    final int offset = v.getResources().getDimensionPixelOffset(
        R.dimen.widget_spacing_small);

    // Alternates left and right by that offset every 16% of the 500 ms run and ends at translation
    // 0.
    PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
        Keyframe.ofFloat(0, 0),
        Keyframe.ofFloat(.10f, -offset),
        Keyframe.ofFloat(.26f, offset),
        Keyframe.ofFloat(.42f, -offset),
        Keyframe.ofFloat(.58f, offset),
        Keyframe.ofFloat(.74f, -offset),
        Keyframe.ofFloat(.90f, offset),
        Keyframe.ofFloat(1, 0)
    );

    return ObjectAnimator.ofPropertyValuesHolder(v, pvhTranslateX).setDuration(500);
  }

  public static void crossfade(final View source, final View target, long duration) {
    crossfade(source, target, duration, View.INVISIBLE);
  }

  public static void crossfadeGone(final View source, final View target, long duration) {
    crossfade(source, target, duration, View.GONE);
  }

  /**
   * visibilityForSource is applied when the fade-out ends: INVISIBLE keeps the source's layout
   * space, while GONE releases it.
   */
  public static void crossfade(final View source, final View target, long duration, final int visibilityForSource) {
    if (source == null || target == null) {
      return;
    }
    // Do not start animation if target is visible and source is invisible
    if (target.getVisibility() == View.VISIBLE && source.getVisibility() != View.VISIBLE) {
      return;
    }

    // Alpha is zeroed before the target is made visible, so it does not flash at full opacity.
    target.setAlpha(0f);
    target.setVisibility(View.VISIBLE);
    // The listener is cleared because a view's animate() returns the same ViewPropertyAnimator
    // each time. A listener left over from an earlier crossfade that faded this view out would
    // otherwise hide it again when this fade ends.
    target.animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(null);

    source.animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                source.setVisibility(visibilityForSource);
                // Restore alpha level to 1f automatically for animation use later
                source.setAlpha(1f);
              }
            });
  }

  public static RecyclerView.ItemAnimator getRecipeCardAnimation(RecyclerView rv) {
    final MelroDorSlideInUpAnimator animator = new MelroDorSlideInUpAnimator(new FastOutSlowInInterpolator(), rv);
    // Only the add duration is set, to 360 ms; the other durations keep the animator's defaults.
    animator.setAddDuration(360);
    return animator;
  }

  public static void addFadeAnimationToView(View childView) {
    // A 100 ms view Animation from transparent to opaque; it leaves the view's alpha property
    // unchanged.
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    alphaAnimation.setDuration(100);
    childView.startAnimation(alphaAnimation);
  }


}
