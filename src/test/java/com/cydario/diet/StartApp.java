package com.cydario.diet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test (the build leaves it out of `mvn test`): starts the
 * launcher activity the way Android does, under Robolectric, with the backend replacement running,
 * and prints which screen shows. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String next = TestSupport.nextScreen(main);
        System.out.println(next == null ? "Showing MainActivity: the sign-in form" : "Showing " + next);
    }
}
