package com.cydario.diet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydario.diet.model.QuestionData;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;

import stub.BackendStub;

/** What the tests share: the backend replacement, waiting on other threads, stored answers. */
final class TestSupport {

    private TestSupport() {
    }

    static void startBackend() throws IOException, GeneralSecurityException {
        BackendStub.start(Integer.getInteger("http.proxyPort"), Integer.getInteger("https.proxyPort"));
        // the app's HTTPS requests trust the replacement's certificate
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendStub.tls().getSocketFactory());
    }

    /** Idles the main looper until the condition holds: Volley and Glide answer from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in through MainActivity's form, as a user does; returns that activity. */
    static MainActivity signIn(String name, String contact) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.login_name)).setText(name);
        ((EditText) main.findViewById(R.id.login_contact)).setText(contact);
        main.findViewById(R.id.btn_login).performClick();
        return main;
    }

    /**
     * Clicks a view bound by ButterKnife and idles: its debouncing listener drops every later click,
     * in any test, until the main looper has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The class name of the screen the activity started last, or null. */
    static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** An answered question as the exam screen hands it on, with no images. */
    static QuestionData answer(String questionId, String classId, String subId, String question, String correct, String selected) {
        QuestionData data = new QuestionData();
        data.setQuestionId(questionId);
        data.setClassId(classId);
        data.setSubId(subId);
        data.setQuestion(question);
        data.setQueNo(question);
        data.setCorrectAns(correct);
        data.setSelectedAns(selected);
        data.setHeaderQueImage("");
        data.setQuestionImage("");
        data.setOption1Image("");
        data.setOption2Image("");
        data.setOption3Image("");
        data.setOption4Image("");
        return data;
    }
}
