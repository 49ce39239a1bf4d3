// Stand-in for the Fast Android Networking library: the listener of getAsOkHttpResponseAndString.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseAndStringRequestListener {

    void onResponse(Response okHttpResponse, String response);

    void onError(ANError anError);
}
