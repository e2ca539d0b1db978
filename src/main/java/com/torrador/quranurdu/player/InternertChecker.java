/*
 * Decides whether a download may continue, accepting a connected Wi-Fi network first and a
 * connected mobile network otherwise. Each private check asks the system ConnectivityManager about
 * one network type and maps the answer to an InternetState. The public method turns those states
 * into a single boolean.
 */
package com.torrador.quranurdu.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternertChecker {
    Context mContext;

    public InternertChecker(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns true when either Wi-Fi or mobile data is connected, and false only when neither is.
     */
    public boolean CheckInternetToContinueDownload() {
        if (checkWiFiInternet() == InternetState.WIFI) {
            return true;
        } else {
            return SetupMobileInternet();

        }
    }

    private boolean SetupMobileInternet() {

        if (checkMobileInternet()==InternetState.MOBILE) {
            return true;
        } else {

            return false;
        }
    }

    private InternetState checkWiFiInternet() {
        final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network counts only when it exists, its type name matches, and it is both available
        // and connected; a null NetworkInfo yields NONE.
        boolean isAvailable = networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isAvailable() && networkInfo.isConnected();
        if (isAvailable) {
            return InternetState.WIFI;
        } else {
            return InternetState.NONE;
        }
    }

    private InternetState checkMobileInternet() {
        final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isAvailable = networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isAvailable() && networkInfo.isConnected();
        if (isAvailable) {
            return InternetState.MOBILE;
        } else {
            return InternetState.NONE;
        }
    }

    /**
     * The Wi-Fi check only returns WIFI or NONE, and the mobile check only returns MOBILE or NONE.
     */
    public enum InternetState {
        WIFI, MOBILE, NONE

    }
}
