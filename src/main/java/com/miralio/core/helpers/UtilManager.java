/*
 * Each call builds a new SharedPrefHelper on the application context; all of them share one
 * preferences file.
 */
package com.miralio.core.helpers;

import com.miralio.core.SharedApplication;

public class UtilManager {

    public static SharedPrefHelper sharedPrefHelper() {
        return new SharedPrefHelper(SharedApplication.context);
    }
}
