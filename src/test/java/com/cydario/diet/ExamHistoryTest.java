/*
 * Exercises DatabaseHelper both through ResultActivity's result button and directly: every
 * answered question handed to the activity is stored, a history read returns only the newest
 * twenty rows of one question id with renumbered qn, and the subject list of a class comes from
 * the stored subIds.
 */
package com.cydario.diet;

import static com.cydario.diet.TestSupport.answer;
import static com.cydario.diet.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cydario.diet.localdb.DatabaseHelper;
import com.cydario.diet.model.ExamData;
import com.cydario.diet.model.QuestionData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saving an exam's result, the subjects stored for a class, and the rules of the stored exam history. */
@RunWith(RobolectricTestRunner.class)
public class ExamHistoryTest {

    private final DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void theResultButtonStoresEveryAnsweredQuestion() {
        ArrayList<QuestionData> answered = new ArrayList<>();
        answered.add(answer("ThreeEnglish", "3", "English", "Plural of mouse?", "mice", "mice"));
        answered.add(answer("ThreeEnglish", "3", "English", "Past of go?", "went", "goed"));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("questions", answered)).setup().get();
        // click also idles the main looper, which the debounced ButterKnife listener needs before
        // it accepts another click.
        click(result.findViewById(R.id.resultbtn));

        assertEquals("Data inserted", ShadowToast.getTextOfLatestToast());
        List<ExamData> stored = database.getAllExamData("ThreeEnglish");
        assertEquals(2, stored.size());
        assertEquals("Plural of mouse?", stored.get(0).getQuestion());
        // Rows come back in insertion order, so index 1 is the second answer, the wrong one.
        assertEquals("goed", stored.get(1).getSelectedAns());
        assertEquals("went", stored.get(1).getCorrectAns());
    }

    @Test
    public void historyGivesTheLatestTwentyOfAQuestionIdOldestFirst() {
        // Twenty-two answers under one id exceed the twenty a read returns, so the two oldest must
        // drop out.
        for (int i = 1; i <= 22; i++) {
            database.addExamDetails(answer("FourEVS", "4", "EVS", "question " + i, "A", "A"));
        }
        // A row under another id must not count toward FourEVS.
        database.addExamDetails(answer("FourMaths", "4", "Maths", "other", "A", "B"));

        List<ExamData> stored = database.getAllExamData("FourEVS");
        assertEquals(20, stored.size());
        for (int i = 0; i < 20; i++) {
            // Trace: index 0 holds question 3 with qn "1", and index 19 holds question 22 with qn
            // "20".
            assertEquals("question " + (i + 3), stored.get(i).getQuestion());
            assertEquals(String.valueOf(i + 1), stored.get(i).getQn());
        }
    }

    @Test
    public void subjectsOfAClassAreTheSubIdsOfItsRows() {
        database.addExamDetails(answer("FiveMaths", "5", "Maths", "q1", "A", "A"));
        database.addExamDetails(answer("FiveScience", "5", "Science", "q2", "A", "B"));
        database.addExamDetails(answer("SixMarathi", "6", "Marathi", "q3", "A", "A"));

        List<String> subjects = new ArrayList<>();
        // Class "5" matches two rows; the "6" row is left out, and the order follows insertion.
        for (ExamData row : database.getSubList("5")) {
            subjects.add(row.getSubId());
        }
        assertEquals(List.of("Maths", "Science"), subjects);
    }
}
