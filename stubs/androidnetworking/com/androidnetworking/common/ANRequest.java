// Stand-in for the Fast Android Networking library: a POST with a JSON body, run by OkHttp,
// its answer handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final JSONObject body;

    private ANRequest(String url, JSONObject body) {
        this.url = url;
        this.body = body;
    }

    public static class PostRequestBuilder {
        private final String url;
        private JSONObject body = new JSONObject();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) {
                body = jsonObject;
            }
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, body);
        }
    }

    private interface Answer {
        void onAnswer(Response response, String text, ANError error);
    }

    private void execute(final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> answer.onAnswer(null, null, new ANError(e.toString())));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String text = response.body() == null ? "" : response.body().string();
                // Here a non-2xx answer reaches onError only as message text holding the status
                // code and body. The library's ANError instead carries them as its error code and
                // error body.
                final ANError error = response.isSuccessful() ? null
                        : new ANError("HTTP " + response.code() + ": " + text);
                main.post(() -> answer.onAnswer(response, text, error));
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        execute((response, text, error) -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            JSONArray array;
            try {
                array = new JSONArray(text);
            } catch (JSONException e) {
                listener.onError(new ANError("not a JSON array: " + e.getMessage()));
                return;
            }
            listener.onResponse(array);
        });
    }

    public void getAsOkHttpResponseAndString(final OkHttpResponseAndStringRequestListener listener) {
        execute((response, text, error) -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResponse(response, text);
            }
        });
    }
}
