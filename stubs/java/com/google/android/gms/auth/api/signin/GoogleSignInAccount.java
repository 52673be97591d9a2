package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInAccount: a plain stand-in for the sign-in service
 * that can't be had here. It holds the account id and email; no ID token is asked for, and the
 * result carries no display name.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }
}
