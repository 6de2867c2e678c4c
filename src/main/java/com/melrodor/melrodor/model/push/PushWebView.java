/*
 * Turns a push whose target action is "webview" into an Android ACTION_VIEW intent for a URL, and
 * is rebuilt from a Parcel through CREATOR. isThisPush selects this type by its action string;
 * getIntent then reads the URL from the inherited action parameters.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

public class PushWebView extends PushBase {
	private static final String TARGET_ACTION = "webview";
	
	public static final Parcelable.Creator<PushWebView> CREATOR
	   = new Parcelable.Creator<PushWebView>() {
		public PushWebView createFromParcel(Parcel in) {
	    	return new PushWebView(in);
	   }

	   public PushWebView[] newArray(int size) {
	       return new PushWebView[size];
	   }
	};
	@Override
	public Intent getIntent(Context context) 
	{
		// Null is returned both here and for a null or empty URL, so callers must check the
		// result.
		if (targetActionParameters == null) {
			return null;
		}
		String url = targetActionParameters.getUrl();
		if (Strings.isNullOrEmpty(url)) {
			return null;
		}
		else {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}


	/**
	 * true if the push action string matches 'webview'
	 * 
	 */
	public static boolean isThisPush(String targetAction) 
	{
		// A null targetAction throws NullPointerException.
		return targetAction.equals(PushWebView.TARGET_ACTION);
	}

	protected PushWebView(Parcel in) {
		super(in);
	}	
	
	

}
