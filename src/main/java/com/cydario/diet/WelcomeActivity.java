/*
 * Home screen that wires three buttons, each to start one screen; it starts them without
 * finishing, so back returns here.
 */
package com.cydario.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home: opens the tests, the results by class and the profile.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        openOnClick(R.id.btn_test, ChooseStandardActivity.class);
        openOnClick(R.id.btn_result, SearchResultByClassActivity.class);
        openOnClick(R.id.btn_profile, UpdateProfileActivity.class);
    }

    /**
     * The target class is captured per call, so each button keeps its own screen.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomeActivity.this, screen));
            }
        });
    }
}
