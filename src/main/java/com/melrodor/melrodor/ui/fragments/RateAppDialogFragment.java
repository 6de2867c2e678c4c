/*
 * Shows a modal dialog asking the user to rate the app, with a tinted star bar plus rate and later
 * buttons wired through ButterKnife clicks. Tapping the stars or the rate button marks the session
 * as graded, logs analytics and Amplitude events, opens the store listing and dismisses. The later
 * button logs and dismisses without marking the session graded. The back and popup close handlers
 * from the base class also log a not-rated hit, and close marks the session graded too. The
 * Session is injected in onViewCreated, and the handlers that use it depend on that having
 * happened.
 */
package com.melrodor.melrodor.ui.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.ExceptionManager;

import javax.inject.Inject;

public class RateAppDialogFragment extends BaseDialogFragment {
	public static final String TAG = "rateAppDialog";
	@BindView(R.id.fragment_rate_app_star_container) LinearLayout mStarContainer;
	@BindView(R.id.fragment_rate_app_ratingbar) RatingBar mRatingBar;
	@Inject Session mSession;

	private Unbinder unbinder;

	public RateAppDialogFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		View view = inflater.inflate(R.layout.fragment_rate_app, container, false);
		// The returned Unbinder is kept so onDestroyView can release the view fields and click
		// listeners.
		unbinder = ButterKnife.bind(this, view);
		if (hasWindow(getDialog())) {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// SRC_ATOP paints the accent colour only over the drawable's existing pixels, so the stars
		// keep their shape but take the accent colour.
		DrawableCompat.setTintMode(mRatingBar.getProgressDrawable(), PorterDuff.Mode.SRC_ATOP);
		DrawableCompat.setTint(mRatingBar.getProgressDrawable(), ContextCompat.getColor(getActivity(), R.color.accent));

		// Touches outside the dialog no longer dismiss it, so the user must leave through a button
		// or back, and those paths send an analytics hit.
		getDialog().setCanceledOnTouchOutside(false);
		return view;
	}

	/**
	 * getDialog() can be null when the fragment is not shown as a dialog, and a dialog's window
	 * can also be null, so both are checked before any window access.
	 */
	private boolean hasWindow(Dialog dialog) {
		return dialog != null && dialog.getWindow() != null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection only happens for a BaseActivity host; otherwise mSession stays unset.
		if (getActivity() instanceof BaseActivity) {
			( (BaseActivity) getActivity()).getComponent().inject(this);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = getDialog();

		if (hasWindow(dialog)) {
			// The slide-from-bottom animation and resize-on-keyboard mode are set on the window's
			// attributes once the dialog exists.
			dialog.getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	/** Removes the popup without registering
	 */
	@OnClick(R.id.fragment_rate_app_button_later)
	public void onLaterClicked() {
		sendAnalyticsHit(false);
		AmplitudeManager.instance().sendUIaRateAppLater(getActivity(), new AmplitudeObject
				.Builder()
				.type("click")
				.build());
		dismissedByWidget();
	}

	@Override
	protected void onBackButtonClicked() {
		super.onBackButtonClicked();
		sendAnalyticsHit(false);
	}

	@Override
	protected void onPopupCloseClicked() {
		super.onPopupCloseClicked();
		sendAnalyticsHit(false);
		// Closing the popup is recorded the same way as rating, so the session is flagged as
		// graded here too.
		mSession.setHasGraded(true);
	}

	@OnClick(R.id.fragment_rate_app_star_container)
	public void onStarsClicked() {
		goToPlayStore();
	}

	@OnClick(R.id.fragment_rate_app_button_rate)
	public void onRateClicked() {
		goToPlayStore();
	}

	private void goToPlayStore() {
		mSession.setHasGraded(true);
		sendAnalyticsHit(true);
		AmplitudeManager.instance().sendUIaRateAppRate(getActivity(), new AmplitudeObject
				.Builder()
				.type("click")
				.build());
		// The market: scheme points at this package's store page. If no activity can handle it,
		// the exception is reported and the dialog is still dismissed.
		Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			ExceptionManager.handleException("Cannot go to Play Store. Uri was " + uri, anfe);
		}
		dismissedByWidget();
	}

	/**
	 * rated is true only when called from goToPlayStore; every other exit path passes false.
	 */
	private void sendAnalyticsHit(boolean rated) {
		AnalyticsManager.tagEventRatedDialog(getActivity(), rated);
	}

	@Override
	public String getAmplitudeModalName() {
		return getActivity().getString(R.string.modal_rateapp);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The bindings are cleared after the view is destroyed. Calling unbind a second time would
		// throw, because the binding is already cleared.
		unbinder.unbind();
	}
}
