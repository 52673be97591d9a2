package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInAccount, under the getter names the app's code
 * uses: a() the account id, c() the email; b() and d() are only logged. A plain stand-in for the
 * sign-in service that can't be had here.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String a() {
        return id;
    }

    public String b() {
        return null;
    }

    public String c() {
        return email;
    }

    public String d() {
        return email;
    }
}
