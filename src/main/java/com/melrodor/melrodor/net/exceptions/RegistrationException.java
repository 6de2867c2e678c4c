/*
 * Represents a registration error whose "fields" object lists inner errors per field. init
 * collects the entries under fields.email and then fields.username into mFieldExceptions through
 * createExceptionFromField. convertToApiError joins what each inner exception converts to, keeping
 * that order.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.ArrayList;
import java.util.List;

public class RegistrationException extends ApiException {

    /*************************************************************************************************
     * MEMBER FIELDS
     ************************************************************************************************/

    public static final String TYPE = "RegistrationException";

    /*
    * Inner errors.
    */
    private List<ApiException> mFieldExceptions;


    /*************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    public RegistrationException(JsonObject exception) {
        // The base constructor calls the init override below before this body runs;
        // mFieldExceptions has no initializer, so the list built by init is kept.
        super(exception);
    }


    /*************************************************************************************************
     * METHODS
     ************************************************************************************************/

    @Override
    protected void init(JsonObject exception) {
        // This override replaces the base init, so "message" is not read here; without a "fields"
        // key, mFieldExceptions stays null.
        if (exception.has("fields")) {
            JsonObject fields = exception.getAsJsonObject("fields");

            mFieldExceptions = new ArrayList<>();

            if (fields.has("email")) {
                JsonArray emailInnerErrors = fields.get("email").getAsJsonArray();
                for (int i = 0; i < emailInnerErrors.size(); i++) {
                    JsonObject innerError = emailInnerErrors.get(i).getAsJsonObject();
                    // An inner error with a missing or unlisted type comes back null and is
                    // dropped, so the list can be shorter than the arrays.
                    ApiException exception1 = createExceptionFromField(innerError);
                    if (exception1 != null) {
                        mFieldExceptions.add(exception1);
                    }
                }
            }
            if (fields.has("username")) {
                JsonArray usernameInnerErrors = fields.get("username").getAsJsonArray();
                for (int i = 0; i < usernameInnerErrors.size(); i++) {
                    JsonObject innerError = usernameInnerErrors.get(i).getAsJsonObject();
                    ApiException exception1 = createExceptionFromField(innerError);
                    if (exception1 != null) {
                        mFieldExceptions.add(exception1);
                    }
                }
            }

        }

    }

    @Override
    public List<ApiError> convertToApiError() {
        // Null when the error object had no "fields" key; a new empty list is returned in that
        // case.
        if (mFieldExceptions == null) {
            return Lists.newArrayList();
        }
        List<ApiError> result = new ArrayList<>();
        for (ApiException inner : mFieldExceptions) {
            // For example, an email entry of type ExistingEmailException and a username entry of
            // type MalformedUsernameException give two ApiErrors: occupied email first, then
            // malformed username.
            result.addAll(inner.convertToApiError());
        }
        return result;
    }

}
