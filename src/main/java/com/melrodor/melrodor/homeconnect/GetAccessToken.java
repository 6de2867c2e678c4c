package com.melrodor.melrodor.homeconnect;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import timber.log.Timber;

/**
 * Exchanges an OAuth authorization code for tokens. Blocking: call it off the main thread.
 */
public class GetAccessToken {

    private static final String UTF_8 = "UTF-8";

    /**
     * Posts the arguments as a form to {@code address} and returns the JSON reply, or null when
     * the request fails (a reply of 400 or more included) or the reply is not a JSON object.
     */
    public JSONObject getToken(String address, String code, String clientId, String clientSecret,
                               String redirectUri, String grantType) {
        HttpURLConnection connection = null;
        try {
            String form = "grant_type=" + URLEncoder.encode(grantType, UTF_8)
                    + "&code=" + URLEncoder.encode(code, UTF_8)
                    + "&client_id=" + URLEncoder.encode(clientId, UTF_8)
                    + "&client_secret=" + URLEncoder.encode(clientSecret, UTF_8)
                    + "&redirect_uri=" + URLEncoder.encode(redirectUri, UTF_8);
            byte[] body = form.getBytes(UTF_8);

            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept", "application/json");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            if (connection.getResponseCode() >= 400) {
                return null;
            }
            InputStream in = connection.getInputStream();
            StringBuilder reply = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(reply.toString());
        } catch (Exception e) {
            Timber.e(e, "Access token request failed");
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
