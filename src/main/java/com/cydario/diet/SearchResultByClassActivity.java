/*
 * Lets the user pick a standard, shown as buttons b2 to b8, and passes that standard's word ("Two"
 * through "Eight") to ShowResultBySelActivity in the "data" extra. ButterKnife.bind attaches the
 * click methods through the generated binding. Both a choice and the back key start the next
 * screen and then close this one.
 */
package com.cydario.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class SearchResultByClassActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_by_class);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.b2)
    public void second(Button button){
        callIntent("Two");
    }
    @OnClick(R.id.b3)
    public void third(Button button){
        callIntent("Three");
    }
    @OnClick(R.id.b4)
    public void four(Button button){
        callIntent("Four");
    }
    @OnClick(R.id.b5)
    public void five(Button button){
        callIntent("Five");
    }
    @OnClick(R.id.b6)
    public void six(Button button){
        callIntent("Six");
    }
    @OnClick(R.id.b7)
    public void seven(Button button){
        callIntent("Seven");
    }
    @OnClick(R.id.b8)
    public void eight(Button button){
        callIntent("Eight");
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing ShowResultBySelActivity in
     * the task. finish drops this screen, so back from the next one does not return here.
     */
    private void callIntent(String data) {
        Intent intent = new Intent(SearchResultByClassActivity.this, ShowResultBySelActivity.class);
        intent.putExtra("data", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to WelcomeActivity, whatever screen opened this one.
        startActivity(new Intent(SearchResultByClassActivity.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
