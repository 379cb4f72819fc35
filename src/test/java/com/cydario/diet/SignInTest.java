/*
 * Covers the launcher: the form stores the profile and login, forwards to home and finishes, a
 * later start skips the form, and each home button opens its screen.
 */
package com.cydario.diet;

import static android.content.Context.MODE_PRIVATE;
import static com.cydario.diet.TestSupport.nextScreen;
import static com.cydario.diet.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start, sign in, home. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void formSignsInAndTheNextStartSkipsIt() {
        MainActivity main = signIn("Asha", "9876543210");

        assertEquals(WelcomeActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
        SharedPreferences profile = main.getSharedPreferences("profile", MODE_PRIVATE);
        assertEquals("Asha", profile.getString("s_name", null));
        assertEquals("9876543210", profile.getString("s_contact", null));
        // The contact is written twice, once to the profile preferences and once to
        // SharedPreferenceConfig.
        assertEquals("9876543210", new SharedPreferenceConfig(main).readContactNumber());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null because a signed-in start returns before the form layout is set.
        assertNull(again.findViewById(R.id.login_name));
        assertEquals(WelcomeActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = signIn("Asha", "9876543210");
        // Built from the intent that MainActivity started, as Android would open it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        int[] buttons = {R.id.btn_test, R.id.btn_result, R.id.btn_profile};
        Class<?>[] screens = {ChooseStandardActivity.class, SearchResultByClassActivity.class, UpdateProfileActivity.class};
        // One home screen serves every button: none of them finishes it, and nextScreen takes each
        // started intent off the queue, so the next assertion sees the new one.
        for (int i = 0; i < buttons.length; i++) {
            welcome.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(welcome));
        }
    }
}
