/*
 * Base for background tasks that call the server and report over an Otto event bus. run() wraps
 * the subclass's onRun and sends any Throwable to onError, which turns I/O failures into bus
 * events and only logs everything else. Subclasses hand response metadata to
 * updateMetadataAndPagination, which keeps page state in interactorData and either sends or stores
 * analytics data through the sendAmplitudeData hook.
 */
package com.melrodor.melrodor.interactors;

import android.util.Log;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Metadata;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.error.ClientError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.exceptions.ApiException;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public abstract class Interactor implements Runnable {

    protected InteractorData interactorData;
    protected Bus eventBus;
    protected Session session;
    protected Metadata metadata;

    public Interactor(Bus eventBus) {
        this.eventBus = eventBus;
    }

    public Interactor(Bus eventBus, Session session) {
        this.eventBus = eventBus;
        this.session = session;
    }

    protected Bus getEventBus() {
        return eventBus;
    }

    public enum RequestType {
        GET,
        ADD,
        UPDATE,
        DELETE
    }

    /**
     * Subclass work; it may throw anything, since run() catches every Throwable.
     */
    abstract void onRun() throws Throwable;

    @Override
    public void run() {
        try {
            onRun();
        } catch (Throwable t) {
            onError(t);
        }
    }

    /**
     * With no bus the error is dropped silently. An ApiException is turned into ApiError objects
     * and posted through getOnApiErrorEvent, so subclasses can change the event type. Any other
     * IOException posts a client error with the default message, and non-I/O errors are only
     * reported to ExceptionManager and Amplitude.
     */
    void onError(Throwable t) {

        if (eventBus == null) {
            return;
        }

        if (t instanceof IOException) {
            if (t instanceof ApiException) {
                ApiException apiException = (ApiException) t;
                List<ApiError> errors = apiException.convertToApiError();
                eventBus.post(getOnApiErrorEvent(errors));
            } else {
                eventBus.post(new OnClientErrorEvent(new ClientError.Builder().errorMessageRes(R.string.e_default_error).build()));
            }
        } else {
            ExceptionManager.handleException("Unhandled error in interactor", t);
            AmplitudeManager.instance().sendErrorClientErrorEvent(t.getMessage());
        }
    }

    void updateMetadataAndPagination(Metadata metadata) {

        if (metadata == null) {
            return;
        }

        // Copies the refresh flag of the current pagination into the incoming page state before
        // this.metadata is replaced, so the refreshed status survives the swap.
        if (getPagination() != null && metadata.getPageState() != null) {
            metadata.getPageState().setIsRefreshed(getPagination().isRefreshed());
        }

        this.metadata = metadata;

        updatePagination();

        // getPagination is non-null only when interactorData is set, so getAmplitudePage here
        // cannot hit a null interactorData. On a refresh, the page's stored analytics data is
        // cleared.
        if (getPagination() != null && getPagination().isRefreshed()) {
            AmplitudeManager.instance().removePageData(interactorData.getAmplitudePage());
        }

        if (this.metadata.getClient() != null
                && this.metadata.getClient().getAmplitude() != null) {
            // The default hook returns false, so unless a subclass sends the data, it is stored
            // for the page instead.
            if (!sendAmplitudeData(this.metadata.getClient().getAmplitude())) {
                storeAmplitudeData();
            }
        }
    }

    /**
     * Falls back to an empty Pagination only when neither pagination nor metadata exists. With
     * metadata but no page state, the current pagination is kept.
     */
    protected void updatePagination() {
        if (getPagination() == null && metadata == null) {
            updatePagination(new Pagination());
        } else {
            if (metadata != null && metadata.getPageState() != null) {
                updatePagination(metadata.getPageState());
            }
        }
    }

    /**
     * Rebuilds interactorData from a copy with the new pagination instead of changing it in place.
     */
    protected void updatePagination(Pagination pagination) {
        interactorData = new InteractorData.Builder()
                .copy(interactorData)
                .pagination(pagination)
                .build();
    }

    protected boolean sendAmplitudeData(MetadataAmplitude amplitudeData) {
        return false;
    }

    private void storeAmplitudeData() {
        if (interactorData != null) {
            AmplitudeManager.instance().storePageData(interactorData.getAmplitudePage(), metadata.getClient().getAmplitude());
        }
    }

    /**
     * True only for an HTTP 2xx response with a parsed body; callers check this before reading
     * body().
     */
    public static boolean isResponseParsed(Response<?> response) {
        return response.isSuccessful() && response.body() != null;
    }

    protected RequestBody getTextRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    protected RequestBody getFileRequestBody(String filePath) {
        if (Strings.isNullOrEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * Null or empty data gives null instead of an empty body.
     */
    protected RequestBody getFileRequestBody(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return RequestBody.create(MediaType.parse("image/*"), data);
    }

    /**
     * Returns this for chaining, e.g. factory.create(...).setInteractorData(data).
     */
    public Interactor setInteractorData(InteractorData interactorData) {
        this.interactorData = interactorData;
        return this;
    }

    protected Pagination getPagination() {
        if (interactorData != null) {
            Log.d("melroDor TAG", "getPagination: ");
        }
        return interactorData != null ? interactorData.getPaginiation() : null;
    }

    /**
     * Event used on the exception path; subclasses override this to post a different type.
     */
    protected Object getOnApiErrorEvent(List<ApiError> errors) {
        return new OnAPIErrorEvent(errors);
    }

    public static class OnAPIErrorEvent {

        public List<ApiError> getErrors() {
            return mErrors;
        }

        List<ApiError> mErrors;

        public OnAPIErrorEvent(List<ApiError> errors) {
            mErrors = errors;
        }
    }

    public static class OnClientErrorEvent {

        public ClientError getError() {
            return mError;
        }

        ClientError mError;

        public OnClientErrorEvent(ClientError error) {
            mError = error;
        }
    }

}
