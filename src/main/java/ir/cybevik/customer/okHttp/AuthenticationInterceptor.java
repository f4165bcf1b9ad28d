/*
 * Adds the stored access and identity tokens as headers to each outgoing request. On a 401, 402 or
 * 403 reply it refreshes the tokens with a blocking call, then either retries once with the new
 * headers or rewrites the error body. refreshToken posts the stored refresh token and the package
 * name to the refresh endpoint and saves the new tokens in prefManager. intercept reads those
 * tokens again after the refresh.
 */
package ir.cybevik.customer.okHttp;

import static ir.cybevik.customer.app.MyApplication.prefManager;

import android.util.Log;

import ir.cybevik.customer.app.EndPoint;
import ir.cybevik.customer.app.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationInterceptor implements Interceptor {
    private static final String TAG = AuthenticationInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder is kept so the retry sends the same request, with only its headers replaced.
        Request.Builder builder = chain.request().newBuilder();
        setAuthHeader(builder, prefManager.getAuthorization(), prefManager.getIdToken());//attach stored tokens
        Response response = chain.proceed(builder.build()); //continue with original request
        //Check if responses is unauthorized then refresh token
        int code = response.code();
        // Only these three codes start a refresh; every other response is returned untouched.
        if (code == 401 || code == 403 || code == 402) {
            Log.w(TAG, "Request responses code: " + response.code() + " responses url " + response.request().url());
            // The retried response is returned whatever its code, so each call retries at most
            // once.
            if (refreshToken()) { //blocking call
                response.close(); // OkHttp 4 refuses a new request while the previous body is open
                setAuthHeader(builder, prefManager.getAuthorization(), prefManager.getIdToken());
                Response responseNew = chain.proceed(builder.build());  //retry
                Log.i(TAG, "Request responses new url: " + responseNew.request().url() + "Request responses code: " + responseNew.code());
                return responseNew;
            } else {
                // string() reads and closes the body, which is why a new body must be built before
                // the response is returned.
                String bodyString = response.body().string();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(bodyString);
                    // Example: {"message":"x"} becomes {"message":"x","refreshTokenError":true},
                    // so callers can tell that the refresh itself failed.
                    obj.put("refreshTokenError", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MediaType mediaType = response.body().contentType();
                // a non-JSON error body is passed on unchanged
                ResponseBody body = ResponseBody.create(mediaType, obj != null ? obj.toString() : bodyString);
                return response.newBuilder().body(body).build();
            }
        } else {
            return response;
        }
    }

    private void setAuthHeader(Request.Builder builder, String token, String idToken) {
        // header() replaces any existing value with the same name, so calling this again before
        // the retry overwrites the old tokens instead of adding duplicates.
        builder.header("Authorization", token); //Add header toke bearer
        builder.header("id_token", idToken); //Add identity token header
    }

    public boolean refreshToken() {//Make sync call to get new token here
        // Locking on this instance runs refreshes one at a time; a thread that waited still sends
        // its own refresh request afterwards.
        synchronized (this) {

            // A fresh client with no interceptors is used, so the refresh call does not pass back
            // through this interceptor.
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("token", prefManager.getRefreshToken());
                requestBody.put("applicationId", MyApplication.context.getPackageName());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(JSON, requestBody.toString());

            Request request = new Request.Builder()
                    .url(RequestHelper.resolve(EndPoint.REFRESH_TOKEN))
                    .post(body)
                    .build();
            Response response;
            try {
                response = client.newCall(request).execute();
                Log.i(TAG, " url " + request.url().toString() + " refreshToken : input sent");
                // Only HTTP 200 is parsed; any other code skips to closing the response and
                // returning false.
                if (response != null && response.code() == 200) {
                    try {
                        JSONObject jsonBody = new JSONObject(response.body().string());
                        boolean success = jsonBody.getBoolean("success");
                        // The value is unused, but a missing "message" key throws JSONException
                        // and so makes the refresh count as failed.
                        jsonBody.getString("message");
                        Log.i(TAG, "refreshToken : url " + request.url().toString() + ", refreshToken : success " + success);

                        if (success) {
                            JSONObject data = jsonBody.getJSONObject("data");
                            String newToken = data.getString("id_token");
                            String accessToken = data.getString("access_token");
                            prefManager.setAuthorization(accessToken);
                            prefManager.setIdToken(newToken);
                            return true;
                        } else {
                            // A refused refresh clears both stored tokens, so later requests carry
                            // empty header values.
                            prefManager.setAuthorization("");
                            prefManager.setIdToken("");
                        }
                    } catch (JSONException e) {
                        // malformed response: the refresh counts as failed
                    }
                }
                // Reached after a non-200 reply, after success being false, or after a parse
                // error.
                response.close(); // a refused or unread answer frees its connection
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        // An IOException, or any path that did not store new tokens, ends here with false.
        return false;
    }
}
