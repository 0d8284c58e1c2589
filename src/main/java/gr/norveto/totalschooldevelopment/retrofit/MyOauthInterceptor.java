/*
 * Adds bearer, accept and content-type headers to each request passing through OkHttp, logs failed
 * responses, and on a 401 renews the access token once for all concurrent callers. One shared
 * instance is used. The first call to see a 401 wins the atomic flag, closes the static condition
 * variable, refreshes the tokens into GlobalSettings and retries. Calls that see a 401 in the
 * meantime block on that variable and retry with the stored key once it opens. Other responses are
 * returned as received.
 */
package gr.norveto.totalschooldevelopment.retrofit;

import android.os.ConditionVariable;
import android.text.TextUtils;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.LoginRequestDto;
import gr.norveto.totalschooldevelopment.pojos.LoginResponseDto;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class MyOauthInterceptor implements Interceptor {
    private final static String TAG = "MyOauthInterceptor";
    /**
     * Wait limit for calls blocked on a refresh, in milliseconds as ConditionVariable.block takes
     * it: 150 * 1000 = 150,000 ms, or 150 seconds.
     */
    private final static int REFRESH_WAIT_TIMEOUT = 150 * 1000;
    /**
     * Token used in the header of the first attempt, set through setAuthKey; the retry paths read
     * the key from GlobalSettings instead.
     */
    private String authKey;
    private Long requestId = 1L;
    /**
     * The constructor is private, so getInstance is the only way to reach this shared instance.
     */
    private static final MyOauthInterceptor ourInstance = new MyOauthInterceptor();
    /**
     * Starts open so calls go straight through; only the refreshing call closes it, and block()
     * returns at once while it is open.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);

    /**
     * compareAndSet(false, true) on this flag lets exactly one call at a time become the
     * refresher.
     */
    private static final AtomicBoolean mIsRefreshing = new AtomicBoolean(false);

    public static MyOauthInterceptor getInstance() {
        return ourInstance;
    }

    private MyOauthInterceptor() {
    }

    public void setAuthKey(String token) {
        authKey = token;
    }

    /**
     * Counts calls that waited on the current refresh; it is reset by the refresher and read only
     * in log lines.
     */
    private static int counter = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Labels this call's log lines with the current time in milliseconds.
        requestId = Calendar.getInstance().getTimeInMillis();
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so these go alongside any headers the caller
        // set; the retry paths remove authorization first.
        Request request = builder.addHeader("authorization", "Bearer " + authKey)
            .addHeader("accept", "application/json")
            .addHeader("content-type", "application/json")
            .build();

        Timber.d(" ************************************ ");
        Timber.d("(" + requestId + ")request: " + request.toString());

        Response response = chain.proceed(request);

        // Only codes other than 200, 204 and 401 are logged as errors; 401 is handled below.
        if (response.code() != 200 && response.code() != 204 && response.code() != 401) {
            String s = "";
            if (HttpHeaders.hasBody(response)) {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in the Content-Type and falls back to UTF-8 when it
                    // names none.
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                // Binary bodies are skipped so only a readable message goes into the log; a copy
                // is read, so the body stays in the buffer for the caller.
                if (isPlaintext(buffer)) {
                    s = " with message: " + buffer.clone().readString(charset);
                }
            }
            Timber.e(new Exception("Response code: " + response.code() + s + "\n while calling " + request.url()));
        }

        if (response.code() == 401) {
            Timber.i("Unauthorized! Starting procedures");
            Timber.i("(" + requestId + ")Failed auth token: " + tokenTail(GlobalSettings.getAuthKey()));

            // Without a stored refresh token no renewal is tried, and the 401 is returned as
            // received.
            if (!TextUtils.isEmpty(GlobalSettings.getRefreshToken())) {
                Timber.d("1a");
                Timber.i("(" + requestId + ")Are we the first ones to receive a 401?");

                //we are the first ones...
                if (mIsRefreshing.compareAndSet(false, true)) {
                    Timber.d("2");
                    Timber.i("(" + requestId + ")First one to call refresh, will block all the rest");
                    counter = 0;
                    // Closing the lock makes each later waiter's block() hold until the finally
                    // clause reopens it or the timeout passes.
                    LOCK.close();
                    try {
                        // The first response must be closed before proceeding again on the same
                        // chain, and also when the refresh fails.
                        response.close();
                        refreshToken();

                        // Starts from the request that was actually sent and swaps its
                        // authorization header for the key that refreshToken just stored.
                        Request.Builder retryBuilder = response.request().newBuilder();
                        Request retryRequest = retryBuilder.removeHeader("authorization").addHeader("authorization", "Bearer " + GlobalSettings.getAuthKey()).build();
                        Timber.i("(" + requestId + ")Request " + request.url().toString() + " now performed with new auth token: " + tokenTail(GlobalSettings.getAuthKey()));

                        // Reassigning response makes the method return the retry's result instead
                        // of the closed 401.
                        response = chain.proceed(retryRequest);
                        Timber.i("(" + requestId + ")Response: " + response.code());
                    } finally {
                        //release the others
                        LOCK.open();
                        // The finally clause runs even when the refresh or retry throws, so
                        // waiters are not left blocked until the timeout. The flag is cleared only
                        // after the lock opens, so a new refresh cannot start before the waiters
                        // are released.
                        mIsRefreshing.set(false);
                    }
                } else {
                    // Another call is refreshing or has just finished, so this one waits for the
                    // new key instead of starting a second refresh.
                    counter++;
                    Timber.d("1b " + counter + " " + request.url());
                    Timber.i("(" + requestId + ")NOT the first request to receive a 401: (" + request.url() + ") so we're waiting for previous refresh attempt to finish to start again with new token");
                    boolean conditionResult;
                    // Returns true when the lock is or becomes open, and false after 150 seconds
                    // of waiting.
                    conditionResult = LOCK.block(REFRESH_WAIT_TIMEOUT);
                    Timber.d("LOCK open");
                    if (conditionResult) {
                        Timber.d("4");
                        Timber.i("(" + requestId + ")Move forward with request " + request.url() + ", we have new token");
                        Request.Builder retryBuilder = response.request().newBuilder();
                        Request retryRequest = retryBuilder.removeHeader("authorization").addHeader("authorization", "Bearer " + GlobalSettings.getAuthKey()).build();
                        // The 401 response is closed before the retry goes out on the same chain.
                        response.close();
                        return chain.proceed(retryRequest);
                    } else {
                        // On timeout nothing is retried, and the original 401 response falls
                        // through to the return below.
                        Timber.w("(" + requestId + ")LOCK timeout for request: " + request.url());
                    }
                }
            }
        }
        return response;
    }

    // Short part of the token for logging; empty when the token is too short
    private static String tokenTail(String token) {
        // Returns seven characters that end one before the last: a 20-character token gives
        // substring(12, 19). Tokens shorter than 8 give an empty string.
        int length = token.length();
        return length < 8 ? "" : token.substring(length - 8, length - 1);
    }

    /**
     * Reads up to 16 code points from a copy of the body's first 64 bytes, or fewer for a shorter
     * body (10 bytes for a 10-byte body). Any control character other than whitespace marks the
     * body as binary, and an empty body counts as plain text.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte character cut off at the end of the copied prefix makes
            // readUtf8CodePoint throw EOFException, and the body is then treated as binary.
            return false;
        }
    }


    //This is called from 1 and only 1 thread
    private void refreshToken() throws IOException {
        Timber.d("3");
        Timber.d("requesting authentication with refresh token");
        // Synchronous call that sends grant type refresh_token, the stored refresh token and the
        // client secret from resources; the refresher blocks here while the waiters sit on the
        // lock.
        retrofit2.Response<LoginResponseDto> finalResponse = TotalSchoolDevelopment.Companion.getTSDApi()
                .refreshToken(new LoginRequestDto("refresh_token",
                        GlobalSettings.getRefreshToken(), TotalSchoolDevelopment.Companion.getMasterContext().getString(R.string.client_secret))).execute();
        String newAuthKey = "";
        try {
            // On success both the access token and the refresh token are replaced, so the retry
            // and the waiters read the new key from GlobalSettings.
            if (finalResponse.isSuccessful()) {
                newAuthKey = finalResponse.body().getAccessToken();
                GlobalSettings.setAuthKey(newAuthKey);
                GlobalSettings.setRefreshToken(finalResponse.body().getRefreshToken());
            } else {
                Timber.e(finalResponse.errorBody().string());
            }
        } catch (NullPointerException e) {
            // A missing body or error body throws NullPointerException above; it is logged here,
            // and the service below is still rebuilt.
            Timber.e(e);
        }

        // Rebuilds the authenticated service with newAuthKey, which keeps its initial value when
        // the call was not successful.
        TotalSchoolDevelopment.Companion.createAuthenticatedTSDService(newAuthKey);
    }
}
