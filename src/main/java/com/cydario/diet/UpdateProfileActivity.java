/*
 * Lets the user edit a stored student profile and send it to a server. On creation it fills the
 * name, email and contact fields from the "profile" SharedPreferences. If the device is online it
 * then fetches districts; picking a district fetches its talukas, and picking a taluka fetches its
 * schools. Each step replaces the next spinner's adapter and keeps the JSON array, so a spinner
 * position maps back to its record. The update button reads every field, validates them in a fixed
 * order and POSTs them; on an "updated" reply some values are written back to preferences and the
 * screen closes.
 */
package com.cydario.diet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileActivity extends AppCompatActivity {
    @BindView(R.id.update_name)
    EditText student_name;
    @BindView(R.id.update_email)
    EditText student_email;
    @BindView(R.id.update_contat)
    EditText student_cno;
    /**
     * Values read from preferences on creation, then overwritten with the trimmed text of the
     * fields by profileUpdate before validation.
     */
    private String s_name, s_email, s_contact;
    @BindView(R.id.update_district)
    Spinner select_dist;
    /**
     * taluka and school start as "", so validation reports them as unselected until their spinners
     * have ever held an item.
     */
    private String dist, taluka = "", school = "";
    @BindView(R.id.update_taluka)
    Spinner select_taluka;
    @BindView(R.id.update_school)
    Spinner select_school;
    @BindView(R.id.update_std)
    Spinner select_can_std;
    @BindView(R.id.update_medium)
    Spinner select_mdn;
    private String medium;
    private Dialog loading;
    private ArrayList<String> districtArrayList;
    /**
     * The raw server arrays are kept so that a spinner position can index straight back into the
     * record it came from.
     */
    private JSONArray districtResult, talukaResult, schoolResult;
    /**
     * Code of the selected district; the POST sends this code as "dist", while preferences store
     * the district name.
     */
    private String district_id;
    /**
     * Static, so it is shared by every instance of this screen; holds the time in milliseconds of
     * the last back press.
     */
    private static long back_press;
    private List<String> language, spinnerItem;
    private String stdn;
    /**
     * Set in showSavedProfile and reused by the update callback to write the saved values.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_profile);
        // Binding must come before showSavedProfile, which writes into the bound views.
        ButterKnife.bind(this);

        showSavedProfile();

        getSupportActionBar().setTitle("LOs Smart Q");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // These lists must exist before checkConnection, which appends to language and
        // spinnerItem.
        districtArrayList = new ArrayList<>();
        language = new ArrayList<>();
        spinnerItem = new ArrayList<>();

        checkConnection();
    }

    /**
     * A missing key yields null for that value. The class and medium spinners get one-item lists
     * holding the saved value, but checkConnection replaces both adapters later in onCreate, so
     * they show only until then.
     */
    private void showSavedProfile() {

        preferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        s_name = preferences.getString("s_name", null);
        s_email = preferences.getString("s_email", null);
        s_contact = preferences.getString("s_contact", null);
        stdn = preferences.getString("stdn", null);
        medium = preferences.getString("medium", null);

        List std = new ArrayList();
        List med = new ArrayList();

        std.add(stdn);
        med.add(medium);

        student_name.setText(s_name);
        student_email.setText(s_email);
        student_cno.setText(s_contact);
        ArrayAdapter<String> std_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, std);
        select_can_std.setAdapter(std_adapter);
        ArrayAdapter<String> medium_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, med);
        select_mdn.setAdapter(medium_adapter);
    }


    @OnClick(R.id.btn_update)
    public void updateProfile(View view) {
        profileUpdate();
    }

    private void profileUpdate() {
        s_name = student_name.getText().toString().trim();
        s_email = student_email.getText().toString().trim();
        s_contact = student_cno.getText().toString().trim();
        // The district spinner has no adapter until getDistrict replies, so a null selection is
        // mapped to "" and caught by validation.
        dist = select_dist.getSelectedItem() == null ? "" : select_dist.getSelectedItem().toString();
        // Medium and class are not null-checked because addMediumToSpinner and
        // addStandardToSpinner always give these spinners items.
        medium = select_mdn.getSelectedItem().toString();
        stdn = select_can_std.getSelectedItem().toString();

        // With no selection, taluka and school keep whatever value they held before.
        if (select_taluka != null && select_taluka.getSelectedItem() != null) {
            taluka = select_taluka.getSelectedItem().toString();
        }
        if (select_school != null && select_school.getSelectedItem() != null) {
            school = select_school.getSelectedItem().toString();
        }


        // Checks run in order and only the first failure is reported, either as an error on the
        // field or as a toast.
        if (s_name.isEmpty()) {
            student_name.setError("Name Required");
            student_name.requestFocus();
        } else if (s_contact.isEmpty() || s_contact.length() < 10) {
            student_cno.setError("Valid Number Required");
            student_cno.requestFocus();
        } else if (!(s_contact.matches("^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[56789]\\d{9}$"))) {
            student_cno.setError("Invalid Contact");
            student_cno.requestFocus();
        } else if (dist.equals("")) {
            Toast.makeText(UpdateProfileActivity.this, "Please select District", Toast.LENGTH_SHORT).show();
        } else if (taluka.equals("")) {
            Toast.makeText(UpdateProfileActivity.this, "Please select Taluka", Toast.LENGTH_SHORT).show();
        } else if (school.equals("")) {
            Toast.makeText(UpdateProfileActivity.this, "Please select School", Toast.LENGTH_SHORT).show();
        } else if (medium.equals("Select Medium")) {
            Toast.makeText(UpdateProfileActivity.this, "Please select Medium", Toast.LENGTH_SHORT).show();
        } else if (stdn.equals("Select Class")) {
            Toast.makeText(UpdateProfileActivity.this, "Please select class", Toast.LENGTH_SHORT).show();
        } else {
            callApiForUpdateProfile();
        }
    }

    //Sends the updated profile to the server
    private void callApiForUpdateProfile() {
        // Volley sends the form fields from getParams and calls the listener on the main thread.
        // Only a JSON reply whose "status" is "updated" counts as success.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://diet-backend.example/0008_webc/13_android/Diet/updateprofile.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("updated")) {

                        // Email, district name, taluka, school, class and medium are stored; name
                        // and contact are not written here.
                        editor = preferences.edit();
                        editor.putString("s_email", s_email);
                        editor.putString("dist", dist);
                        editor.putString("taluka", taluka);
                        editor.putString("school", school);
                        editor.putString("stdn", stdn);
                        editor.putString("medium", medium);
                        editor.apply();

                        Toast.makeText(UpdateProfileActivity.this, "Profile update successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(UpdateProfileActivity.this, "Somethings Went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON shows the parser's message to the
                    // user.
                    Toast.makeText(UpdateProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error.getMessage() may be null, so it is prefixed with "" and shows as the text
                // "null".
                Toast.makeText(getApplication(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameter = new HashMap<String, String>();
                parameter.put("s_email", s_email);
                parameter.put("dist", district_id);
                parameter.put("taluka", taluka);
                parameter.put("school", school);
                parameter.put("stdn", stdn);
                parameter.put("medium", medium);
                parameter.put("mobile", s_contact);
                return parameter;
            }
        };
        // A new request queue is built for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateProfileActivity.this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // For example, a press at t=10000 sets back_press to 10000; a second press at 11500 exits
        // because 12000 > 11500, but one at 12500 only shows the toast again. The very first press
        // always shows the toast because back_press starts at 0.
        if (back_press + 2000 > System.currentTimeMillis()) {

            super.onBackPressed();
        } else
            Toast.makeText(this, "Press once again to exit!", Toast.LENGTH_SHORT).show();
        back_press = System.currentTimeMillis();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.loading_dialog);
        // The dialog cannot be cancelled by the user; only getDistrict's callbacks dismiss it.
        loading = builder.create();
        loading.setCancelable(false);
        builder.setCancelable(false);
        loading.show();
    }

    private void checkConnection() {

        // When offline, a dialog that cannot be cancelled is shown and no district fetch starts.
        // The listeners and the medium and class lists are installed either way.
        if (Common.isInternetAvailable(getApplicationContext())) {
            showDialog();
            getDistrict();
        } else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(UpdateProfileActivity.this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("Oops...")
                    .setContentText("Please check the internet connection!");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }
        // A spinner reports its initial selection after an adapter is set, so loading districts
        // triggers the taluka fetch for the first district, and that in turn triggers the school
        // fetch.
        select_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getDistrictId(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        select_taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getTalukaId(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addMediumToSpinner();
        addStandardToSpinner();
    }

    /**
     * Plain GET request; both callbacks dismiss the loading dialog opened by checkConnection.
     */
    private void getDistrict() {
        StringRequest stringRequest = new StringRequest("http://diet-backend.example/0008_webc/13_android/Diet/getDistrict.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    districtResult = jsonObject.getJSONArray("result");
                    Log.e("Result", "" + districtResult);
                    districtDetails(districtResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplication(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Appends one name per district to the districtArrayList field. An entry whose read fails is
     * skipped, and the rest still load.
     */
    private void districtDetails(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject jsonObject = result.getJSONObject(i);
                districtArrayList.add(jsonObject.getString("district_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> array_listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, districtArrayList);
        select_dist.setAdapter(array_listAdapter);
    }

    /**
     * position indexes districtResult, which holds the array whose names filled the spinner.
     */
    private void getDistrictId(int position) {
        try {
            JSONObject jsonObject = districtResult.getJSONObject(position);
            district_id = jsonObject.getString("district_code");
            getTaluka(district_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getTaluka(String districtId) {
        // Uri.encode keeps any reserved characters in the code from breaking the query string.
        StringRequest stringRequest = new StringRequest("http://diet-backend.example/0008_webc/13_android/Diet/getTaluka.php/?district_id=" + Uri.encode(districtId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    talukaResult = jsonObject.getJSONArray("result");
                    talukaDetails(talukaResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplication(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void talukaDetails(JSONArray result) {
        // A new list is built on each call, so talukas from the previous district are replaced
        // rather than added to.
        ArrayList<String> talukaArrayList = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject jsonObject = result.getJSONObject(i);
                talukaArrayList.add(jsonObject.getString("ta_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> array_listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, talukaArrayList);
        select_taluka.setAdapter(array_listAdapter);
    }

    /**
     * Sends the selected taluka's "ta_name" value as the taluka_id query parameter of the school
     * request.
     */
    private void getTalukaId(int position) {
        try {
            JSONObject jsonObject = talukaResult.getJSONObject(position);
            String talukId = jsonObject.getString("ta_name");
            getSchool(talukId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getSchool(String talukId) {
        StringRequest stringRequest = new StringRequest("http://diet-backend.example/0008_webc/13_android/Diet/getSchool.php/?taluka_id=" + Uri.encode(talukId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    schoolResult = jsonObject.getJSONArray("result");
                    schoolDetails(schoolResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplication(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void schoolDetails(JSONArray result) {
        // A new list is built on each call, so the previous taluka's schools are replaced.
        ArrayList<String> schoolArrayList = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject jsonObject = result.getJSONObject(i);
                schoolArrayList.add(jsonObject.getString("sch_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> array_listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, schoolArrayList);
        select_school.setAdapter(array_listAdapter);
    }

    //Adding standard in spinner
    private void addStandardToSpinner() {
        // The first entry is the placeholder that validation rejects, and it is selected when the
        // adapter is set.
        spinnerItem.add(getResources().getString(R.string.select));
        spinnerItem.add(getResources().getString(R.string.two));
        spinnerItem.add(getResources().getString(R.string.three));
        spinnerItem.add(getResources().getString(R.string.four));
        spinnerItem.add(getResources().getString(R.string.five));
        spinnerItem.add(getResources().getString(R.string.six));
        spinnerItem.add(getResources().getString(R.string.seven));
        spinnerItem.add(getResources().getString(R.string.eight));
        ArrayAdapter<String> array_listAdapter = new ArrayAdapter<String>(UpdateProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerItem);
        array_listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_can_std.setAdapter(array_listAdapter);
    }

    //Adding medium to spinner

    private void addMediumToSpinner() {
        // As with the class list, the first entry is the placeholder that profileUpdate checks
        // for.
        language.add(getResources().getString(R.string.select1));
        language.add(getResources().getString(R.string.english));
        language.add(getResources().getString(R.string.marathi));
        ArrayAdapter<String> array_listAdapter = new ArrayAdapter<String>(UpdateProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, language);
        array_listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_mdn.setAdapter(array_listAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen at once, without the double-press check used by back.
        finish();
        return true;
    }
}
