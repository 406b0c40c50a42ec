/*
 * Base for screens that sign in with a Google account. onCreate builds a GoogleSignInClient that
 * requests the default sign-in plus email. startGoogleSignIn launches the sign-in intent under
 * RC_SIGN_IN. onActivityResult turns the returned intent into a task, and handleSignInResult
 * unwraps the account and passes it to the subclass's onGoogleSignedIn. Failures are only logged,
 * so the subclass hears only of successful sign-ins. signOutGoogle signs the client out and logs
 * whether that succeeded.
 */
package com.dorrara.dorrara.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.logger.core.Logger;
import com.dorrara.dorrara.common.manager.LogManager;

public abstract class GoogleSignInActivity extends BaseActivity {

  private GoogleSignInClient googleSignInClient;

  private static final int RC_SIGN_IN = 1000;

  /**
   * Builds an "oauth2:" prefix followed by two space-separated scope URLs, forming one scope
   * string; nothing in this class calls it.
   */
  public static final String getScopes() {
    String SCOPE_EMAIL = "https://www.googleapis.com/auth/plus.login";
    String SCOPE_PROFILE = "https://www.googleapis.com/auth/userinfo.profile";
    String SCOPE_PARAM = "oauth2:";
    return SCOPE_PARAM + SCOPE_EMAIL + " " + SCOPE_PROFILE;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

    googleSignInClient = GoogleSignIn.getClient(this, gso);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  /**
   * getResult throws ApiException when sign-in failed or was cancelled; that path logs the status
   * code and does not call onGoogleSignedIn.
   */
  private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    Logger.debug("[SocialRegistrationActivity.class] [handleSignInResult]");
    try {
      GoogleSignInAccount account = completedTask.getResult(ApiException.class);
      Logger.debug("[SocialRegistrationActivity.class] [handleSignInResult] GoogleSignInResult: is Success , start onGooglePlusConnected methods");
      onGoogleSignedIn(account);
    } catch (ApiException e) {
      Logger.warn("[SocialRegistrationActivity.class] [handleSignInResult] result is failed signInResult:failed------> GoogleSignInResult:    result.isSuccess()->"
          + e.getMessage() + " result.getStatus->" + e.getStatusCode() + " result.toString"
          + e.toString());
    }
  }

  /**
   * Called only with a successfully signed-in account.
   */
  protected abstract void onGoogleSignedIn(GoogleSignInAccount account);

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * Requires onCreate to have run; before that googleSignInClient is null and this call throws.
   */
  protected void startGoogleSignIn() {
    Intent signInIntent = googleSignInClient.getSignInIntent();
    Logger.warn("[SocialRegistrationActivity.connectToGoogle] startActivityForResult() RC_SIGN_IN : " + RC_SIGN_IN);
    startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    LogManager.getInstance()
        .logDebug("[SocialRegistrationActivity.class] [onActivityResult -> requestCode : " + requestCode + " , resultCode : " + resultCode + " ]");
    try {
      // Results with other request codes or with null data are ignored, and any exception while
      // reading the result is logged instead of propagated.
      if (requestCode == RC_SIGN_IN) {
        if (data != null) {
          Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
          if (task != null) {
            handleSignInResult(task);
          } else {
            LogManager.getInstance().logError("[SocialRegistrationActivity.class] [onActivityResult] -> GoogleSignInResult is null");
          }
        }
      }
    } catch (Exception e) {
      LogManager.getInstance().logError("[SocialRegistrationActivity.class] [onActivityResult] -> " + "[Exception e :" + e.getMessage() + "]");
    }
  }

  protected void signOutGoogle() {
    // Does nothing if the client was never created; the sign-out result is only logged, not
    // reported to the subclass.
    if (googleSignInClient != null) {
      try {
        googleSignInClient.signOut()
            .addOnCompleteListener(new OnCompleteListener<Void>() {
              @Override
              public void onComplete(Task<Void> task) {
                Logger.debug("signOut: task:" + task.isSuccessful());
              }
            });
      } catch (Exception e) {
        Logger.debug("signOut: Exception e:" + e.getMessage());
        e.printStackTrace();
      }
    }
  }
}
