/*
 * Robolectric tests of the start-up path: the splash delay, the exit screen opened by back, the
 * consent dialog inside the EEA, and the storage permission request. Several of these tests set
 * the static EEA flag of ConsentSDK, and an @After method sets it back. Screens are built directly
 * from the intents other screens started, so each step can be checked on its own.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The EEA flag is static, so it is cleared after each test; tests that don't set it then see a
     * user outside the EEA.
     */
    @After
    public void outsideEea() {
        ConsentSDK.userLocationWithinEea = false;
    }

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        SUSWHTE_Spalsh splash = Robolectric.buildActivity(SUSWHTE_Spalsh.class).setup().get();
        // Nothing has started at 2900 ms and the main screen has started by 3000 ms, so the delay
        // falls between the two.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(SUSWHTE_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOffersExitWhoseNoReturnsAndYesClosesTheApp() {
        SUSWHTE_MainActivity main = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        // Back on the main screen opens the exit screen instead of finishing.
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(SUSWHTE_Exit.class.getName(), exit.getComponent().getClassName());

        // The same exit intent builds two screens: "no" closes only the exit screen, while "yes"
        // finishes the main screen as well.
        SUSWHTE_Exit no = Robolectric.buildActivity(SUSWHTE_Exit.class, exit).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        assertFalse(main.isFinishing());

        SUSWHTE_Exit yes = Robolectric.buildActivity(SUSWHTE_Exit.class, exit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentIsAskedOnceInsideTheEea() {
        // Marks the user as inside the EEA so the consent dialog appears when the screen is
        // created.
        ConsentSDK.userLocationWithinEea = true;
        SUSWHTE_MainActivity first = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(asked.isShowing());
        assertTrue(first.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));

        // A second main screen shows no new dialog, so the latest dialog is still the first one.
        Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup();
        assertEquals(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startTappedBeforeConsentIsAnsweredOffersCameraAndGallery() {
        ConsentSDK.userLocationWithinEea = true;
        SUSWHTE_MainActivity main = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        // Start still offers the camera and gallery dialog while consent is unanswered.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btncamera1));
    }

    @Test
    public void storagePermissionDeniedForGoodIsNotAskedAgain() {
        SUSWHTE_MainActivity main = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        // The main screen asks for the permission when it is created; the test answers with a
        // denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The last request is still the same object, so the denial caused no new request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }
}
