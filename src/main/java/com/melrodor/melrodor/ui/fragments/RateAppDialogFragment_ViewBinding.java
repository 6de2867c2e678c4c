/*
 * Looks up the rate dialog's views in the inflated layout and stores the star container and rating
 * bar on the fragment. It attaches debounced click listeners that call the fragment's star, later
 * and rate handlers. The parent binding is set up first and released last. unbind clears the
 * fields and listeners and can only run once.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RateAppDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private RateAppDialogFragment target;

  private View view2131296502;

  private View view2131296499;

  private View view2131296500;

  public RateAppDialogFragment_ViewBinding(final RateAppDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_rate_app_star_container, "field 'mStarContainer' and method 'onStarsClicked'");
    target.mStarContainer = Utils.castView(view, R.id.fragment_rate_app_star_container, "field 'mStarContainer'", LinearLayout.class);
    // The view is kept so unbind can remove its listener after the fragment field has been nulled.
    view2131296502 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarsClicked();
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.fragment_rate_app_ratingbar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_rate_app_button_later, "method 'onLaterClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_rate_app_button_rate, "method 'onRateClicked'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RateAppDialogFragment target = this.target;
    // target is nulled first, so a repeated call reaches this IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarContainer = null;
    target.mRatingBar = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;

    super.unbind();
  }
}
