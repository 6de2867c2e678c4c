/*
 * Shows the settings screen and forwards its clicks to a SettingsPresenter, which calls back
 * through the SettingsPresenter.UI methods to fill in text and show or hide sections. onCreate
 * injects dependencies, inflates and binds the layout, then attaches the activity to the
 * presenter. onResume attaches again and onPause detaches. Several rows send analytics events
 * before delegating to the presenter. Debug rows, such as token printing, environment switching,
 * the test activity, A/B tests and the Facebook details, stay visible unless the presenter reports
 * production mode.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Auth;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.EnvironmentFbId;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.presenters.SettingsPresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsActivity extends BaseActivity implements SettingsPresenter.UI {

  /**
   * These views are assigned by ButterKnife.bind in onCreate and are null before it runs.
   */
  @BindView(R.id.version) TextView versionText;
  @BindView(R.id.username) TextView usernameText;
  @BindView(R.id.email) TextView emailText;
  @BindView(R.id.country) TextView countryText;
  @BindView(R.id.fb_app_id) TextView facebookAppId;
  @BindView(R.id.fb_graph_version) TextView facebookGraphVersion;
  @BindView(R.id.notifications_title) TextView notificationsTitle;
  @BindView(R.id.notifications) FrameLayout notificationsSettingsView;
  @BindView(R.id.notifications_divider) View notificationsDivider;
  @BindView(R.id.push_switch_container) LinearLayout pushSwitchView;
  @BindView(R.id.push_switch_divider) View pushSwitchDivider;
  @BindView(R.id.switch_push) SwitchCompat pushSwitch;

  private MelroDorToolbar melroDorToolbar;

  /**
   * Set by getComponent().inject(this) in onCreate, and every presenter call below depends on that
   * having happened.
   */
  @Inject
  SettingsPresenter presenter;
  private int versionClickCounter = 0;

  public static Intent buildLaunchIntent(Context context) {
    return new Intent(context, SettingsActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes before attachUI so presenter is non-null there. bind must follow
    // setContentView because it looks the views up in the inflated layout.
    getComponent().inject(this);

    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);

    // The activity is attached here with false and again in onResume with true, so a fresh start
    // runs attachUI twice.
    presenter.attachUI(this, false);
    enableHomeConnect();

    Timber.d("Facebook graph version " + FacebookSdk.getGraphApiVersion());
  }

  private void enableHomeConnect() {
    Optional<Environment> environment = getSession().getEnvironment();
    // The two rows are hidden only when an environment is stored and it is not a home-connect
    // country. With no environment, they keep the layout's visibility.
    if (environment.isPresent() && !environment.get().isHomeConnectCountry()) {
      hideView(R.id.divider_home_connect);
      hideView(R.id.home_connect);
    }
  }

  private void hideView(int viewId) {
    findViewById(viewId).setVisibility(View.GONE);
  }

  private void showView(int viewId) {
    findViewById(viewId).setVisibility(View.VISIBLE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.attachUI(this, true);
  }

  @Override
  protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
    super.onToolbarCreated(toolbar, melroDorToolbar);
    // Reads the toolbar through getMelroDorToolbar() instead of the parameter; the title is shown
    // only when that toolbar is a DefaultToolbar.
    this.melroDorToolbar = getMelroDorToolbar();
    if (this.melroDorToolbar instanceof DefaultToolbar) {
      ((DefaultToolbar) this.melroDorToolbar).setTitleVisible(true);
      ((DefaultToolbar) this.melroDorToolbar).setTitle(getString(R.string.settings));
    }
  }

  @Override
  protected void onPause() {
    // Each attach in onResume is matched by this detach, which runs before the superclass pause.
    presenter.detachUI(this);
    super.onPause();
  }

  @Override
  public void setPushEnabled(boolean enabled) {
    // setChecked does not fire the click handler below, so a value pushed by the presenter is not
    // sent back to it.
    pushSwitch.setChecked(enabled);
  }

  @OnClick(R.id.switch_push)
  public void onPushSwitchClicked() {
    // A switch has already toggled when its click handler runs, so isChecked() is the new state: a
    // switch that was off reports true here.
    presenter.setPushEnabled(pushSwitch.isChecked());

    AnalyticsManager.tagEventPush(this, pushSwitch.isChecked());
  }

  @OnClick(R.id.privacy_policy_title)
  public void onPrivacyButtonClicked() {
    // The page name comes from getAnalyticsPage(), which builds a new AnalyticsPage on each call.
    AmplitudeManager.instance().sendNavigationPrivacy(
      SettingsActivity.this, getAnalyticsPage().getAmplitudePage().getName());
    presenter.showPrivacyPolicy();
  }

  @OnClick(R.id.tos_title)
  public void onTosButtonClicked() {
    AmplitudeManager.instance().sendNavigationTerms(
      SettingsActivity.this, getAnalyticsPage().getAmplitudePage().getName());
    presenter.showTerms();
  }

  @OnClick(R.id.licenses)
  public void onLicensesClicked() {
    AmplitudeManager.instance().sendNavigationLicenses(SettingsActivity.this);
    presenter.showLicenses();
  }

  @OnClick(R.id.ab_tests)
  public void onABTestsClicked() {
    presenter.showABTests();
  }

  @OnClick(R.id.print_access_token)
  public void printToken() {
    // Values are logged only when the session is logged in and has both auth and a user. A
    // logged-in session that lacks either one logs the no-auth message.
    if (getSession().isLoggedIn()) {
      Optional<Auth> auth = getSession().getAuth();
      if (auth.isPresent() && getSession().getUser().isPresent()) {
        Timber.d("X-Access-Token: " + auth.get().getToken() +
          "\nX-Device-Id: " + getSession().getDeviceId() +
          "\nUserId: " + getSession().getUser().get().getUserId());
      } else {
        Timber.d("Cannot print X-ACCESS-TOKEN, no auth found");
      }
    } else {
      Timber.d("Cannot print X-ACCESS-TOKEN, not logged in");
    }
  }

  @OnClick(R.id.debug_env_url)
  public void startOnboarding() {
    // Picking a row logs out of Facebook, clears the session, stores a new Environment and
    // relaunches the app through the presenter.
    final String[] envArray = {
      "http://dev-site-1.example",
      "http://dev-site-2.example",
      "http://dev-site-3.example",
      "http://stage.example"
    };
    new AlertDialog.Builder(this)
      .setTitle("Choose debug env")
      .setItems(envArray, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          LoginManager.getInstance().logOut();
          getSession().clear();

          // The last entry (which == 3) gets the id "sweden" and the other three get
          // "development_sweden". All four use the chosen string as both url and domain, and they
          // share locale, version and Facebook id.
          if (which == 3) {
            getSession().setEnvironment(new Environment.Builder()
              .id("sweden")
              .name("Development")
              .url(envArray[which])
              .domain(envArray[which])
              .locale("sv_SE")
              .version(2)
              .facebookId(new EnvironmentFbId.Builder()
                .id("YOUR_FACEBOOK_APP_ID")
                .build())
              .build());
          } else {
            getSession().setEnvironment(new Environment.Builder()
              .id("development_sweden")
              .name("Development")
              .url(envArray[which])
              .domain(envArray[which])
              .locale("sv_SE")
              .version(2)
              .facebookId(new EnvironmentFbId.Builder()
                .id("YOUR_FACEBOOK_APP_ID")
                .build())
              .build());
          }

          // Relaunching comes last, after the new environment has been stored.
          presenter.relaunchApp(false);
        }
      })
      .show();
  }

  @OnClick(R.id.open_activity)
  public void onDebugOpenActivity() {
    startActivity(new Intent(Intent.ACTION_VIEW)
      .setData(Uri.parse("https://partner.example/product/")));
  }

  @OnClick(R.id.logout)
  public void onLogoutClicked() {
    AmplitudeManager.instance().sendActionAuthLogout(SettingsActivity.this);
    presenter.logout();
    // The screen closes right after the presenter is asked to log out.
    finish();
  }

  @Override
  public void setUserName(String name) {
    usernameText.setText(name);
  }

  @Override
  public void setEmail(String email) {
    emailText.setText(email);
  }

  @Override public void setVersionName(String versionName) {
    versionText.setText(versionName);
  }

  @Override
  public void setCountry(Environment environment) {
    countryText.setText(environment.getName());
  }

  @Override
  public void setFacebookAppId(String appId) {
    facebookAppId.setText(appId);
  }

  @Override
  public void setFacebookGraphVersion(String graphVersion) {
    facebookGraphVersion.setText(graphVersion);
  }

  @Override
  public void setIsUserLoggedIn(boolean isLoggedIn) {
    // Notifications, personal details and logout are shown together when logged in and hidden
    // together otherwise.
    if (isLoggedIn) {
      showView(R.id.notifications);
      showView(R.id.container_personal);
      showView(R.id.logout);
    } else {
      hideView(R.id.notifications);
      hideView(R.id.container_personal);
      hideView(R.id.logout);
    }
  }

  @Override
  public void showNotificationsOptionOnOreo(boolean show) {
    // Below Android O the row is always visible and show is ignored, so show == false on API 25
    // still leaves it visible. From O onward it follows show.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      notificationsSettingsView.setVisibility(View.VISIBLE);
      notificationsDivider.setVisibility(View.VISIBLE);
    } else {
      notificationsSettingsView.setVisibility(show ? View.VISIBLE : View.GONE);
      notificationsDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void showPushSwitchOnOreo(boolean show) {
    // Same rule as the notifications row: show matters only on Android O and later.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      pushSwitchView.setVisibility(View.VISIBLE);
      pushSwitchDivider.setVisibility(View.VISIBLE);
    } else {
      pushSwitchView.setVisibility(show ? View.VISIBLE : View.GONE);
      pushSwitchDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  @OnClick(R.id.country_wrapper)
  public void onCountryClicked() {
    AmplitudeManager.instance().sendNavigationCountries(SettingsActivity.this);
    presenter.showEnvironmentSettings();
  }

  @OnClick(R.id.notifications)
  public void onNotificationsClick() {
    presenter.showNotificationSettings();
  }

  @OnClick(R.id.home_connect)
  public void onHomeConnectClick() {
    presenter.showHomeConnectSettings();
  }

  @OnClick(R.id.credits_wrapper)
  public void onCreditsClick() {
    // The OK button only cancels the dialog.
    new AlertDialog.Builder(SettingsActivity.this)
      .setTitle(getString(R.string.credits))
      .setMessage(getString(R.string.credits_names))
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      }).show();
  }

  @Override
  public void setIsProductionMode(boolean isProductionMode) {
    // Only true changes anything here. False leaves the debug rows at the layout's visibility and
    // does not re-show rows hidden earlier.
    if (isProductionMode) {
      hideView(R.id.settings_debug_title);
      hideView(R.id.ab_tests);
      hideView(R.id.ab_tests_divider);
      hideView(R.id.print_access_token);
      hideView(R.id.print_access_token_divider);
      hideView(R.id.debug_env_url);
      hideView(R.id.divider_debug_hc_onboarding);
      hideView(R.id.open_activity);
      hideView(R.id.open_activity_divider);
      hideView(R.id.fb_app_id);
      hideView(R.id.fb_graph_version);
    }
  }

  @Override
  public void showErrorMessage(String message) {
    showMessage(message);
  }

  @Override
  public Resources getUIResources() {
    return getResources();
  }

  @Override
  protected android.view.View getSnackbarAnchor() {
    // Snackbars raised through showMessage are anchored to the logout row.
    return findViewById(R.id.logout);
  }

  @Override
  public AnalyticsPage getAnalyticsPage() {
    // Each call returns a new page object built from string resources.
    return new AnalyticsPage.Builder()
      .localyticsNameRes(R.string.view_settings_localytics)
      .amplitudePage(new AmplitudePage(getString(R.string.view_user_settings_amplitude)))
      .build();
  }
}
