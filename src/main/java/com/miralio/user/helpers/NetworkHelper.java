/*
 * Reports whether the device has an active network, using the system connectivity service and the
 * context given at construction.
 */
package com.miralio.user.helpers;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkHelper {

    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connMgr =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the presence of active network info is checked, not whether that network is
        // actually connected.
        return connMgr.getActiveNetworkInfo() != null;
    }
}
