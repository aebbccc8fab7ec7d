/*
 * Provides a base for AppCompat activities that makes the toolbar Up button act like Back. It also
 * holds a reusable dialog fragment that shows a message, an optional title and an OK button that
 * dismisses it.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public abstract class SUSWHTE_BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true marks the Up navigation as handled.
        return true;
    }

    public static final class MessageDialogFragment extends DialogFragment {

        private static final String ARG_MESSAGE = "message";

        private static final String ARG_TITLE_ID = "title_id";

        /**
         * The title and message go into the fragment's arguments Bundle rather than into fields,
         * because the framework keeps that Bundle when it recreates the fragment.
         */
        public static DialogFragment newInstance(@StringRes int titleId,
                                                 String message) {
            DialogFragment fragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE_ID, titleId);
            args.putString(ARG_MESSAGE, message);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int titleId = getArguments().getInt(ARG_TITLE_ID);
            String message = getArguments().getString(ARG_MESSAGE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> dismiss());
            // A titleId of 0 leaves the dialog without a title.
            if (titleId != 0) {
                builder.setTitle(titleId);
            }
            return builder.create();
        }

    }

}
