/*
 * Drives the results screens: the class buttons of SearchResultByClassActivity, the subject
 * buttons and bottom navigation of ShowResultBySelActivity, and the list in ExamCompleteActivity,
 * including image loading against the backend replacement.
 */
package com.cydario.diet;

import static com.cydario.diet.TestSupport.answer;
import static com.cydario.diet.TestSupport.click;
import static com.cydario.diet.TestSupport.idleUntil;
import static com.cydario.diet.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydario.diet.localdb.DatabaseHelper;
import com.cydario.diet.model.QuestionData;
import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.BackendStub;

/** Results by class and subject, the bottom navigation, the stored answers. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Starts the subject screen for a class label, passed as the "data" extra that the class
     * screen sends.
     */
    private static ShowResultBySelActivity subjectsOf(String label) {
        return Robolectric.buildActivity(ShowResultBySelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowResultBySelActivity.class).putExtra("data", label)).setup().get();
    }

    @Test
    public void aClassButtonOpensItsSubjectsAndBackGoesHome() {
        SearchResultByClassActivity classes = Robolectric.buildActivity(SearchResultByClassActivity.class).setup().get();
        click(classes.findViewById(R.id.b4));
        Intent intent = shadowOf(classes).getNextStartedActivity();
        assertEquals(ShowResultBySelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Four", intent.getStringExtra("data"));
        // A class button finishes its screen, so a fresh one is built before another button is
        // clicked.
        assertTrue(classes.isFinishing());
        SearchResultByClassActivity third = Robolectric.buildActivity(SearchResultByClassActivity.class).setup().get();
        click(third.findViewById(R.id.b3));
        assertEquals("Three", shadowOf(third).getNextStartedActivity().getStringExtra("data"));

        SearchResultByClassActivity again = Robolectric.buildActivity(SearchResultByClassActivity.class).setup().get();
        // Back from the class list opens WelcomeActivity rather than only closing the screen.
        again.onBackPressed();
        assertEquals(WelcomeActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void aSubjectButtonOpensTheStoredAnswersUnderClassAndSubject() {
        ShowResultBySelActivity subjects = subjectsOf("Two");
        int[] ripples = {R.id.showResEff, R.id.showResEff1, R.id.showResEff2, R.id.showResEff3, R.id.showResEff4, R.id.showResEff5};
        for (int ripple : ripples) {
            // All six ripples animate as soon as the screen is set up.
            assertTrue(((RippleBackground) subjects.findViewById(ripple)).isRippleAnimationRunning());
        }
        subjects.findViewById(R.id.math).performClick();
        Intent intent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(ExamCompleteActivity.class.getName(), intent.getComponent().getClassName());
        // The key is the class label followed by the subject, with no separator.
        assertEquals("TwoMaths", intent.getStringExtra("stdsub"));
        ShowResultBySelActivity social = subjectsOf("Two");
        social.findViewById(R.id.ss).performClick();
        // The subject keeps its inner space, giving "TwoSocial Science".
        assertEquals("TwoSocial Science", shadowOf(social).getNextStartedActivity().getStringExtra("stdsub"));
    }

    @Test
    public void navigationOpensEachScreenAndLogoutSignsOut() {
        // A signed-in state with a contact lets the logout item show that it clears both.
        new SharedPreferenceConfig(RuntimeEnvironment.getApplication()).writeLoginStatus(true, "9876543210");
        int[] items = {R.id.navigation_profile, R.id.navigation_test, R.id.navigation_home, R.id.navigation_logout};
        Class<?>[] screens = {UpdateProfileActivity.class, ChooseStandardActivity.class, WelcomeActivity.class, MainActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item finishes the screen, so every iteration builds a new one.
            ShowResultBySelActivity subjects = subjectsOf("Two");
            subjects.findViewById(R.id.result_navigation).findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(subjects));
            assertTrue(subjects.isFinishing());
        }
        SharedPreferenceConfig config = new SharedPreferenceConfig(RuntimeEnvironment.getApplication());
        assertFalse(config.readLoginStatus());
        // Logout leaves the contact as an empty string and the login flag false, so MainActivity
        // then shows its form.
        assertEquals("", config.readContactNumber());
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.login_name));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void storedAnswersAreListedOldestFirstAndColouredWithTheirImages() throws Exception {
        // The backend replacement serves the question image that Glide fetches for the first row.
        TestSupport.startBackend();
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        QuestionData right = answer("TwoMaths", "2", "Maths", "2 + 2?", "4", "4");
        right.setQuestionImage("/q1.png");
        database.addExamDetails(right);
        // Selected "5" against correct "6" makes this the red row; the TwoEnglish answer is under
        // another key and is not listed, which leaves two rows.
        database.addExamDetails(answer("TwoMaths", "2", "Maths", "3 + 3?", "6", "5"));
        database.addExamDetails(answer("TwoEnglish", "2", "English", "Opposite of hot?", "cold", "cold"));

        ExamCompleteActivity screen = Robolectric.buildActivity(ExamCompleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamCompleteActivity.class).putExtra("stdsub", "TwoMaths")).setup().get();
        final RecyclerView list = screen.findViewById(R.id.exam_list);
        assertEquals(2, list.getAdapter().getItemCount());

        View first = list.getChildAt(0), second = list.getChildAt(1);
        // The number comes from qn, so the oldest answer reads "Q NO:-1".
        assertEquals("Q NO:-1", ((TextView) first.findViewById(R.id.qno)).getText().toString());
        assertEquals("2 + 2?", ((TextView) first.findViewById(R.id.texttotal1)).getText().toString());
        assertEquals("Q NO:-2", ((TextView) second.findViewById(R.id.qno)).getText().toString());
        assertEquals(Color.GREEN, ((TextView) first.findViewById(R.id.selAns)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) second.findViewById(R.id.selAns)).getCurrentTextColor());

        final ImageView image = first.findViewById(R.id.qimg1);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Only the non-empty question image is shown; the empty header image and the second row's
        // empty question image are hidden with GONE.
        assertEquals(View.GONE, first.findViewById(R.id.himg1).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.qimg1).getVisibility());
        // Glide loads on another thread, so the test idles until the replacement has served the
        // file, named without its leading slash, and the drawable is set.
        idleUntil(() -> BackendStub.IMAGES_SERVED.contains("q1.png") && image.getDrawable() != null);
    }
}
