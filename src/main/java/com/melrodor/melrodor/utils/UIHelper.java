package com.melrodor.melrodor.utils;

import android.text.Html;
import android.widget.TextView;

public class UIHelper {

	public static void recipeTitleGenerator(TextView resultTitleTextView, String recipeName, String username) {
		// Needs at least three space-separated words, or the index below throws. The username is
		// placed inside HTML unescaped.
		String recipretitle[] = recipeName.split(" ");
		// First 3 words of the title followed by the bold user name
		recipeName = recipretitle[0] + ' ' + recipretitle[1] + ' ' + recipretitle[2] + " <b>" + username + "</b>";
		resultTitleTextView.setText(Html.fromHtml(recipeName));
	}

}
