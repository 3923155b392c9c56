package com.elvetec.helpers

import android.content.Context
import com.elvetec.R
import com.elvetec.backend.response.ApiError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException

/**
 * Helper used to generate human readable error messages from api responses.
 */

class ErrorHelper {

    companion object {

        /**
         * Returns the correct error message according to the input parameters:
         *      - If there is no internet returns the error message for no internet connection.
         *      - If the error is of type HTTPException with code 404 and a message for error 404 was provided, returns
         *          the message for 404.
         *      - If the error is of type HTTPException and the error body holds a message, returns that message.
         *      - If the error is of type HTTPException and the error body can't be parsed, returns the http error message.
         *      - Any other case, return the general error message
         *
         * @param context
         * @param error The throwable of the request.
         * @param errorMessageNotFound The message returned for a 404 response.
         * @return The human readable error message as String.
         */
        fun getErrorMessage(context: Context, error: Throwable, errorMessageNotFound: String? = null): String {
            // Connectivity is checked before the error type, so with no connection the no-internet
            // message wins even for an HttpException.
            return if (!Utils.hasInternetConnection(context)) {
                context.getString(R.string.no_internet_error_message)
            } else if (error is HttpException) {
                val gson = Gson()
                try {
                    // The 404 override applies only when a message was passed; otherwise a 404
                    // goes on to parse the error body like any other code.
                    if (error.code() == 404 && errorMessageNotFound != null) {
                        return errorMessageNotFound
                    } else {
                        val type = object : TypeToken<ApiError>() {

                        }.type
                        // A missing response or error body passes null to Gson, which returns
                        // null, so the general message is used. The body can be read only once.
                        val errorResponse: ApiError? = gson.fromJson(error.response()?.errorBody()?.string(), type)
                        errorResponse?.error?.message ?: context.getString(R.string.general_error_message)
                    }
                } catch (e: JsonSyntaxException) {
                    // An error body that isn't valid JSON for ApiError falls back to Retrofit's
                    // HTTP status message.
                    error.message()
                }
            } else {
                context.getString(R.string.general_error_message)
            }
        }

    }

}
