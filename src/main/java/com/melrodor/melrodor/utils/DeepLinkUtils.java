/*
 * Reads information out of deep-link URLs: the page number, host, recipe id and search term, all
 * by plain string searches on the URL. setupEnvironmentFromUrl also switches the Session to the
 * environment matching the URL host, clearing the session and cached app state when the
 * environment changes. Parse failures are reported through ExceptionManager and analytics, and the
 * methods fall back to an absent Optional, an empty string or -1.
 */
package com.melrodor.melrodor.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.exception.ParseException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Utilities class for deep links
 */
public class DeepLinkUtils {

    /**
     * Null or empty gives 0; otherwise everything after the first "page=" must be only digits,
     * e.g. "comments?page=3" gives 3, or parseInt throws NumberFormatException.
     */
    public static int getPageNumberFromUrl(final String commentPageUrl) {
        if (Strings.isNullOrEmpty(commentPageUrl)) {
            return 0;
        }
        String pageParam = "page=";
        int pageNumberPart = commentPageUrl.indexOf(pageParam);
        String pageNumber = commentPageUrl.substring(pageNumberPart + pageParam.length());
        return Integer.parseInt(pageNumber);
    }

    public static Optional<Environment> setupEnvironmentFromUrl(String url, Session session, AppState appState, AssetManager assetManager) {
        try {
            URL linkedUrl = new URL(url);
            String host = linkedUrl.getHost();
            host = host.startsWith("www.")?host.substring(4):host;
            Optional<Environment> environmentOptional = appState.getEnvironmentFromDomain(assetManager, host);
            Optional<Environment> sessionEnvironmentOptional = session.getEnvironment();
            if(environmentOptional.isPresent()) {
                // Switching to a different environment clears the session and cached app state
                // before the new environment is stored; the same environment leaves everything as
                // is.
                if(sessionEnvironmentOptional.isPresent()){
                    if(!sessionEnvironmentOptional.get().equals(environmentOptional.get())){
                        session.clear();
                        session.setEnvironment(environmentOptional.get());
                        appState.cleanEverything();
                    }
                }
                else {
                    session.setEnvironment(environmentOptional.get());
                }
                return environmentOptional;
            }
        } catch (MalformedURLException e) {
            ExceptionManager.handleException("Cannot setup environment from url "+url, e, url, session, appState, assetManager);
            AmplitudeManager.instance().sendErrorClientErrorEvent("Exception when parsing deep linked url: "+url);
        }
        // Also reached when the host matches no known environment, in which case the session is
        // left untouched.
        return Optional.absent();
    }

    /**
     * The id is the number after the last "-" of the slug: "pasta-carbonara-123.html" is cut at
     * ".html" and gives 123, and without ".html" "pasta-123/" is cut at the last "/" and gives 123
     * too.
     */
    public static int getRecipeId(String url, Context context) {
        try {
            String decodedUrl = decodeUrl(url);
            // if url ends with html, remove it, it gets even worse if there are other .html in the url after .html
            int htmlIndex = decodedUrl.indexOf(".html");
            if (htmlIndex > -1) {
                decodedUrl = decodedUrl.substring(0, htmlIndex);
            } else {
                // otherwise strip the last path segment
                htmlIndex = decodedUrl.lastIndexOf("/");
                if (htmlIndex > -1) {
                    decodedUrl = decodedUrl.substring(0, htmlIndex);
                }
            }
            return Integer.parseInt(decodedUrl.substring(decodedUrl.lastIndexOf("-")+1, decodedUrl.length()));
        } catch (NumberFormatException | UnsupportedEncodingException e) {
            try {
                // Fallback: every non-digit is removed from the raw URL and what is left is
                // parsed, e.g. "a1b2" gives 12; when that also fails, the failure is reported and
                // -1 is returned.
                return Integer.parseInt(url.replaceAll("[^\\d]", ""));
            } catch (Exception e1) {
                //"Silently" handle exception to avoid crash
                ExceptionManager.handleException(new ParseException("Failed to parse recipe id from url: " + url, e1));
                AnalyticsManager.tagEventError(context, "Start", "Failed to receive recipeId from given url: " + url);
                return -1;
            }
        }
    }

    public static String decodeUrl(String url) throws UnsupportedEncodingException {
        return URLDecoder.decode(url, "UTF-8");
    }

    public static String getHost(String url) {
        if(Strings.isNullOrEmpty(url)) {
            return "";
        }
        // Starts empty so a malformed URL, after being reported, yields "".
        String host ="";
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            ExceptionManager.handleException("Cannot get host of "+url, e, url);
        }
        // Remove the www if there is one
        return host.replace("www.", "");
    }

    /**
     * parse the search term from the given url
     *
     * @return the search extracted from the url or an empty string
     */
    public static String getSearchTerm(String url, Context context) {
        // Checks run in order: a URL containing ".html" is treated as a recipe page even if it
        // also has "?q=" or "/recept/".
        String searchTerm = "";
        try {
            url = URLDecoder.decode(url, "UTF-8");
            if(isRecipeUrl(url)){
                // Takes the slug between the last "/" and ".html" and turns hyphens into spaces,
                // e.g. "chocolate-cake-42.html" gives "chocolate cake 42".
                searchTerm = url.substring(lastSlashIndexOf(url)+1, htmlIndexOf(url));
                searchTerm = searchTerm.replace("-", " ");
            } else if(isSearchUrl(url)){
                // Everything after the first "?q=" is the term, any further query parameters
                // included.
                searchTerm = url.substring(queryIndexOf(url)+"?q=".length());
            }else if (isCategoryUrl(url)){
                searchTerm = url.substring(categoryIndexOf(url) + "/recept/".length());
                searchTerm = searchTerm.replace("-", " ");
            }
        } catch (UnsupportedEncodingException e) {
            ExceptionManager.handleException(new ParseException("Failed to parse search term from given url: " + url, e));
            AnalyticsManager.tagEventError(context, "Start", "Failed to receive search term from given url: " + url);
        }
        // strip all digits from the search term
        searchTerm = searchTerm.replaceAll("[0-9]", "");
        //remove trailing whitespace
        if(searchTerm.endsWith(" ")){
            searchTerm = searchTerm.substring(0, searchTerm.length() -1);
        }
        return searchTerm;
    }
    private static boolean isSearchUrl(String url) {
        // The index must be at least 2, so a URL starting with "?q=" or with it at index 1 does
        // not count as a search URL.
        return url != null && queryIndexOf(url) > 1;
    }

    private static boolean isCategoryUrl(String url) {
        return url != null && categoryIndexOf(url) > 1;
    }

    private static int queryIndexOf(String url) {
        return url == null ? -1 : url.indexOf("?q=");
    }
    private static int categoryIndexOf(String url) {
        return url == null ? -1 : url.indexOf("/recept/");
    }

    private static boolean isRecipeUrl(String url) {
        return url != null && htmlIndexOf(url) > -1;
    }

    private static int htmlIndexOf(String url) {
        return url == null ? -1 : url.indexOf(".html");
    }

    private static int lastSlashIndexOf(String url) {
        // Returns 0 for null, unlike the -1 used by the other index helpers.
        return url == null ? 0 : url.lastIndexOf("/");
    }
}
