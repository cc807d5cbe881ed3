// Stand-in for the User Messaging Platform's ConsentInformation: the device's network decides the update; no consent is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private boolean updated = false;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener success, final OnConsentInfoUpdateFailureListener failure) {
        final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    updated = true;
                    success.onConsentInfoUpdateSuccess();
                } else {
                    failure.onConsentInfoUpdateFailure(new FormError());
                }
            }
        });
    }

    public boolean canRequestAds() {
        // True only after a successful update here, while the real SDK also answers from consent
        // stored in earlier sessions.
        return updated;
    }
}
