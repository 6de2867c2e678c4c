/*
 * Connects a FormSectionView to its layout. It looks up the four header and content views by id,
 * stores them in the view's fields, and attaches debounced click listeners that call the view's
 * two click methods. Every lookup is required, so construction must come after inflation and fails
 * if an id is absent. unbind undoes both steps and may run only once.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class FormSectionView_ViewBinding implements Unbinder {
  private FormSectionView target;

  /**
   * Keeps the child-content container so unbind can detach its listener.
   */
  private View view2131296395;

  /**
   * Keeps the right icon's container, which has a click handler but no matching field on the
   * target.
   */
  private View view2131296410;

  public FormSectionView_ViewBinding(FormSectionView target) {
    // The one-argument form searches the view's own hierarchy.
    this(target, target);
  }

  public FormSectionView_ViewBinding(final FormSectionView target, View source) {
    this.target = target;

    View view;
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_form_header_title, "field 'mTitleLabel'", TextView.class);
    // One lookup serves both the field and the click method, so the same view is cast and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.container_child_content, "field 'mChildContentContainer' and method 'onChildContentClicked'");
    target.mChildContentContainer = Utils.castView(view, R.id.container_child_content, "field 'mChildContentContainer'", LinearLayout.class);
    view2131296395 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap forwards a single
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChildContentClicked(v);
      }
    });
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.img_form_header_icon, "field 'mHeaderIcon'", ImageView.class);
    target.mHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.img_form_header_right_icon, "field 'mHeaderRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container_header_right_icon, "method 'onHelpClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FormSectionView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLabel = null;
    target.mChildContentContainer = null;
    target.mHeaderIcon = null;
    target.mHeaderRightIcon = null;

    // Clearing the listeners drops the anonymous classes' references to the target.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
