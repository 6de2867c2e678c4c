/*
 * Defines the base of the API error exceptions and turns a raw error response body into one of
 * them. createKnownApiException parses the body, reads error.type and picks the matching subclass,
 * which receives the inner error object. The constructor passes that object to init, which
 * subclasses may override. Each subclass then turns itself into a list of ApiError values through
 * convertToApiError.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.io.IOException;
import java.util.List;

/**
 * Being an IOException, instances can be thrown from methods that declare IOException.
 */
public abstract class ApiException extends IOException {

	/*************************************************************************************************
	  * MEMBER FIELDS
	 ************************************************************************************************/

	@SerializedName("code")
	protected int mCode;

	/**
	 * Filled by init from the error's "message" key and null when that key is absent; getMessage
	 * returns this instead of the Throwable message.
	 */
	@SerializedName("message")
	protected String mMessage;


	/*************************************************************************************************
	  * CONSTRUCTOR
	 ************************************************************************************************/
	protected ApiException(JsonObject exception) {
		// init runs from this constructor, so a subclass override executes before the subclass
		// constructor body and before its field initializers.
		init(exception);
	}

	public int getCode() {
		return mCode;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}


	/*************************************************************************************************
	  * METHODS
	 ************************************************************************************************/

	/**
	 * Reads the fields from the given error object.
	 */
	protected void init(JsonObject exception) {
		// A null object, or one without "message", leaves mMessage null.
		if (exception != null) {
			if (exception.has("message")) {
				mMessage = exception.get("message").getAsString();
			}
		}
	}

	/**
	 * Returns null instead of throwing for any body it cannot map: null or empty text, a body
	 * without "error" or error.type, or a type not listed in the switch.
	 */
	public static ApiException createKnownApiException(final String responseError) {
		if (Strings.isNullOrEmpty(responseError)) {
			return null;
		}
		// These markers identify non-JSON bodies, so parsing is skipped for them unless the body is a JSON object.
		if (!responseError.trim().startsWith("{")
				&& (responseError.contains("502 Bad Gateway") || responseError.contains("Forbidden"))) {
			// For example "<h1>Forbidden</h1>" returns here, while a body starting with "{" that
			// mentions Forbidden still goes on to be parsed.
			return null;
		}
		try {
			// Text that is not a JSON object throws here and ends up in the catch below.
			JsonObject jsonBody = new JsonParser().parse(responseError).getAsJsonObject();
			if (!jsonBody.has("error")) {
				return null;
			}
			JsonObject errorProperties = jsonBody.get("error").getAsJsonObject();
			if (!errorProperties.has("type")) {
				return null;
			}

			String type = errorProperties.get("type").getAsString();
			// Matches against the subclasses' TYPE constants;
			// {"error":{"type":"NotFoundException","message":"x"}} yields a NotFoundException
			// whose getMessage is "x". An unlisted type falls through to the final null.
			switch (type) {
				case RegistrationException.TYPE:
					return new RegistrationException(errorProperties);

				case InvalidCredentialsException.TYPE:
					return new InvalidCredentialsException(errorProperties);

                case EmailNotFoundException.TYPE:
                    return new EmailNotFoundException(errorProperties);

				case UnexpectedServiceErrorException.TYPE:
					return new UnexpectedServiceErrorException(errorProperties);
				case NotFoundException.TYPE:
					return new NotFoundException(errorProperties);

                case InvalidAccessTokenException.TYPE:
                    return new InvalidAccessTokenException(errorProperties);

                case InvalidHomeConnectTokenException.TYPE:
                    return new InvalidHomeConnectTokenException(errorProperties);

            }
		} catch (Exception e) {
			// Parse and type errors are passed to ExceptionManager.handleException together with
			// the body; the method then returns null.
			ExceptionManager.handleException(String.format("Cannot create known api exception from '%s'", responseError), e, responseError);
		}
		return null;
	}

	/**
	 * Maps one inner field error to its exception by its "type" key, as RegistrationException does
	 * for each entry under "fields". A missing or unlisted type returns null.
	 */
	protected ApiException createExceptionFromField(JsonObject innerError) {
		if (!innerError.has("type")) {
			return null;
		}
		switch (innerError.get("type").getAsString()) {
			case ExistingEmailException.TYPE:
				return new ExistingEmailException(innerError);

			case ExistingUsernameException.TYPE:
				return new ExistingUsernameException(innerError);

			case MalformedUsernameException.TYPE:
				return new MalformedUsernameException(innerError);

            case InvalidHomeConnectTokenException.TYPE:
                return new InvalidHomeConnectTokenException(innerError);
		}
		return null;
	}

	public abstract List<ApiError> convertToApiError();
}
