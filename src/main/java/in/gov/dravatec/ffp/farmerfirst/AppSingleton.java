package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;

import com.android.volley.Request;

/**
 * Tags a request and adds it to the application's one request queue, the one AppController holds.
 */
public class AppSingleton {

    private static AppSingleton mAppSingletonInstance;
    private AppController mAppController;

    private AppSingleton(Context context) {
        mAppController = (AppController) context.getApplicationContext();
    }

    public static synchronized AppSingleton getInstance(Context context) {
        if (mAppSingletonInstance == null) {
            mAppSingletonInstance = new AppSingleton(context);
        }
        return mAppSingletonInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        mAppController.addToRequestQueue(req);
    }
}
