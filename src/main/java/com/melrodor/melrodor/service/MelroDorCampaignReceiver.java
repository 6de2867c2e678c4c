package com.melrodor.melrodor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.Strings;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.DeepLinkUtils;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.io.UnsupportedEncodingException;

/**
 * Handles Play Store install-referrer broadcasts. It forwards each one to the Analytics receiver,
 * then opens a recipe or search taken from the utm_content parameter.
 */
public class MelroDorCampaignReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 1. Make sure to pass along the intent to the Google Analytics one.
        new CampaignTrackingReceiver().onReceive(context, intent);

        // 2. Handle our own deep link handling
        if (intent.getAction() == null || !intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            // Forwarding happens before this check, so Analytics receives every broadcast,
            // including other actions.
            return;
        }
        String referrer = null;
        if (intent.getExtras() != null) {
            referrer = intent.getExtras().getString("referrer");
        }

        if (referrer != null) {
            try {
                String decodedUrl = DeepLinkUtils.decodeUrl(referrer);
                AmplitudeManager.instance().setCampaignUserProperties(true, decodedUrl);
                sendAnalyticsHit(context, "Deep link", "Install referrer", "RAW: " + referrer + " DECODED: " + decodedUrl);
                // The decoded url is a list of query params such as:
                // "initiator_package_name=...&utm_medium=...&utm_source=...&utm_content=<url>"
                String[] params = decodedUrl.split("&");
                String utm_content = null;
                //Parse the utm_content value which we will consider to be either a recipe or a search
                for (String param : params) {
                    // Split at the first '=' only, so a value keeps its own '=' (a search link
                    // such as "utm_content=https://.../search?q=x" stays whole).
                    String[] values = param.split("=", 2);
                    // A parameter with no '=', such as "flag", stops the whole parse. No activity
                    // is started, even if utm_content was already found.
                    if (values.length < 2) {
                        ExceptionManager.handleException("Fabric #1669: Cannot parse query params '" + param + "'.", new ArrayIndexOutOfBoundsException());
                        return;
                    }
                    // If utm_content appears more than once, the last one wins.
                    if (values[0].equals("utm_content")) {
                        utm_content = values[1];
                    }
                }
                // A missing utm_content arrives as null and is ignored there.
                startActivityFromUtmContent(context, utm_content);
            } catch (UnsupportedEncodingException e) {
                sendAnalyticsHit(context, "Error", "Install referrer", "Could not decode: " + referrer);
                AmplitudeManager.instance().sendErrorClientErrorEvent("Unable to decode referrer string: " + referrer);
            }
        } else {
            sendAnalyticsHit(context, "Error", "Install referrer", "Referrer was missing");
            AmplitudeManager.instance().sendErrorClientErrorEvent("Referrer string was missing from INSTALL_REFERRER broadcast");
        }
    }

    /**
     * Starts LaunchActivity for the recipe or search found in the utm content.
     */
    private void startActivityFromUtmContent(Context context, String utm_content) {
        if (Strings.isNullOrEmpty(utm_content)) {
            return;
        }

        Intent startIntent = new Intent();
        // NEW_TASK is required because a receiver's context is not an Activity.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent.setAction(Intent.ACTION_VIEW);
        startIntent.setClass(context, LaunchActivity.class);

        startIntent.putExtra("arg:url", utm_content);

        int recipeId = DeepLinkUtils.getRecipeId(utm_content, context);
        String searchTerm = DeepLinkUtils.getSearchTerm(utm_content, context);
        // Any id of 0 or more takes precedence over a search term. The url is passed along in
        // every case.
        if (recipeId > -1) {
            startIntent.putExtra("recipeId", recipeId);
        } else if (!Strings.isNullOrEmpty(searchTerm)) {
            startIntent.putExtra("arg:search", searchTerm);
            AmplitudeManager.instance().sendErrorClientInfoEvent("Following referrer value was not considered to be a recipe: " + utm_content);
        } else {
            AmplitudeManager.instance().sendErrorClientErrorEvent("Following referrer value was not considered to be a recipe or a search: " + utm_content);
            return;
        }
        context.startActivity(startIntent);
    }

    private void sendAnalyticsHit(Context context, String category, String action, String label) {
        // This cast assumes the application object is MelroDorApp. Any other Application class
        // throws ClassCastException.
        Tracker tracker = ((MelroDorApp) context.getApplicationContext()).getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
