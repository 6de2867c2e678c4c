/*
 * Shows a four-page swipeable intro to the connected-oven feature, with a button that starts
 * registration or first asks the user to sign in. onCreate wires the pager, its page adapter and
 * the dot indicator. It greys out the button when session reports the feature enabled, attaches
 * the page listener that reports each selected page to analytics, and records in shared
 * preferences that the intro was opened. currentPage is shared between that listener and the close
 * handler, so closing reports the page the user left on. Back steps to the previous page and
 * leaves only from the first page.
 */
package com.melrodor.melrodor.homeconnect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.fragments.FragmentHomeConnectPage;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;

import javax.inject.Inject;

public class HomeConnectOnboardingActivity extends BaseActivity {

    /**
     * Number of the screen divided in pages
     */
    private static final int NUM_PAGES = 4;

    /**
     * Every time we increase or decrease current page we send the event to Amplitude
     */
    private int currentPage = 0;

    /**
     * Preferences file name and key for the intro flag. onCreate writes the flag as true on each
     * creation, and nothing in this class clears it.
     */
    public static final String HOME_CONNECT_INTRO = "home_connect_intro";
    public static final String IS_VIEWED = "viewed";

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private LoggedOutDialogFragment mLoggedOutDialog;

    @BindView(R.id.tab_indicator_dots)
    TabLayout tabLayout;

    @Inject
    Session session;

    @BindView(R.id.home_connect_button)
    Button homeConnectButton;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, HomeConnectOnboardingActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_connect_onboarding);
        // Binding must follow setContentView so the bound views exist. Injection must come before
        // the session check below, because session is null until then.
        ButterKnife.bind(this);
        getComponent().inject(this);

        viewPager = findViewById(R.id.pager);
        // The adapter builds a new page fragment for each of the four positions.
        // setupWithViewPager then creates one indicator tab per adapter page.
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // When the feature is already on, the button is disabled and relabelled as connected.
        // Otherwise it keeps its layout state and stays clickable.
        if (session.isHomeConnectEnabled()) {
            homeConnectButton.setEnabled(false);
            homeConnectButton.setText(getString(R.string.HC_oven_connected));

            // setBackground exists from API 16 (JELLY_BEAN). Older devices fall back to the
            // deprecated setBackgroundDrawable with the same grey drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                homeConnectButton.setBackground(getResources().getDrawable(R.drawable.btn_grey));
            } else {
                //noinspection deprecation
                homeConnectButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
            }
        }
        setupAmplitude();

        // Mode 0 is Context.MODE_PRIVATE. apply writes asynchronously, so the flag may reach disk
        // after onCreate has returned.
        SharedPreferences prefs = getSharedPreferences(
                HOME_CONNECT_INTRO, 0);
        prefs.edit().putBoolean(IS_VIEWED, true).apply();
    }

    /**
     * Registers the listener before sending the first event. Page 0 is reported once on open, and
     * each later selection once more; for example, swiping to the third page reports 2.
     */
    private void setupAmplitude() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Kept so that finishOnboarding can report the page that is open when the user
                // closes the intro.
                currentPage = position;
                notifyAmplitude(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager does not call onPageSelected for the initial page, so the first page is
        // reported here by hand.
        notifyAmplitude(currentPage);
    }

    private void notifyAmplitude(int page) {
        AmplitudeManager.instance().sendModalHomeConnectOnboarding(this, page);
    }

    @Override
    public void onBackPressed() {
        // Stepping back through setCurrentItem also fires onPageSelected, so each back step is
        // reported to analytics as well.
        if (viewPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Dispatches on the three link views by id. Each branch logs its own label to analytics and
     * then opens the URL from its string resource with ACTION_VIEW. A null view, or any other id,
     * does nothing.
     */
    public void onClick(View view) {
        if (view != null) {
            if (R.id.btn_about_home_connect == view.getId()) {
                AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "learn more");
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.url_home_connect_learn_more))));
            } else if (R.id.btn_bosch == view.getId()) {
                AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "bosch");
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.url_home_connect_bosch_ovens))));
            } else if (R.id.btn_siemens == view.getId()) {
                AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "siemens");
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.url_home_connect_siemens_ovens))));
            }
        }
    }

    /**
     * A signed-in user goes straight to registration. Otherwise the sign-in dialog is shown only
     * when MelroDorViewUtils.isFragmentDead returns true for "loggedOutDialog", the same tag the
     * dialog is shown under.
     */
    @OnClick(R.id.home_connect_button)
    public void connectToHomeConnect() {
        if (session.isLoggedIn()) {
            startHomeConnectRegistration();
        } else if (MelroDorViewUtils.isFragmentDead(this, "loggedOutDialog")) {
            mLoggedOutDialog = LoggedOutDialogFragment.build("Home Connect Onboarding");
            mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_home_connect));
            mLoggedOutDialog.show(getSupportFragmentManager(), "loggedOutDialog");
        }
    }

    private void startHomeConnectRegistration() {
        startActivity(HomeConnectActivity.buildLaunchIntent(this));
    }

    /**
     * After a successful login, registration starts only when isHomeConnectUser is false. Whether
     * login succeeded or failed, this activity then finishes.
     */
    @Override
    public void onLoginCompleted(boolean success) {
        super.onLoginCompleted(success);

        if (success && !session.isHomeConnectUser())
            startHomeConnectRegistration();
        finish();
    }

    @Override
    protected AnalyticsPage getAnalyticsPage() {
        // Reports this screen under the page name held in R.string.view_plugin_savepopup.
        return new AnalyticsPage.Builder().amplitudePage(new AmplitudePage(getString(R.string.view_plugin_savepopup))).build();
    }

    @OnClick(R.id.popup_close)
    public void finishOnboarding() {
        // Logs the page the user closed on, from 0 to 3; for example, closing on the last page
        // sends 3.
        AmplitudeManager.instance().sendUIaHomeConnectOnboardingClose(this, currentPage);
        finish();
    }

    /**
     * FragmentStatePagerAdapter calls getItem only when it has no fragment for a position, and it
     * may destroy off-screen pages while keeping their saved state. Each new page is a
     * FragmentHomeConnectPage that gets its position under the key "page".
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            Fragment fragment = new FragmentHomeConnectPage();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Positions therefore run from 0 to 3, and the dot indicator shows four tabs.
            return NUM_PAGES;
        }
    }
}
