/*
 * Asks the server for a shareable form of a URL and broadcasts the outcome on the event bus. onRun
 * sends the URL synchronously in a ShareUrlRequest. A parsed response posts an OnShareUrlEvent
 * carrying the URL the server returned; anything else posts whatever event getOnApiErrorEvent
 * builds from the response errors.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.ShareUrlRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.ShareUrlResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class ShareUrlInteractor extends Interactor {

    /**
     * Both tracking strings begin with '?', so appending one to a URL that already has a query
     * string would produce a second '?'.
     */
    public static final String UTM_CONTENT_DETAILS = "?utm_source=melrodor&utm_medium=android&utm_campaign=share_details";
    public static final String UTM_CONTENT_IFRAME = "?utm_source=melrodor&utm_medium=android&utm_campaign=share_frame";

    private final MelroDorAPI mAPI;

    private final String mUrl;

    /**
     * Only the API client is null-checked; the URL goes into the request as given, and the
     * constructor is package-private so objects are built through the factory.
     */
    ShareUrlInteractor(MelroDorAPI api, Bus bus, String url) {
        super(bus);
        mAPI = Preconditions.checkNotNull(api);
        mUrl = url;
    }

    @Override
    void onRun() throws Throwable {
        Response<BaseServerResponse<ShareUrlResponse>> response = mAPI.getShareUrl(new ShareUrlRequest(mUrl)).execute();

        if (isResponseParsed(response)) {
            ShareUrlResponse data = response.body().getData();
            getEventBus().post(new OnShareUrlEvent(data.getUrl()));

        } else {
            // Routing the error through getOnApiErrorEvent lets an override choose the event type;
            // the list is null when the response carries no body.
            getEventBus().post(getOnApiErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Posted on success and carries the URL returned by the server, not the one that was passed
     * in.
     */
    public static class OnShareUrlEvent {
        private final String mUrl;

        public OnShareUrlEvent(String url) {
            this.mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
