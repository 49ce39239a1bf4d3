/*
 * Shows one publication's PDF in a WebView. onCreate reads the publication id from the Intent and
 * calls display_data. display_data posts the id to the file endpoint, builds a full link from the
 * returned filePath and loads it through the Google Docs viewer. The progress bar is hidden when
 * that page finishes loading, or with a message when no file can be had.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dashBoard_publication_pdf extends AppCompatActivity {
    private static final String TAG = "";
    String PDF_LINK,PDF_LINK1,URL,path,id;
    private AppCompatSeekBar seekBar;
    WebView webview;
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        URL= "https://portal.example/Publish/api/ffpapi/publication_file_dashboard";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_publication_pdf);
        id= getIntent().getStringExtra("id");
        System.out.println("id is::"+ id);
        webview= findViewById(R.id.webview);
        progressbar=findViewById(R.id.progressbar);
        display_data();


    }

    public void display_data(){
        JSONObject paramObjecy = new JSONObject();
        try {
            paramObjecy.put("id",id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(paramObjecy)

                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+ response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = (JSONObject) response.get(i);

                                PDF_LINK1= object.getString("filePath");
                                // Every whitespace character becomes %20 before the host is
                                // prefixed, so "files/Annual report.pdf" ends as path plus
                                // "files/Annual%20report.pdf". With several elements the link is
                                // rebuilt each time, so the last one wins.
                                PDF_LINK1=PDF_LINK1.replaceAll("\\s","%20");

                                path="https://portal.example/";
                                PDF_LINK = path + PDF_LINK1;

                                System.out.println(" filePath  is: "+PDF_LINK);

                            } catch (JSONException e) {
                                e.printStackTrace();}
                        }
                        if (PDF_LINK == null) {
                            Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                            progressbar.setVisibility(View.GONE);
                            return;
                        }
                        // Scripts are turned on before the load starts, so the viewer page runs
                        // with them.
                        webview.getSettings().setJavaScriptEnabled(true);
                        // Uri.encode escapes the whole link, including ':', '/' and '%', so it
                        // fits as one query value; the %20 from above travels as %2520, and
                        // standard query decoding turns it back to %20.
                        webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+Uri.encode(PDF_LINK));
                        // Once a link is had, the progress bar is hidden from onPageFinished,
                        // when the viewer page has loaded.
                        webview.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                progressbar.setVisibility(View.GONE);
                            }
                        });


                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+ error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                        progressbar.setVisibility(View.GONE);
                    }
                });
    }
}
