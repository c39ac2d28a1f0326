package com.garrilor.util;

import android.app.Activity;
import android.widget.Toast;

import com.garrilor.R;

public class ErrorUtils {

    /** The generic "something went wrong" toast; nothing when the screen is already gone. */
    public static void showErrorToast(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, R.string.e_commerce_general_error, Toast.LENGTH_SHORT).show();
        }
    }
}
