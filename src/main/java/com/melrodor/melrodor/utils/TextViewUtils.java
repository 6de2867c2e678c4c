/*
 * Small TextView helpers. One turns a text into a link that opens the privacy page in a browser,
 * one makes a single substring clickable, and one applies a text style across API levels.
 */
package com.melrodor.melrodor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melrodor.melrodor.R;

public class TextViewUtils {
	public static void setupClickableTermsText(TextView termsText, final Context context) {
		// Null inputs are reported through ExceptionManager instead of being thrown, and the
		// TextView is left unchanged.
		if (termsText == null || context == null) {
			Throwable throwable = new NullPointerException("User cannot click on terms text because termsText was '" + termsText + "' and context was '" + context + "'");
			ExceptionManager.handleException(throwable);
			return;
		}

		// The underline and colour come from the HTML markup itself, not from a text style.
		termsText.setText(Html.fromHtml("<p><u><font color='#202070'>" + context.getResources().getString(R.string._integrity_policy) + "</font></u>.</p>"));

		final SharedPreferences session = context.getSharedPreferences("session", 0);
		// The base URL comes from the "env_url" entry in the "session" preferences, with a fixed
		// default, and "/about/privacy" is appended.
		final Uri uri = Uri.parse(session.getString("env_url", "https://www.cookbook.example") + "/about/privacy");
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

		termsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("TextViewUtils.onClick " + uri);
				// The intent sets no FLAG_ACTIVITY_NEW_TASK, so the context passed in needs to be
				// an Activity for this start to work.
				context.startActivity(browserIntent);
			}
		});
	}

	/**
	 * Only the first occurrence of text becomes clickable. For "Read the terms" with text "terms",
	 * the span runs from index 9 to 14. If text is absent, nothing is replaced, but the movement
	 * method is still set.
	 */
	public static void addLink(TextView textView, String text, final View.OnClickListener listener) {
		// LinkMovementMethod is what routes touches on the text to the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		final String tv_text = textView.getText().toString();
		final SpannableString ss = SpannableString.valueOf(textView.getText());

		if (tv_text.indexOf(text) >= 0) {
			ClickableSpan clickable = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(true);
					ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
				}

				@Override
				public void onClick(View widget) {
					listener.onClick(widget);
				}
			};
			ss.setSpan(clickable, tv_text.indexOf(text), tv_text.indexOf(text) + text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textView.setText(ss);
		}
	}

	public static void setTextAppearance(Context context, TextView textView, int styleResId) {
		// The single-argument setTextAppearance exists only from API 23, so older versions use the
		// Context overload.
		if (Build.VERSION.SDK_INT < 23) {
			textView.setTextAppearance(context, styleResId);
		} else {
			textView.setTextAppearance(styleResId);
		}
	}
}
