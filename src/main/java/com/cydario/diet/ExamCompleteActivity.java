/*
 * Lists one exam history: it reads the stdsub key from its intent, loads the stored answers under
 * that key from DatabaseHelper and hands them to ShowRecentExamData in a vertical RecyclerView.
 */
package com.cydario.diet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydario.diet.adapter.ShowRecentExamData;
import com.cydario.diet.localdb.DatabaseHelper;

/**
 * Lists the stored answers whose question_id is the "stdsub" key (class label + subject).
 */
public class ExamCompleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_complete);
        // A class label and a subject joined with no separator, such as "TwoMaths".
        String stdsub = getIntent().getStringExtra("stdsub");
        RecyclerView recyclerView = findViewById(R.id.exam_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ShowRecentExamData(this, new DatabaseHelper(this).getAllExamData(stdsub)));
    }
}
