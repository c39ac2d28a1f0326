package com.miralio.user.utils;

import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Reads the API's error body ({"message": "..."}) of a failed response.
 */
public class ErrorUtils {

    public static ApplyzeUserError parseError(Response<?> response) {
        ApplyzeUserError error = null;
        try {
            error = new Gson().fromJson(response.errorBody().charStream(), ApplyzeUserError.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error != null && error.message != null ? error : new ApplyzeUserError("Common Error");
    }

    /** What the app shows for a failed response: the message of a 400, the body of any other code. */
    public static String message(Response<?> response) {
        if (response.code() == 400) {
            return parseError(response).message();
        }
        try {
            return response.errorBody().string();
        } catch (Exception e) {
            return "Common Error";
        }
    }

    public static class ApplyzeUserError {
        private String message;

        ApplyzeUserError(String message) {
            this.message = message;
        }

        public String message() {
            return message;
        }
    }
}
