/*
 * Sign-in entry point: it checks the stored login status and either forwards at once or shows a
 * form whose button saves the name and contact, marks the user signed in and forwards to the home
 * screen.
 */
package com.cydario.diet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: a signed-in user goes straight to WelcomeActivity, anyone else signs in with a name
 * and a contact number.
 */
public class MainActivity extends AppCompatActivity {

    private SharedPreferenceConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new SharedPreferenceConfig(getApplicationContext());
        if (config.readLoginStatus()) {
            openWelcome();
            // Returning before setContentView means the sign-in form is never inflated for a
            // signed-in user.
            return;
        }
        setContentView(R.layout.activity_main);
        final EditText name = findViewById(R.id.login_name);
        final EditText contact = findViewById(R.id.login_contact);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s_contact = contact.getText().toString().trim();
                // UpdateProfileActivity reads the profile under these keys.
                getSharedPreferences("profile", Context.MODE_PRIVATE).edit()
                        .putString("s_name", name.getText().toString().trim())
                        .putString("s_contact", s_contact)
                        .apply();
                // Stores the contact along with the flag; it is what readContactNumber later
                // returns.
                config.writeLoginStatus(true, s_contact);
                openWelcome();
            }
        });
    }

    private void openWelcome() {
        startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
        // Finishing keeps the sign-in screen out of the back stack.
        finish();
    }
}
