package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Holds either a raw response string or a nested error object.
 */
public class HCOvenStateResponse {

    //  Actual returned value from the APIs
    @SerializedName("response")
    String response;
    /**
     * On failure the details sit two levels deep, as error.error.description and error.error.key.
     */
    @SerializedName("error")
    Error error;

    public String getResponse() {

        //  In case of null value we store the "null" String instead
        if (response == null) {
            // Writes the placeholder back into the field, so every later call returns the same
            // "null" text.
            response = "null";
        }

        return response;
    }

    public Error getError() {
        return error;
    }


    //  Nested object of Error
    public class Error {

        @SerializedName("error")
        nestedError nestedError;

        public nestedError getNestedError() {
            return nestedError;
        }

        //  Nested class of Error
        public class nestedError {

            @SerializedName("description")
            String mDescription;

            @SerializedName("key")
            String mKey;

            public String getDescription() {
                return mDescription;
            }

            public String getKey() {
                return mKey;
            }
        }
    }
}
