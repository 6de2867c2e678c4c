package com.melrodor.melrodor.utils;

import android.text.Html;
import android.widget.TextView;

public class UIHelper {

	public static void recipeTitleGenerator(TextView resultTitleTextView, String recipeName, String username) {
		// Uses up to three space-separated words; fewer are used as they are. The username is
		// placed inside HTML unescaped.
		String recipretitle[] = recipeName.split(" ");
		// First 3 words of the title followed by the bold user name
		StringBuilder title = new StringBuilder();
		for (int i = 0; i < Math.min(3, recipretitle.length); i++) {
			if (i > 0) title.append(' ');
			title.append(recipretitle[i]);
		}
		recipeName = title + " <b>" + username + "</b>";
		resultTitleTextView.setText(Html.fromHtml(recipeName));
	}

}
