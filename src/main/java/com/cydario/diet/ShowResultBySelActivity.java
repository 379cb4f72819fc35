/*
 * Lets the user pick a subject after a standard has been chosen. It reads the standard word from
 * the "data" extra and runs ripple animations on six views. On a subject click it joins standard
 * and subject into one key and passes it as "stdsub" to ExamCompleteActivity. The bottom
 * navigation bar opens the profile, test or home screen, or logs out. searchResult sets the stdsub
 * field before callResultData reads it.
 */
package com.cydario.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.cydario.diet.model.ExamData;
import com.skyfishjy.library.RippleBackground;

import java.util.List;

public class ShowResultBySelActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    private Button math, eng, evs, marathi, sci, ss;
    private String stdn,stdsub;
    private List<ExamData> subList;
    private final int[] rippleid = {R.id.showResEff, R.id.showResEff1, R.id.showResEff2, R.id.showResEff3, R.id.showResEff4, R.id.showResEff5};
    private RippleBackground rippleBackground;
    private SharedPreferenceConfig config;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_result_by_sel);
        ButterKnife.bind(this);
        config= new SharedPreferenceConfig(getApplicationContext());
        BottomNavigationView bottomNavigationView =
                findViewById(R.id.result_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // If the extra is absent, stdn is null and concatenation yields keys such as
        // "nullEnglish".
        stdn = getIntent().getStringExtra("data");
        findRippleId();

    }

    /**
     * Starts the animation on each of the six ripple views; afterwards the field holds only the
     * last one.
     */
    private void findRippleId() {
        for (int id : rippleid) {
            rippleBackground = findViewById(id);
            rippleBackground.startRippleAnimation();
        }

    }


    /**
     * The clicked view's id picks the subject; for example, standard "Three" with the math button
     * gives "ThreeMaths". An unlisted id leaves stdsub unchanged and starts nothing.
     */
    public void searchResult(View view) {
        switch (view.getId()) {
            case R.id.eng:
                stdsub = stdn + "English";
                callResultData();
                break;
            case R.id.evs:
                stdsub = stdn + "EVS";
                callResultData();
                break;
            case R.id.marathi:
                stdsub = stdn + "Marathi";
                callResultData();
                break;
            case R.id.math:
                stdsub = stdn + "Maths";
                callResultData();
                break;
            case R.id.sci:
                stdsub = stdn + "Science";
                callResultData();

                break;
            case R.id.ss:
                stdsub = stdn + "Social Science";
                callResultData();
                break;
        }
    }

    private void callResultData() {

        // The exam screen starts with the top cleared, and this screen is finished, so back from
        // the exam screen does not return here.
        Intent intent = new Intent(ShowResultBySelActivity.this,ExamCompleteActivity.class);
        intent.putExtra("stdsub",stdsub);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();


    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.navigation_profile:
                startActivity(new Intent(ShowResultBySelActivity.this, UpdateProfileActivity.class));
                finish();
                break;
            case R.id.navigation_test:
                startActivity(new Intent(ShowResultBySelActivity.this, ChooseStandardActivity.class));
                finish();
                break;
            case R.id.navigation_logout:
                FirebaseAuth.getInstance().signOut();
                // Logout stores status false with an empty contact, so readContactNumber returns
                // "" rather than null afterwards.
                config.writeLoginStatus(false,"");
                startActivity(new Intent(ShowResultBySelActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.navigation_home:
                startActivity(new Intent(ShowResultBySelActivity.this, WelcomeActivity.class));
                finish();
                break;
        }
        // Returning false tells BottomNavigationView not to show the tapped item as selected; each
        // handled case has already finished this activity.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the other screens started here, WelcomeActivity is started on back without the
        // clear-top flag.
        startActivity(new Intent(ShowResultBySelActivity.this, WelcomeActivity.class));
        finish();
    }


}
