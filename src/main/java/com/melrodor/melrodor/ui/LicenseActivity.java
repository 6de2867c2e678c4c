/*
 * Shows a screen listing third-party libraries with each one's site and license address. onCreate
 * injects dependencies, sets the layout and binds views, then passes the list from getLicenses to
 * drawUI. drawUI inflates one row per entry into a LinearLayout and puts a one-pixel separator
 * between rows. getLicenses builds a fixed list and sorts it by name before it is drawn, and
 * onToolbarCreated sets the screen title only when the toolbar is a DefaultToolbar.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LicenseActivity extends BaseActivity {

    /**
     * Builds an explicit intent with no extras; the caller is left to start it.
     */
    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, LicenseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // setContentView must come before drawUI, since drawUI looks up container_content in this
        // layout and findViewById returns null for an id that is not in the current content.
        setContentView(R.layout.activity_licenses);
        ButterKnife.bind(this);

        drawUI(getLicenses());
    }

    /**
     * Rows are appended in list order, so the sorted order from getLicenses is the order on
     * screen. For 18 entries this adds 18 rows and 17 separators; a single entry gets no
     * separator, and an empty list adds nothing.
     */
    private void drawUI(List<License> licenses) {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_content);
        int count = 0;
        for (License license : licenses) {
            // Inflating with attachToRoot false gives the row layout params from the container
            // without attaching it yet, so the addView below attaches it exactly once.
            View v = getLayoutInflater().inflate(R.layout.view_license, container, false);
            ((TextView) v.findViewById(R.id.lbl_name)).setText(license.name);
            ((TextView) v.findViewById(R.id.lbl_site)).setText(license.siteUrl);
            ((TextView) v.findViewById(R.id.lbl_license)).setText(license.licenseUrl);

            container.addView(v);
            count++;

            // Separator between entries, not after the last one
            if(count < licenses.size()){
                // count has just been incremented, so count < size is false only after the last
                // row. The height of 1 in these LayoutParams is in pixels.
                View separator = new View(this);
                ImageUtils.setBackgroundDrawable(this, separator,
                        R.drawable.bg_separator);
                container.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * Builds a new list of 18 entries on each call, then sorts it in place before returning it.
     */
    private List<License> getLicenses(){
        List<License> licenses = new ArrayList<>();
        licenses.add(new License("SmoothProgressBar", "https://github.com/castorflex/SmoothProgressBar",
                "https://github.com/castorflex/SmoothProgressBar/blob/master/LICENSE.md"));
        licenses.add(new License("RoundedImageView", "https://github.com/vinc3m1/RoundedImageView",
                "https://github.com/vinc3m1/RoundedImageView/blob/master/LICENSE"));
        licenses.add(new License("Calligraphy", "https://github.com/chrisjenx/Calligraphy",
                "https://github.com/chrisjenx/Calligraphy/blob/master/LICENSE"));
        licenses.add(new License("recyclerview-animators", "https://github.com/wasabeef/recyclerview-animators",
                "https://github.com/wasabeef/recyclerview-animators/blob/master/LICENSE"));
        licenses.add(new License("Android-ObservableScrollView", "https://github.com/ksoichiro/Android-ObservableScrollView",
                "https://github.com/ksoichiro/Android-ObservableScrollView/blob/master/LICENSE.txt"));
        licenses.add(new License("ahbottomnavigation", "https://github.com/aurelhubert/ahbottomnavigation", "https://github.com/aurelhubert/ahbottomnavigation#license"));
        licenses.add(new License("Retrofit", "http://square.github.io/retrofit/", "https://github.com/square/retrofit/blob/master/LICENSE" +
                ".txt"));
        licenses.add(new License("immutables", "https://github.com/immutables/immutables", "https://github.com/immutables/immutables/blob/master/LICENSE"));
        licenses.add(new License("OkHttp", "http://square.github.io/okhttp/", "https://github.com/square/okhttp/blob/master/LICENSE.txt"));
        licenses.add(new License("Dagger", "http://square.github.io/dagger/", "https://github.com/square/dagger/blob/master/LICENSE.txt"));
        licenses.add(new License("timber", "https://github.com/JakeWharton/timber", "https://github.com/JakeWharton/timber/blob/master/LICENSE" +
                ".txt"));
        licenses.add(new License("Butter Knife", "http://jakewharton.github.io/butterknife/",
                "https://github.com/JakeWharton/butterknife/blob/master/LICENSE.txt"));
        licenses.add(new License("Otto", "http://square.github.io/otto/", "https://github.com/square/otto/blob/master/LICENSE.txt"));
        licenses.add(new License("Picasso", "http://square.github.io/picasso/", "https://github.com/square/picasso/blob/master/LICENSE.txt"));
        licenses.add(new License("leakcanary", "https://github.com/square/leakcanary", "https://github.com/square/leakcanary/blob/master/LICENSE" +
                ".txt"));
        licenses.add(new License("junit4", "https://github.com/junit-team/junit4", "https://github.com/junit-team/junit4/blob/master/LICENSE-junit" +
                ".txt"));
        licenses.add(new License("mockito", "https://github.com/mockito/mockito", "https://github.com/mockito/mockito/blob/master/LICENSE"));
        licenses.add(new License("dexmaker", "https://github.com/crittercism/dexmaker",
                "https://github.com/crittercism/dexmaker/blob/master/LICENSE.txt"));

        // String.compareTo is case-sensitive and orders by character code, so every name starting
        // with an uppercase letter comes before any name starting with a lowercase one: Retrofit
        // ('R', 82) sorts ahead of ahbottomnavigation ('a', 97). A null name would make compare
        // throw.
        Collections.sort(licenses, new Comparator<License>() {
            @Override
            public int compare(License l1, License l2) {
                return l1.name.compareTo(l2.name);
            }
        });
        return licenses;
    }

    /**
     * Holds one row's three strings. As a non-static inner class, each instance keeps a reference
     * to the enclosing activity.
     */
    private class License {

        public String name, siteUrl, licenseUrl;

        public License(String name, String siteUrl, String licenseUrl) {
            this.name = name;
            this.siteUrl = siteUrl;
            this.licenseUrl = licenseUrl;
        }
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbarContainer, MelroDorToolbar toolbar) {
        // Other MelroDorToolbar types are left unchanged, so they get no title from this screen.
        if (toolbar instanceof DefaultToolbar) {
            DefaultToolbar defaultToolbar = (DefaultToolbar) toolbar;
            defaultToolbar.setTitleVisible(true);
            defaultToolbar.setTitle(getString(R.string.open_source_libraries));
        }
    }
}
