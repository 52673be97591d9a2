package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services' Auth entry point: a plain stand-in for the sign-in service
 * that can't be had here. The sign-in intent is answered by whoever handles its action (on a
 * device, Google Play services); the result intent carries the account as the extras "email" and
 * "id".
 */
public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra("email") == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email")));
        }

        public void signOut(GoogleApiClient client) {
        }
    }
}
