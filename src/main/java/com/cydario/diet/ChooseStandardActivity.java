/*
 * Shows the seven standards as a grid; a tap titles the screen with the chosen standard and swaps
 * the same GridView over to the six subjects, so one activity holds both steps. The standard names
 * come from string resources at creation, while the images and subject names are constants.
 */
package com.cydario.diet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydario.diet.adapter.ClassAdapter;
import com.cydario.diet.adapter.SubAdapter;

/**
 * A grid of the standards; tapping one shows the grid of its subjects.
 */
public class ChooseStandardActivity extends AppCompatActivity {

    /**
     * Paired by index with the standards array built in onCreate, so both must keep seven entries
     * in the same order.
     */
    private static final int[] STANDARD_IMAGES = {R.drawable.std_two, R.drawable.std_three, R.drawable.std_four,
            R.drawable.std_five, R.drawable.std_six, R.drawable.std_seven, R.drawable.std_eight};
    private static final String[] SUBJECTS = {"Maths", "English", "EVS", "Marathi", "Science", "Social Science"};
    /**
     * Paired by index with SUBJECTS; SubAdapter takes this array before the names, the reverse of
     * ClassAdapter's argument order.
     */
    private static final int[] SUBJECT_IMAGES = {R.drawable.sub_maths, R.drawable.sub_english, R.drawable.sub_evs,
            R.drawable.sub_marathi, R.drawable.sub_science, R.drawable.sub_social};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_standard);
        final String[] standards = {getString(R.string.two), getString(R.string.three), getString(R.string.four),
                getString(R.string.five), getString(R.string.six), getString(R.string.seven), getString(R.string.eight)};
        final GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new ClassAdapter(this, standards, STANDARD_IMAGES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setTitle(standards[position]);
                // Cleared before the swap so that a tap on a subject cell does not run this
                // handler again and index standards by a subject's position.
                gridView.setOnItemClickListener(null);
                gridView.setAdapter(new SubAdapter(ChooseStandardActivity.this, SUBJECT_IMAGES, SUBJECTS));
            }
        });
    }
}
