/*
 * Gathers the user's consent through the User Messaging Platform, then tells the app when
 * gathering is over and whether ads may be requested. InitAdmob stores the ConsentInformation and
 * asks for an update. On success it lets the platform show a form if one is required, and the
 * callback runs after that form step. On a failed update the callback runs straight away.
 * canRequestAds reads the stored object, so InitAdmob must be called first.
 */
package org.cocos2dx.cpp.AdmobSdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class AdmobManager {
    private ConsentInformation consentInformation;

    public void InitAdmob(final Activity activity, final Runnable onConsentGathered) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    public void onConsentFormDismissed(FormError formError) {
                                        // Runs whether or not formError is set, so a form that
                                        // fails still ends gathering.
                                        onConsentGathered.run();
                                    }
                                });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Gathering ends either way; canRequestAds() keeps ads off until consent is known.
                        onConsentGathered.run();
                    }
                });
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void ShowAdmobLog(String msg) {
        Log.d("Admob", msg);
    }
}
