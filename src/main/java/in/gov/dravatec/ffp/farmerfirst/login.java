/*
 * Runs the login screen. On creation it creates the notification channel that myMessage posts to
 * and subscribes the device to the "general" messaging topic. It also wires the show-password and
 * submit controls, and opens welcomeScreen at once when a remembered login is stored. Pressing
 * submit calls loginUser, which posts the typed name and password through the request queue held
 * by AppSingleton and shows a progress dialog that cannot be cancelled until a reply or an error
 * arrives. A reply row whose user_name equals the typed name is copied into the static fields of
 * user_info, saved to preferences when remember me is ticked, and leads to welcomeScreen. The
 * toolbar menu leaves this screen for the about, dashboard, search and advanced search screens.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class login extends AppCompatActivity {
    EditText username, password1;
    /**
     * loginUser overwrites user_name, org, org_name and user_cat from each row of the login reply,
     * so after the loop they hold the last row read.
     */
    String user_name,org,psd,user_cat,org_name,s;
    Button submit;
    /**
     * ch is the remember-me box, read when a matching reply row arrives; ch1 switches the password
     * field between masked and visible text.
     */
    CheckBox ch,ch1;
    LinearLayout l1;

    /**
     * Target of the POST in loginUser; the reply body is parsed as a JSON array of user rows.
     */
    private static final String URL_FOR_LOGIN = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/user_login1";
    ProgressDialog progressDialog;
    /**
     * Name of the private preferences file opened in onCreate, where the remember-me entries are
     * written and checked.
     */
    public static final String MyPREFERENCES = "keep me logged in" ;
    public static final String Name = "nameKey";
    public static final String Category = "phoneKey";
    public static final String password = "phoneKey";
    public static final String pre_org_name = "phoneKey";
    public static final String pre_org = "phoneKey";
    public static final String pre_cat = "phoneKey";
    SharedPreferences sharedpreferences;

    private static final String TAG = login.class.getSimpleName();

    String ConnectionResult = "";
    boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Notification channels exist only from Android 8.0 (API 26), and myMessage builds its
        // notifications on the "MyNotification" id, so the channel is registered here. Registering
        // the same id again on later launches does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("MyNotification", "MyNotification", NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // The subscription lets messages sent to the "general" topic reach myMessage; the
        // completion callback reads the task result but does not act on it.
        FirebaseMessaging.getInstance().subscribeToTopic("general").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                task.isSuccessful();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha 120 out of 255 leaves the panel background about 47% opaque, so the screen behind
        // it shows through.
        l1.getBackground().setAlpha(120);
        // Keeps the soft keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        username = (EditText) findViewById(R.id.login_input_email);
        password1 = (EditText) findViewById(R.id.login_input_password);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        ch = (CheckBox) findViewById(R.id.ch_rememberme);
        ch1 = (CheckBox) findViewById(R.id.ch_show) ;
        submit = (Button) findViewById(R.id.button_login);

        // HideReturnsTransformationMethod shows the typed characters, and
        // PasswordTransformationMethod masks them again.
        ch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // saved login from "remember me" skips straight to the welcome screen
        if ((sharedpreferences.contains("Name")) && (sharedpreferences.contains("password"))) {
            // loginUser writes both keys together, and only when remember me is ticked. This
            // screen is not finished here and onCreate carries on, so the login screen stays
            // beneath welcomeScreen on the back stack.
            Intent intent = new Intent(login.this, welcomeScreen.class);
            startActivity(intent);
        }

        // The click reads both fields at the moment of the tap; empty fields are still sent, and
        // the reply decides the outcome.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login user

                loginUser(username.getText().toString(),
                        password1.getText().toString());

            }
        });



        // This is set last in onCreate, but clicks are dispatched only after onCreate returns, so
        // loginUser always finds the dialog created. setCancelable(false) stops the back key from
        // dismissing it while a request is pending.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu,menu);
        // setOptionalIconsVisible belongs to the restricted MenuBuilder class, which is why the
        // lint suppression is there; it shows icons beside overflow entries. The instanceof check
        // skips this step for any other menu implementation.
        if (menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the four handled items opens its screen and finishes this one, so back does not
        // return to the login form. Other items go to the superclass, but true is returned
        // whatever it answers, so the event always counts as consumed.
        switch(item.getItemId()){
            case R.id.menu1:
                startActivity(new Intent(this, aboutFFP.class));
                finish();
                return true;

            case R.id.menu3:
                startActivity(new Intent(this, dashBoard.class));
                finish();
                return true;

            case R.id.menu4:
                startActivity(new Intent(this, search.class));
                finish();
                return true;

            case R.id.menu5:
                startActivity(new Intent(this, advance_search.class));
                finish();
                return true;
        }
        super.onOptionsItemSelected(item);
        return true;
    }


    /**
     * Shows the progress dialog, then queues a POST whose body is built from getParams. Volley
     * later runs one of the two listeners on the main thread, and each of them hides the dialog.
     * Here email holds the text of the user-name field.
     */
    private void loginUser(final String email, final String password) {
        // tag used to cancel the request
        String cancel_req_tag = "login";
        progressDialog.setMessage("Logging you in...");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL_FOR_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(" response length:" + response.length());
                Log.d(TAG, "Register Response length: " + response.length());
                // The dialog is hidden before parsing, so it closes even when the JSON handling
                // below throws.
                hideDialog();
                try {
                    // If the body is not a JSON array, for example an object or plain text, this
                    // throws into the catch below, which only logs it, so the user sees no
                    // message.
                    JSONArray jsonArray = new JSONArray(response);
                    // the portal checks the password and answers no row for wrong credentials
                    if (jsonArray.length() == 0) {
                        Toast.makeText(getApplicationContext(), "Wrong Credentials", Toast.LENGTH_SHORT).show();
                        username.getText().clear();
                        password1.getText().clear();
                    }
                    // Each row is compared with the typed name. For a single-row reply with
                    // "user_name":"abc", typing "abc" logs in, while typing "ABC" shows Wrong
                    // Credentials, because equals is exact and case-sensitive.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        // getString throws when a key is missing from the row, which ends the loop
                        // through the catch below.
                        user_name = jobj.getString("user_name");
                        org = jobj.getString("organisational_id");
                        org_name = jobj.getString("organisational_name");
                        user_cat = jobj.getString("user_category_id");

                        if (email.equals(user_name)) {
                            // The static fields of user_info carry the session to later screens.
                            // The password stored there is the one the user typed, since the reply
                            // row has no password field.
                            user_info.username = user_name;
                            user_info.org = org;
                            user_info.org_name = org_name;
                            user_info.Password = password;
                            user_info.category = user_cat;
                            System.out.println("this is organisation in loging::"+user_info.org_name);
                            System.out.println("this is user category in loging::"+user_info.category);
                            // The box is read when the reply arrives, so ticking or unticking it
                            // while the request is pending still takes effect.
                            if(login.this.ch.isChecked()) {
                                // Writes "Name" and "password", the two keys onCreate checks, plus
                                // the organisation and category values.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("Name", user_info.username).apply();
                                editor.putString("password", "").apply(); // only marks a remembered login
                                editor.putString("pre_org_name",user_info.org_name).apply();
                                editor.putString("pre_org",user_info.org).apply();
                                editor.putString("pre_cat",user_info.category).apply();
                                // Each apply has already queued its change; the final commit
                                // writes synchronously on the main thread and returns whether the
                                // write succeeded.
                                editor.commit();
                            }
                            // finish removes the login form, so pressing back from welcomeScreen
                            // does not return to it.
                            Intent intent = new Intent(login.this,welcomeScreen.class);
                            startActivity(intent);
                            finish();
                        }
                        else{
                            // A row with a different user_name shows the same message and clears
                            // both fields.
                            Toast.makeText(getApplicationContext(), "Wrong Credentials", Toast.LENGTH_SHORT).show();
                            username.getText().clear();
                            password1.getText().clear();

                        }
                    }
                } catch (Exception e) {
                    // Parse and field errors are only logged; the dialog is already hidden, so the
                    // form is left ready for another attempt.
                    Log.w("asdf", e.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures, timeouts and error statuses. The error
                // message may be null, and then the fixed text is shown instead.
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage() != null ? error.getMessage() : "Could not log in. Please try again.", Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> params = new HashMap<String, String>();
                // Volley encodes these entries as form fields in the POST body. The key names,
                // including the capital P in Password, must match what the server reads.
                params.put("user_name", email);
                params.put("Password", password);

                return params;
            }

        };

        // Adding request to request queue
        AppSingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq,
                cancel_req_tag);
    }

    /**
     * The isShowing checks make showDialog and hideDialog safe to call repeatedly, whatever state
     * the dialog is in.
     */
    private void showDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void hideDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
