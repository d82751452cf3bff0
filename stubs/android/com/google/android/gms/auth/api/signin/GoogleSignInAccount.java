// Stand-in for Play services' GoogleSignInAccount. This stand-in never signs anyone in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mId;
    private final String mIdToken;

    GoogleSignInAccount(String id, String idToken) {
        mId = id;
        mIdToken = idToken;
    }

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
