/*
 * Runs the sign-in screen. Login and register clicks are handed to a listener, and Google and
 * Facebook sign-in both end in a call to the backend. Google results return through
 * onActivityResult under googleRequestCode. Facebook results pass through the CallbackManager to a
 * Graph request for the user's name and email. signInToServer then sends email, token and
 * provider, and either finishes through LoginFlow, hands the user to GreetingActivity on a 404, or
 * shows an error. A click opens the shared progressDialog, and each of those outcomes closes it or
 * passes it on.
 */
package app.account.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.model.Codes;
import app.model.IdHolder;
import app.model.Summary;
import app.network.LoginFlow;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.GreetingActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookButtonBase;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GreetingFragment extends Fragment {
    /**
     * Only results with this request code are read as Google sign-in. Every other code goes to the
     * Facebook callback manager once that manager exists.
     */
    public final int googleRequestCode = 7;

    /**
     * Set in onCreateView and read by GreetingClickListener action 3 to get the sign-in intent.
     */
    public GoogleSignInClient googleClient;
    /**
     * Each Google or Facebook click creates this dialog through showProgressDialog. It is closed
     * by showError or dismissProgressFor, or handed to LoginFlow when the backend login succeeds.
     */
    public ProgressDialog progressDialog;
    /**
     * The Facebook LoginButton from the layout. The separate facebook_button forwards to it with
     * performClick, and every use checks it for null.
     */
    public LoginButton facebookButton;
    public CallbackManager callbackManager;
    public HashMap dataCache;
    /**
     * Receives option 1 for the login button and 2 for the register button. It must be set before
     * those buttons are clicked.
     */
    public GreetingFragment.GreetingAuthListener listener;


    public final void signInToServer(Summary summary) {
        String email = summary.subtitle;
        // A missing email becomes an empty string, so the request always carries an email value.
        if (email == null) {
            email = "";
        }

        String token = summary.note;
        Integer provider = summary.count;

        // The provider code is required: without it a NullPointerException is thrown before any
        // request is built.
        if (provider == null) {
            Intrinsics.throwNpe();
            throw null;
        }


        // A final copy lets the anonymous callback pass the same Summary on in the 404 branch.
        final Summary user = summary;
        // CALLBACK HANDLER - starts
        final ParsedRequestListener callback = new ParsedRequestListener() {
            public void onResponse(Object serverResponse) {
                // A null response throws through the Kotlin parameter check instead of reaching
                // the cast.
                if (serverResponse == null) {
                    Intrinsics.checkParameterIsNotNull(serverResponse, "response");
                    throw null;
                }

                IdHolder response = (IdHolder) serverResponse;
                // LoginFlow receives the progress dialog that is still showing, so this branch
                // does not dismiss it.
                LoginFlow loginFlow = new LoginFlow(GreetingFragment.this.getActivity(), GreetingFragment.this.progressDialog);
                loginFlow.completeLogin(response);
            }

            public void onError(ANError anError) {
                if (anError == null) {
                    Intrinsics.checkParameterIsNotNull(anError, "anError");
                    throw null;
                }

                // Only a 404 takes this branch. The dialog is closed and the original Summary goes
                // to the hosting activity, which must be a GreetingActivity or the cast fails.
                if (anError.getErrorCode() == 404) {
                    GreetingFragment.dismissProgressFor(GreetingFragment.this);
                    androidx.fragment.app.FragmentActivity activity = GreetingFragment.this.getActivity();
                    if (activity != null) {
                        ((GreetingActivity)activity).a(user);
                    }
                }
                else {
                    // Every other error code ends in showError, which also logs out of Facebook.
                    GreetingFragment.showErrorFor(GreetingFragment.this);
                }
            }
        };
        // CALLBACK HANDLER - ends


        // PREPARE request parameters - starts
        String urlString = "https://backend.example/api/v2/user/login";
        String key = "Authorization";
        String value = "YOUR_API_AUTHORIZATION_KEY";
        final a.f.a.a_2.g_2 request = a.e.a.a.a_2.b(urlString, key, value);
        request.j.put("email", email);
        request.j.put("token", token);
        // PREPARE request parameters - ends

        a.e.a.a.a_2.a(request.j, "provider", provider.toString(), request).a(IdHolder.class, callback);
    }

    /**
     * Called from the Facebook login callback. It fetches the signed-in user's profile before
     * signing in to the backend.
     */
    public final void handleFacebookToken(final LoginResult token) {
        try {
            final AccessToken accessToken = token.getAccessToken();
            // The Graph callback runs later, after executeAsync, so the surrounding try does not
            // catch exceptions thrown inside it. Inside the callback only JSONException is
            // handled.
            GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                public final void onCompleted(JSONObject meData, GraphResponse response) {
                    try {
                        String name = meData.getString("name");
                        // getString throws JSONException when a field is absent, for example when
                        // the email permission was declined. That path ends in showError.
                        String email = meData.getString("email");
                        // Facebook sign-ins are built with Codes.SECOND_CODE and the Facebook
                        // access token string.
                        Summary fbSummary = new Summary(name, email, Codes.SECOND_CODE, accessToken.getToken());
                        GreetingFragment.forwardSignIn(GreetingFragment.this, fbSummary);
                    }
                    catch (JSONException exception) {
                        GreetingFragment.this.showError();
                    }

                }
            });

            Bundle parameters = new Bundle();
            // The fields parameter limits what the Graph response contains; name and email are the
            // fields read back.
            parameters.putString("fields", "id,name,email,birthday");
            Intrinsics.checkExpressionValueIsNotNull(graphRequest, "request");
            graphRequest.setParameters(parameters);
            graphRequest.executeAsync();

        }
        catch (Exception exception) {
            showError();
        }
    }

    public final void showError() {
        // Logging out clears the current Facebook session, so the next attempt starts from a
        // signed-out state.
        LoginManager.getInstance().logOut();
        ProgressDialog dialogProgress2 = progressDialog;
        if (dialogProgress2 != null) {
            dialogProgress2.dismiss();
        }

        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The alert needs an attached activity; when the fragment is detached, this throws a
        // NullPointerException.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.greeting_fb_title_error);
        alertDialogBuilder.setMessage(R.string.greeting_fb_description_error);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, DismissClickListener.INSTANCE);
        Dialog dialog = alertDialogBuilder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "alertDialogBuilder.create()");
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the cache was never filled.
        HashMap _$_findViewCache = this.dataCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.googleRequestCode) {
            try {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                Status status;
                Task<GoogleSignInAccount> completedTask;

                // A null parsed result is treated as a failure with RESULT_INTERNAL_ERROR. Success needs both a
                // successful status and a non-null account.
                if (result == null) {
                    status = Status.RESULT_INTERNAL_ERROR;
                    completedTask = Tasks.forException(new ApiException(status));
                }
                else if (result.getStatus().isSuccess() && result.getSignInAccount() != null) {
                    completedTask = Tasks.forResult(result.getSignInAccount());
                }
                else {
                    status = result.getStatus();
                    completedTask = Tasks.forException(new ApiException(status));
                }

                // For a failed task, getResult rethrows the stored ApiException, so cancelled or
                // failed Google sign-ins end in showError. A successful task always holds a
                // non-null account.
                GoogleSignInAccount googleAccount = completedTask.getResult(ApiException.class);
                if (googleAccount != null) {
                    String email = googleAccount.getEmail();
                    String name = googleAccount.getDisplayName();

                    // Google sign-ins use Codes.FIRST_CODE and send as the token the ID token
                    // requested in onCreateView.
                    Summary signInSummary = new Summary(name, email, Codes.FIRST_CODE, googleAccount.getIdToken());
                    this.signInToServer(signInSummary);

                    return;
                }

                Intrinsics.throwNpe();
            }
            catch (ApiException exception) {
                this.showError();

                return;
            }
            throw null;
        }
        else if (this.callbackManager != null) {
            CallbackManager callbackManager = this.callbackManager;
            if (callbackManager == null) {
                Intrinsics.throwNpe();

                throw null;
            }

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }

        // Default sign-in options extended with an ID token request for the web client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // getContext is null only when the fragment is not attached, and in that case this throws.
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();

            throw null;
        }

        GoogleSignInClient client = GoogleSignIn.getClient(context, gso);

        this.googleClient = client;
        View rootView = inflater.inflate(R.layout.fragment_greeting, container, false);
        // These action codes match the cases in GreetingClickListener: 0 login, 1 register, 2
        // Facebook, 3 Google.
        rootView.findViewById(R.id.b_login).setOnClickListener(new GreetingClickListener(0, this));
        rootView.findViewById(R.id.b_register).setOnClickListener(new GreetingClickListener(1, this));
        this.facebookButton = (LoginButton)rootView.findViewById(R.id.login_button);
        LoginButton facebookButton = this.facebookButton;
        if (facebookButton != null) {
            // The email permission is requested because handleFacebookToken reads email from the
            // Graph response.
            String[] permissions = {"email", "user_birthday"};
            List permissionsAsList = permissions.length > 0 ? Arrays.asList(permissions) : kotlin.collections.EmptyList.INSTANCE;
            facebookButton.setReadPermissions((List)permissionsAsList);
        }

        rootView.findViewById(R.id.facebook_button).setOnClickListener(new GreetingClickListener(2, this));
        rootView.findViewById(R.id.google_button).setOnClickListener(new GreetingClickListener(3, this));
        FacebookButtonBase loginButton = this.facebookButton;
        if (loginButton != null) {
            // With the fragment set, the Facebook login result reaches this fragment's
            // onActivityResult and from there the callback manager.
            loginButton.setFragment(this);
        }

        // The manager is created here and is not null afterwards. The activity-result override
        // checks it before use.
        this.callbackManager = CallbackManager.Factory.create();
        LoginButton facebookLoginButton = this.facebookButton;
        if (facebookLoginButton != null) {
            // Only onSuccess continues the flow, by fetching the profile in handleFacebookToken.
            facebookLoginButton.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
                public void onError(FacebookException exception) {
                }

                public void onSuccess(LoginResult result) {
                    GreetingFragment.forwardFacebookToken(GreetingFragment.this, result);
                }

                public void onCancel() {
                }
            });
        }

        return rootView;
    }

    /**
     * Each call builds a new dialog and replaces the stored reference. The dialog is indeterminate
     * and cannot be cancelled, so it stays until one of the dismissal paths closes it.
     */
    public final void showProgressDialog() {
        this.progressDialog = new ProgressDialog((Context)this.getActivity());
        if (this.progressDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            this.progressDialog.requestWindowFeature(1);
            if (this.progressDialog == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                this.progressDialog.setMessage((CharSequence)this.getString(R.string.talking_cloud));
                if (this.progressDialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    this.progressDialog.setIndeterminate(true);
                    if (this.progressDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        this.progressDialog.setCancelable(false);
                        if (this.progressDialog == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            this.progressDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * These static helpers let GreetingClickListener and the anonymous callbacks reach the
     * fragment's methods.
     */
    public static final void showProgressFor(GreetingFragment fragment) {
        fragment.showProgressDialog();
    }

    /**
     * option is 1 for login and 2 for register, as sent by GreetingClickListener.
     */
    public interface GreetingAuthListener {
        void onAuthOptionSelected(int option);
    }

    public static final void forwardSignIn(GreetingFragment fragment, Summary summary) {
        fragment.signInToServer(summary);
    }

    public static final void forwardFacebookToken(GreetingFragment fragment, LoginResult token) {
        fragment.handleFacebookToken(token);
    }

    public static final void showErrorFor(GreetingFragment fragment) {
        fragment.showError();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    public static final void dismissProgressFor(GreetingFragment fragment) {
        ProgressDialog prgDialog = fragment.progressDialog;
        if (prgDialog != null) {
            prgDialog.dismiss();
        }
    }
}
