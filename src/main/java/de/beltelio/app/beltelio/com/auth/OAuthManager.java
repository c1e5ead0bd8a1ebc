package de.beltelio.app.beltelio.com.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beltelio.data.common.ObjectMapperHelper;
import com.beltelio.presentation.app.App;
import com.fasterxml.jackson.databind.JsonNode;
import de.beltelio.app.beltelio.com.service.RestServiceFactory;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The older app's OAuth session: it logs in at the service's token endpoint, keeps the tokens (and
 * a guest account's credentials) in the app's preferences, sends the tokens with every request of
 * the older REST service and takes the renewed ones from its responses. A request that the service
 * refuses logs a guest in again; any other session ends.
 */
public class OAuthManager implements Interceptor, Authenticator {

    private static final String PREFERENCES = "oauth";
    private static final String ACCESS_TOKEN = "x-access-token";
    private static final String ID_TOKEN = "x-id-token";
    private static final String REFRESH_TOKEN = "x-refresh-token";
    private static final String AUTH_REALM = "realm";
    private static final String GUEST_USERNAME = "guest_username";
    private static final String GUEST_PASSWORD = "guest_password";
    private static final String GOOGLE_ACCESS_TOKEN = "google_access_token";

    private final SharedPreferences preferences;

    private final OkHttpClient client = new OkHttpClient();

    private OAuthManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static OAuthManager newInstance() {
        return new OAuthManager(App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    /**
     * Logs in with a user name and password; the realm of the session is "credentials".
     */
    public void login(@NonNull String username, @NonNull String password) throws AuthFailure, IOException {
        RequestBody body = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .build();
        requestTokens("/api/v2/oauth/token", body, "credentials");
    }

    /**
     * Logs in with the access token of an external sign-in ("facebook", "amazon", "google"), which
     * is the realm of the session.
     */
    public void loginExternal(@NonNull String accessToken, @NonNull String realm) throws AuthFailure, IOException {
        String json = ObjectMapperHelper.newObjectMapper().createObjectNode().put("idToken", accessToken).toString();
        requestTokens("/api/v1/oauth/" + realm + "/token", RequestBody.create(json, MediaType.get("application/json")), realm);
        if ("google".equals(realm)) {
            preferences.edit().putString(GOOGLE_ACCESS_TOKEN, accessToken).apply();
        }
    }

    private void requestTokens(String path, RequestBody body, String realm) throws AuthFailure, IOException {
        HttpUrl url = HttpUrl.get(RestServiceFactory.BASE_URL).resolve(path);
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AuthFailure(getReason(response.code()), realm);
            }
            JsonNode tokens = ObjectMapperHelper.newObjectMapper().readTree(response.body().byteStream());
            preferences.edit()
                    .putString(ACCESS_TOKEN, tokens.path("accessToken").asText(null))
                    .putString(ID_TOKEN, tokens.path("idToken").asText(null))
                    .putString(REFRESH_TOKEN, tokens.path("refreshToken").asText(null))
                    .putString(AUTH_REALM, realm)
                    .apply();
        }
    }

    private static AuthCallback.Reason getReason(int code) {
        switch (code) {
            case 401:
                return AuthCallback.Reason.INVALID_PASSWORD;
            case 404:
                return AuthCallback.Reason.INVALID_EMAIL;
            default:
                return AuthCallback.Reason.GENERAL_API_ERROR;
        }
    }

    public boolean isLoggedIn() {
        return preferences.getString(ACCESS_TOKEN, null) != null;
    }

    /**
     * The realm of the current session, or null without one.
     */
    public String getAuthRealm() {
        return preferences.getString(AUTH_REALM, null);
    }

    public void setGuestCredentials(@NonNull String username, @NonNull String password) {
        preferences.edit().putString(GUEST_USERNAME, username).putString(GUEST_PASSWORD, password).apply();
    }

    public void clearGuestCredentials() {
        preferences.edit().remove(GUEST_USERNAME).remove(GUEST_PASSWORD).apply();
    }

    public boolean hasGoogleAccessToken() {
        return preferences.getString(GOOGLE_ACCESS_TOKEN, null) != null;
    }

    /**
     * Forgets the Google sign-in's token, so that the next Google log-in asks for a new one.
     */
    public void revokeGoogleAccessToken() {
        preferences.edit().remove(GOOGLE_ACCESS_TOKEN).apply();
    }

    /**
     * Ends the session: tokens, realm, guest credentials and the Google token.
     */
    public void cleanup() {
        preferences.edit().clear().apply();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (String header : new String[]{ACCESS_TOKEN, ID_TOKEN, REFRESH_TOKEN}) {
            String token = preferences.getString(header, null);
            if (token != null && chain.request().header(header) == null) {
                request.header(header, token);
            }
        }
        Response response = chain.proceed(request.build());
        // The service sends renewed tokens with its answers.
        String accessToken = response.header(ACCESS_TOKEN);
        String idToken = response.header(ID_TOKEN);
        if (response.isSuccessful() && accessToken != null && idToken != null) {
            preferences.edit().putString(ACCESS_TOKEN, accessToken).putString(ID_TOKEN, idToken).apply();
        }
        return response;
    }

    /**
     * The service refused the request's tokens: a guest logs in again and the request is sent once
     * more with the new tokens; otherwise the session ends and the refusal stands.
     */
    @Nullable
    @Override
    public Request authenticate(@Nullable Route route, @NonNull Response response) throws IOException {
        String username = preferences.getString(GUEST_USERNAME, null);
        String password = preferences.getString(GUEST_PASSWORD, null);
        if (username == null || password == null || response.priorResponse() != null) {
            cleanup();
            return null;
        }
        try {
            login(username, password);
        } catch (AuthFailure e) {
            cleanup();
            return null;
        }
        return response.request().newBuilder()
                .header(ACCESS_TOKEN, preferences.getString(ACCESS_TOKEN, ""))
                .header(ID_TOKEN, preferences.getString(ID_TOKEN, ""))
                .header(REFRESH_TOKEN, preferences.getString(REFRESH_TOKEN, ""))
                .build();
    }
}
