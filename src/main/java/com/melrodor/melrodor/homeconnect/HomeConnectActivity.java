/*
 * Runs the Home Connect OAuth login inside a WebView: it loads the authorize page, checks each
 * finished page for the redirect carrying the code or a denial, and scrapes page HTML through a
 * JavaScript bridge to spot the bad-credentials message. The code is kept in the "session"
 * preferences, then TokenGet exchanges it off the main thread for tokens, which are forwarded to
 * melroDorAPI.sendOAuth. On success the session is marked enabled and selectDefaultOven fetches
 * the ovens, saving the only one or the one picked in a dialog before finishing. Token and upload
 * failures show a toast; all except a null token response also close the activity.
 */
package com.melrodor.melrodor.homeconnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.HomeConnectOvens;
import com.melrodor.melrodor.model.Ovens;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.HomeConnectOAuthRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HomeConnectActivity extends BaseActivity {

    /**
     * Gates the debug logs in processHTML; while false they stay silent.
     */
    private static boolean LOG_ENABLED = false;

    // melrodor.homeconnect.url points the authorisation and token URLs at another service (e.g. a stand-in).
    private static String OAUTH_BASE = System.getProperty("melrodor.homeconnect.url", "https://api.home-connect.com/security/oauth/");
    /**
     * First page shown in the WebView; onCreate appends the query string.
     */
    private static String OAUTH_URL = OAUTH_BASE + "authorize";
    private static String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Already URL-encoded: %20 is the space between the two scopes, so it is appended to the URL
     * unchanged.
     */
    private static String OAUTH_SCOPE = "IdentifyAppliance%20Oven";
    /**
     * Sent both on the authorize URL and to the token request; the authorisation code comes back
     * as a query parameter on this page.
     */
    private static String REDIRECT_URI = "https://apiclient.home-connect.com/o2c.html";
    /**
     * Token endpoint that TokenGet passes to GetAccessToken.getToken together with the code.
     */
    private static String TOKEN_URL = OAUTH_BASE + "token";
    private static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static String GRANT_TYPE = "authorization_code";

    /**
     * The "session" file; carries authCode from onPageFinished to TokenGet.onPreExecute.
     */
    SharedPreferences sharedPreferences;
    /**
     * Assigned only once a non-empty oven list arrives; saveSelectedOven depends on that having
     * happened.
     */
    SharedPreferences homeConnectPreferences;

    @Inject
    MelroDorAPI melroDorAPI;

    @Inject
    Session session;

    @BindView(R.id.hc_webview)
    WebView webView;

    @BindView(R.id.container_loading)
    RelativeLayout containerLoading;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, HomeConnectActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any callback below, because they all use melroDorAPI and session.
        getComponent().inject(this);
        setContentView(R.layout.activity_home_connect);
        // Must come after setContentView, since binding looks up hc_webview and container_loading
        // in the inflated layout and throws if either is missing.
        ButterKnife.bind(this);

        AmplitudeManager.instance().sendModalHomeConnectLogin(this);

        sharedPreferences = getSharedPreferences("session", Context.MODE_PRIVATE);
        // Needed by the login page and by the javascript: URL loaded after every page finishes.
        webView.getSettings().setJavaScriptEnabled(true);

        // Registered as window.HTMLOUT, the name JS_INJECT_STRING calls; bad credentials are only
        // reported, the login page stays open for another try, and the approve-access prompt
        // triggers nothing.
        webView.addJavascriptInterface(new HomeConnectLoginPageListener() {

            @Override
            void onBadCredentials() {
                AmplitudeManager.instance().sendResponseAuthHomeConnect(getBaseContext(), AmplitudeManager.FAIL);
            }

            @Override
            void onApproveAccess() {
            }
        }, HomeConnectLoginPageListener.OUTPUT_ID);


        webView.setWebViewClient(new WebViewClient() {
            // Per-client flag so a redirect page that finishes more than once starts just one
            // token exchange.
            boolean authComplete = false;
            String authCode;


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay covers the page until onPageFinished hides it.
                containerLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                containerLoading.setVisibility(View.GONE);

                // Sends the finished page's HTML back to processHTML, which checks it for the
                // login messages.
                webView.loadUrl(HomeConnectLoginPageListener.JS_INJECT_STRING);

                // The redirect URL carries the authorization code, which must not be logged
                if (url == null || !url.contains("code=")) {
                    Timber.d(url);
                }

                // A null url fails homeConnectLoginSuccess and is then handled by the cancel check.
                if (homeConnectLoginSuccess(url) && !authComplete) {
                    Uri uri = Uri.parse(url);
                    authCode = uri.getQueryParameter("code");
                    authComplete = true;
                    // apply() updates the in-memory preferences at once, so TokenGet.onPreExecute
                    // reads this code even if the disk write has not finished.
                    sharedPreferences.edit().putString("authCode", authCode).apply();

                    TokenGet tokenGet = new TokenGet();
                    tokenGet.execute();
                }else if (homeConnectLoginCanceled(url)){
                    authComplete = true;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.HC_setup_canceled), Toast.LENGTH_SHORT).show();
                    AmplitudeManager.instance().sendUIaHomeConnectLoginCancel(getBaseContext());
                    finish();
                }

            }
        });

        // Builds
        // OAUTH_URL?redirect_uri=…&response_type=code&client_id=…&scope=IdentifyAppliance%20Oven;
        // the redirect URI is inserted without encoding.
        webView.loadUrl(OAUTH_URL +
                "?redirect_uri=" +
                REDIRECT_URI +
                "&response_type=code&client_id=" +
                CLIENT_ID +
                "&scope=" +
                OAUTH_SCOPE);

    }

    /**
     * True only when "code" is the first query parameter, e.g. "o2c.html?code=abc".
     */
    private boolean homeConnectLoginSuccess(String url) {
        return url != null && url.contains("?code=");
    }

    /**
     * Null and empty URLs count as canceled, so a null url in onPageFinished also closes the
     * activity.
     */
    private boolean homeConnectLoginCanceled(String url) {
        return (url == null || url.isEmpty() || url.contains("error=access_denied"));
    }

    private boolean homeConnectLoginFailed(String url) {
        return "https://api.home-connect.com/security/oauth/login".equals(url);
    }

    /**
     * Bridge object reachable from page script; the anonymous subclass in onCreate decides what
     * each detected prompt triggers.
     */
    abstract class HomeConnectLoginPageListener {

        static final String OUTPUT_ID = "HTMLOUT";
        /**
         * Wraps the html element's inner HTML in '<head>' and hands it to processHTML through the
         * OUTPUT_ID name.
         */
        static final String JS_INJECT_STRING = "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";

        @JavascriptInterface
        public void processHTML(String htmlSocce) {
            // The two checks are independent, so HTML holding both markers fires both callbacks.
            if (badCredentialsMessageDisplayed(htmlSocce)) {
                if (LOG_ENABLED) Timber.d("onBadCredentials");
                onBadCredentials();
            }

            if (approveAccessMessageDisplayed(htmlSocce)) {
                if (LOG_ENABLED) Timber.d("onApproveAccess");
                onApproveAccess();
            }

        }

        /**
         * Exact substring match, attribute order and spacing included; null HTML never matches.
         */
        private boolean approveAccessMessageDisplayed(String htmlSocce) {
            return htmlSocce != null
                    && htmlSocce.contains("lng-key=\"authz.prompt\" lng-exec=\"OnSetPrompt(txtElement)\">");
        }

        /**
         * Both the error container and the invalid user/password span must be present to count.
         */
        private boolean badCredentialsMessageDisplayed(String htmlSocce) {
            return htmlSocce != null
                    && htmlSocce.contains("<div class=\"error-msg\" style=\"\">")
                    && htmlSocce.contains("<span id=\"signinFormError\" lng-key=\"login.msg.invalid_user_pw\">");
        }

        abstract void onBadCredentials();

        abstract void onApproveAccess();
    }

    /**
     * Fetches the account's ovens and stores one as the default; the activity finishes after a
     * save, an empty or unsuccessful response, or a network failure.
     */
    private void selectDefaultOven() {

        melroDorAPI.getOvens().enqueue(new Callback<BaseServerResponse<HomeConnectOvens>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<HomeConnectOvens>> call, final Response<BaseServerResponse<HomeConnectOvens>> response) {
                // Unsuccessful responses and empty lists finish without saving anything.
                if (response.isSuccessful() && !response.body().getData().getOvens().isEmpty()) {
                    homeConnectPreferences = getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE);


                    final List<Ovens> ovenList = response.body().getData().getOvens();
                    if (ovenList.size() > 1) {
                        List<String> ovenCompleteNameList = new ArrayList<>();
                        for (int i = 0; i < ovenList.size(); i++) {
                            // The label keeps the haId up to its last '-': haId "A-B-42" named
                            // "Oven" gives "Oven (A-B)"; each haId must contain a '-', or
                            // substring(0, -1) throws.
                            int lastIndexOf = ovenList.get(i).getHaId().lastIndexOf("-");
                            ovenCompleteNameList.add(i, ovenList.get(i).getName() + " (" + ovenList.get(i).getHaId().substring(0, lastIndexOf) + ")");
                        }

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeConnectActivity.this);
                        // set title
                        alertDialogBuilder.setTitle("Select oven to use").setItems(ovenCompleteNameList.toArray(new String[ovenCompleteNameList.size()]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // Rebuilds the label exactly as shown in the list for the chosen
                                // position.
                                int lastIndexOf = response.body().getData().getOvens().get(which).getHaId().lastIndexOf("-");
                                String completeName = ovenList.get(which).getName() + " (" + response.body().getData().getOvens().get(which).getHaId().substring(0, lastIndexOf) + ")";
                                saveSelectedOven(ovenList.get(which).getHaId(), ovenList.get(which).getName(), completeName);
                                finish();
                            }
                        });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                    } else {

                        // A single oven is saved without asking.
                        int lastIndexOf = response.body().getData().getOvens().get(0).getHaId().lastIndexOf("-");
                        String completeName = ovenList.get(0).getName() + " (" + ovenList.get(0).getHaId().substring(0, lastIndexOf) + ")";
                        saveSelectedOven(ovenList.get(0).getHaId(), ovenList.get(0).getName(), completeName);
                        finish();
                    }
                } else {
                    finish();
                }

            }

            @Override
            public void onFailure(Call<BaseServerResponse<HomeConnectOvens>> call, Throwable throwable) {
                Timber.e(throwable, "onFailure");
                // Compares the exception's whole toString text, class name and message included;
                // any other failure only shows a generic toast.
                if (throwable.toString().equals("com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: Invalid Home Connect Token. Please request a new one.")) {
                    AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, InvalidHomeConnectTokenException");
                    Toast.makeText(HomeConnectActivity.this, getString(R.string.HC_invalid_token), Toast.LENGTH_LONG).show();
                    // Marks Home Connect as disabled in the session before closing.
                    getSession().setHomeConnectEnabled(false);
                } else {
                    Toast.makeText(HomeConnectActivity.this, "Failed to get ovens", Toast.LENGTH_SHORT).show();
                }

                finish();
            }
        });
    }

    /**
     * Stores haId, name and label under fixed keys; homeConnectPreferences must already be
     * assigned by selectDefaultOven.
     */
    private void saveSelectedOven(String selectedOvenHaId, String selectedOvenName, String completeOvenName) {
        homeConnectPreferences.edit()
                .putString("SelectedOvenHaId", selectedOvenHaId)
                .putString("SelectedOvenName", selectedOvenName)
                .putString("OvenCompleteName", completeOvenName)
                .apply();
    }

    /**
     * Exchanges the stored code for tokens on a worker thread; onPreExecute and onPostExecute run
     * on the UI thread.
     */
    private class TokenGet extends AsyncTask<String, String, JSONObject> {

        private ProgressDialog progressDialog;
        JSONObject jsonObject;
        String authCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Reads the code stored in onPageFinished, or "" if it is absent.
            authCode = sharedPreferences.getString("authCode", "");

            progressDialog = new android.app.ProgressDialog(HomeConnectActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.HC_loading));
            progressDialog.setIndeterminate(false);
            // Cancelling only dismisses the dialog; the token request keeps running.
            progressDialog.setCancelable(true);
            progressDialog.show();

            AmplitudeManager.instance().sendActionAuthHomeConnect(getBaseContext());

        }

        @Override
        protected JSONObject doInBackground(String... strings) {

            // Blocking token request on the worker thread; a null result is treated in
            // onPostExecute as a network error.
            jsonObject = new GetAccessToken().getToken(TOKEN_URL, authCode,
                    CLIENT_ID, CLIENT_SECRET, REDIRECT_URI, GRANT_TYPE);

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject object) {
            // On a null result the dialog is dismissed and the activity stays open on the WebView.
            if (object != null) {
                try {
                    // getString throws JSONException when any of the three keys is missing, which
                    // sends control to the catch block.
                    String accessToken = object.getString("access_token");
                    String expiresIn = object.getString("expires_in");
                    String refreshToken = object.getString("refresh_token");

                    HomeConnectOAuthRequest request = new HomeConnectOAuthRequest.Builder()
                            .token(accessToken)
                            .refreshToken(refreshToken)
                            .expire(expiresIn)
                            .build();

                    // Forwards the tokens to the MelroDor server; Home Connect is marked enabled
                    // only once it accepts them.
                    melroDorAPI.sendOAuth(request).enqueue(new Callback<BaseServerResponse>() {
                        @Override
                        public void onResponse(Call<BaseServerResponse> call, final Response<BaseServerResponse> response) {
                            if (response.isSuccessful()) {
                                AmplitudeManager.instance().sendResponseAuthHomeConnect(getBaseContext(), AmplitudeManager.SUCCESS);
                                progressDialog.dismiss();
                                session.setHomeConnectEnabled(true);
                                Toast.makeText(HomeConnectActivity.this, getResources().getString(R.string.HC_home_connect_activated), Toast.LENGTH_SHORT).show();
                                // selectDefaultOven finishes the activity itself, so no finish()
                                // is called here.
                                selectDefaultOven();
                            } else {
                                AmplitudeManager.instance().sendResponseAuthHomeConnect(getBaseContext(), AmplitudeManager.FAIL);
                                progressDialog.dismiss();
                                Toast.makeText(HomeConnectActivity.this,
                                        getResources().getString(R.string.HC_setup_failed),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseServerResponse> call, Throwable throwable) {
                            progressDialog.dismiss();
                            // A transport failure marks Home Connect disabled, unlike an
                            // unsuccessful HTTP response, which leaves the session flag as it was.
                            session.setHomeConnectEnabled(false);
                            Toast.makeText(HomeConnectActivity.this,
                                    getResources().getString(R.string.HC_setup_failed),
                                    Toast.LENGTH_SHORT).show();
                            AmplitudeManager.instance().sendResponseAuthHomeConnect(getBaseContext(), AmplitudeManager.FAIL);

                            finish();
                        }
                    });

                } catch (JSONException e) {
                    // Parsing failures are reported with the raw token object, then the activity
                    // closes.
                    ExceptionManager.handleException("Cannot parse auth tokens", e, object);
                    progressDialog.dismiss();
                    Toast.makeText(HomeConnectActivity.this,
                            getResources().getString(R.string.HC_setup_failed),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.HC_setup_net_error),
                        Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }

        }
    }
}
