package com.cydario.diet;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cydario.diet.localdb.DatabaseHelper;
import com.cydario.diet.model.QuestionData;

import java.util.ArrayList;

/**
 * Started with the answered questions in its intent ("questions"); the result button stores each
 * one in the local exam history.
 */
public class ResultActivity extends AppCompatActivity {

    private ArrayList<QuestionData> questions;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        questions = (ArrayList<QuestionData>) getIntent().getSerializableExtra("questions");
    }

    public void saveResult(View view) {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        for (QuestionData question : questions) {
            databaseHelper.addExamDetails(question);
        }
    }
}
