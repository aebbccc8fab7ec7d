// Stand-in for the ConsentSDK of com.ayoubfletcher (not served here): the user is outside the EEA unless a
// test sets userLocationWithinEea; when asked, checkConsent shows Builder.dialog and hands its answer to the callback.
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static boolean userLocationWithinEea = false;

    private final Context context;
    private final String privacyPolicy;

    private ConsentSDK(Context context, String privacyPolicy) {
        this.context = context;
        this.privacyPolicy = privacyPolicy;
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return userLocationWithinEea;
    }

    /**
     * Unlike the library, which goes through Google's consent service, this shows a plain yes/no
     * dialog and reports true only for the yes button.
     */
    public void checkConsent(final ConsentCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onResult(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        Builder.dialog = new AlertDialog.Builder(context)
                .setMessage(privacyPolicy)
                .setPositiveButton(android.R.string.yes, answer)
                .setNegativeButton(android.R.string.no, answer)
                .create();
        Builder.dialog.show();
    }

    public static class Builder {
        public static Dialog dialog;

        private final Context context;
        private String privacyPolicy;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String url) {
            privacyPolicy = url;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context, privacyPolicy);
        }
    }
}
