/*
 * Stores a logged-in flag and a contact string in the private "login" preferences file and reads
 * them back, with defaults of false and null. Writes go through commit, which saves both values
 * together synchronously before returning.
 */
package com.cydario.diet;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Class use for read/write login auth status
 */
class SharedPreferenceConfig {

    private final SharedPreferences sharedPreferences;

    public SharedPreferenceConfig(Context context) {

        sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public void writeLoginStatus(boolean status,String contact){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("status", status);
        editor.putString("contact", contact);
        editor.commit();
    }

    public boolean readLoginStatus(){
        return sharedPreferences.getBoolean("status", false);
    }
    public String readContactNumber(){
        return sharedPreferences.getString("contact", null);
    }

}
