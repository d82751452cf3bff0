/*
 * Runs Google sign-in from an activity and reports the result through a stored callback. login
 * saves the callback, builds a client that asks for an ID token, and opens the sign-in screen. The
 * host activity must then pass its result to onActivityResult, which turns the account into a
 * LoginResponse, or null on failure. signOut and revokeAccess use the client built by login, so
 * login must run first.
 */
package com.telnevio.androidthirdpartylogin.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telnevio.androidthirdpartylogin.R
import com.telnevio.androidthirdpartylogin.ThirdPartyCallback
import com.telnevio.androidthirdpartylogin.model.LoginResponse

object Google {
    /**
     * onActivityResult compares against this code so results from other launches are skipped.
     */
    private const val GOOGLE_RC_SIGN_IN = 1111
    /**
     * signOut or revokeAccess before any login throws UninitializedPropertyAccessException, as
     * this lateinit is still unset.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var thirdPartyCallback: ThirdPartyCallback

    private fun googleLoginInit(context: Context){
        // Requesting the ID token is what fills account.idToken read in onActivityResult.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_web_client_id))
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
    }

    fun login(context: Activity, callback: ThirdPartyCallback){

        thirdPartyCallback = callback
        googleLoginInit(context)
        context.startActivityForResult(mGoogleSignInClient.signInIntent, GOOGLE_RC_SIGN_IN)
    }

    fun onActivityResult(requestCode: Int, data: Intent?){
        // Other request codes return without calling the callback.
        if (requestCode == GOOGLE_RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (null != account){
                    // A missing id or idToken becomes the text "null", not a null value, through
                    // toString on a nullable.
                    thirdPartyCallback.onLoginCallback(
                        LoginResponse(
                            loginType = "Google",
                            loginUserId = account.id.toString(),
                            loginToken = account.idToken.toString()
                        )
                    )
                } else {
                    thirdPartyCallback.onLoginCallback(null)
                }
            } catch (e: ApiException) {
                (e).printStackTrace()
                // A failed sign-in reaches the callback as null, the same as a missing account.
                thirdPartyCallback.onLoginCallback(null)
            }


        }
    }

    fun signOut(context: Activity){
        mGoogleSignInClient.signOut()
            .addOnCompleteListener(context, ::onSignOutComplete)
    }

    fun revokeAccess(context: Activity) {
        mGoogleSignInClient.revokeAccess()
            .addOnCompleteListener(context, ::onRevokeAccessComplete)
    }

    private fun onRevokeAccessComplete(it: Task<Void>) {
    }

    private fun onSignOutComplete(it: Task<Void>) {

    }


}
