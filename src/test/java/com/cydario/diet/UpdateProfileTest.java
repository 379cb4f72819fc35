/*
 * Tests the profile screen with the backend replacement supplying districts, talukas and schools.
 * The spinners cascade, and a valid update is saved both in the profile preferences and on the
 * backend. Bad input is refused before anything is sent, and lost connectivity or an unreachable
 * backend is handled.
 */
package com.cydario.diet;

import static android.content.Context.MODE_PRIVATE;
import static com.cydario.diet.TestSupport.click;
import static com.cydario.diet.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;


import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.BackendStub;

/** The profile screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileTest {

    /**
     * BackendStub.PROFILES is keyed by this contact, the one that sign-in stores.
     */
    private static final String CONTACT = "9876543210";

    @Before
    public void signIn() throws Exception {
        TestSupport.startBackend();
        // Clearing the stored profiles keeps one test's update from breaking another test's null
        // check.
        BackendStub.PROFILES.clear();
        TestSupport.signIn("Asha", CONTACT);
    }

    /**
     * Spinner contents arrive from network responses on another thread, so the helper waits until
     * the school spinner, the last in the cascade, has entries.
     */
    private static UpdateProfileActivity openWithSpinnersFilled() throws InterruptedException {
        final UpdateProfileActivity activity = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        idleUntil(() -> spinner(activity, R.id.update_school).getCount() > 0);
        return activity;
    }

    private static Spinner spinner(UpdateProfileActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void spinnersCascadeAndTheUpdateIsSavedHereAndOnTheBackend() throws Exception {
        final UpdateProfileActivity activity = openWithSpinnersFilled();
        assertEquals("Asha", ((EditText) activity.findViewById(R.id.update_name)).getText().toString());
        // The replacement offers two districts; the first one's taluka and school are chosen by
        // default.
        assertEquals(2, spinner(activity, R.id.update_district).getCount());
        assertEquals("Haveli", spinner(activity, R.id.update_taluka).getSelectedItem());
        assertEquals("ZP School Wagholi", spinner(activity, R.id.update_school).getSelectedItem());

        // Choosing the second district reloads the talukas and schools, so the test waits for the
        // new school before checking the taluka.
        spinner(activity, R.id.update_district).setSelection(1);
        idleUntil(() -> "ZP School Nandur".equals(spinner(activity, R.id.update_school).getSelectedItem()));
        assertEquals("Sinnar", spinner(activity, R.id.update_taluka).getSelectedItem());

        ((EditText) activity.findViewById(R.id.update_email)).setText("asha@example.com");
        spinner(activity, R.id.update_medium).setSelection(1);
        // Position 1 of medium and of standard gives "English" and "Two" in the saved profile.
        spinner(activity, R.id.update_std).setSelection(1);
        click(activity.findViewById(R.id.btn_update));
        idleUntil(activity::isFinishing);

        assertEquals("Profile update successfully", ShadowToast.getTextOfLatestToast());
        SharedPreferences profile = activity.getSharedPreferences("profile", MODE_PRIVATE);
        assertEquals("Nashik", profile.getString("dist", null));
        assertEquals("Sinnar", profile.getString("taluka", null));
        assertEquals("ZP School Nandur", profile.getString("school", null));
        assertEquals("English", profile.getString("medium", null));
        assertEquals("Two", profile.getString("stdn", null));
        assertEquals("asha@example.com", profile.getString("s_email", null));
        // The backend gets the district as its code, while the preferences keep its name,
        // "Nashik".
        assertEquals("D02", BackendStub.PROFILES.get(CONTACT).get("dist"));
        assertEquals("ZP School Nandur", BackendStub.PROFILES.get(CONTACT).get("school"));
    }

    @Test
    public void aClearedNameOrAnUnchosenMediumIsRefusedAndNothingIsSent() throws Exception {
        UpdateProfileActivity activity = openWithSpinnersFilled();
        EditText name = activity.findViewById(R.id.update_name);
        name.setText("");
        click(activity.findViewById(R.id.btn_update));
        // An empty name is rejected with an error on the field itself.
        assertEquals("Name Required", String.valueOf(name.getError()));

        name.setText("Asha");
        // The standard is chosen but the medium is left at its first position, which counts as not
        // chosen.
        spinner(activity, R.id.update_std).setSelection(1);
        click(activity.findViewById(R.id.btn_update));
        // Gives a wrongly sent request time to reach the replacement before the test checks that
        // none did.
        Thread.sleep(300); // time for a request that should not have been sent

        assertEquals("Please select Medium", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(BackendStub.PROFILES.get(CONTACT));
    }

    @Test
    public void withoutAConnectionAnErrorShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isInternetAvailable false, and the screen shows a
        // SweetAlertDialog at setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(UpdateProfileActivity.class).setup();

        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whenTheBackendCannotBeReachedTheLoadingDialogClosesAndUpdateAsksForADistrict() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Requests go through a proxy port where nothing listens, so every backend call fails.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            UpdateProfileActivity activity = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
            // The loading dialog must close on the failure; with no districts loaded, update then
            // asks for one first.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            click(activity.findViewById(R.id.btn_update));
            assertEquals("Please select District", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the port keeps later tests talking to the replacement.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void backTwiceLeavesAndUpCloses() throws Exception {
        UpdateProfileActivity activity = openWithSpinnersFilled();
        activity.onBackPressed();
        // The first back only warns; the second finishes the screen.
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        UpdateProfileActivity again = openWithSpinnersFilled();
        // Up returns true and finishes the screen in one step.
        assertTrue(again.onSupportNavigateUp());
        assertTrue(again.isFinishing());
    }
}
