/*
 * Validates the two fields and sends them, with the adapter's api key, app key and device id, to
 * the login endpoint. The progress view is visible from the request until its answer or failure. A
 * successful answer with a body leads to onLoggedIn. Any other answer or a transport failure only
 * shows a toast. The views looked up in onCreateView are the ones that login and its callbacks
 * read.
 */
package com.miralio.user.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserInterface;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.R;
import com.miralio.user.activities.UserLoginActivity;
import com.miralio.user.helpers.EditTextHelper;
import com.miralio.user.helpers.FirebaseChatHelper;
import com.miralio.user.helpers.UserRequestHelper;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-mail and password login against the Applyze user API. On success the user is stored in
 * ApplyzeUserSharedPref, the init handler hears the new login status, and the form goes away
 * (the activity finishes when it is UserLoginActivity, otherwise the fragment removes itself and hands
 * the "screenId" it was given back to its host as the LOGIN_RESULT fragment result, so that screen is shown again).
 */
public class UserLoginFragment extends Fragment {
    /**
     * Key under which the host's fragment manager gets the result; a listener registered with this
     * key receives the fragment's arguments.
     */
    public static final String LOGIN_RESULT = "userLogin";
    private EditText emailInput;
    private EditText passwordInput;
    private View progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_login_fragment, container, false);
        emailInput = view.findViewById(R.id.user_login_email);
        passwordInput = view.findViewById(R.id.user_login_password);
        progress = view.findViewById(R.id.user_login_progress);
        view.findViewById(R.id.user_login_button).setOnClickListener(v -> login());
        // A primary color of 0 is taken as unset, and the fields then keep their default cursor.
        if (ApplyzeUser.getPrimaryColor() != 0) {
            EditTextHelper.setCursorColor(emailInput, ApplyzeUser.getPrimaryColor());
            EditTextHelper.setCursorColor(passwordInput, ApplyzeUser.getPrimaryColor());
        }
        return view;
    }

    private void login() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // When both fields are empty, only the email field gets the error.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            (TextUtils.isEmpty(email) ? emailInput : passwordInput).setError(getString(R.string.user_text_validation_message));
            return;
        }
        progress.setVisibility(View.VISIBLE);
        new UserRequestHelper().getApplyzeUserAPIService()
                .login(ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey(), email, password,
                        ApplyzeUser.getAdapter().getDeviceID())
                .enqueue(new Callback<UserLoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserLoginResponse> call, @NonNull Response<UserLoginResponse> response) {
                        // Hidden first, so every answer, success or not, ends the spinner.
                        progress.setVisibility(View.GONE);
                        // A 2xx answer without a body is treated as an error too, and ErrorUtils
                        // picks the text.
                        if (response.isSuccessful() && response.body() != null) {
                            onLoggedIn(response.body());
                        } else {
                            showError(ErrorUtils.message(response));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserLoginResponse> call, @NonNull Throwable t) {
                        progress.setVisibility(View.GONE);
                        // Network or parsing failures carry no server message, so a fixed text is
                        // shown.
                        showError("Common Error");
                    }
                });
    }

    private void onLoggedIn(UserLoginResponse user) {
        // When the answer arrives after the fragment is detached, nothing is stored and no
        // navigation happens.
        if (getContext() == null) {
            return;
        }
        ApplyzeUserSharedPref sharedPref = new ApplyzeUserSharedPref(getContext());
        // Model, id, role and status are the values UserHelper reads back and logout resets.
        sharedPref.setUserLoginModel(user);
        sharedPref.setUserId(user.id);
        sharedPref.setUserRole(user.role);
        sharedPref.setUserLoginStatus(true);
        // The handler may be unset, so the login status change is only reported when one exists.
        ApplyzeUserInterface handler = ApplyzeUser.getAdapter().getInitResultHandler();
        if (handler != null) {
            handler.onUserLoginStatusChanged(true);
        }
        if (ApplyzeUser.isShouldSignToFirebase()) {
            new FirebaseChatHelper(getContext()).addUser(user);
        }
        Activity activity = getActivity();
        // A dedicated login activity is simply closed; an embedded form must take itself out of
        // its host instead.
        if (activity instanceof UserLoginActivity) {
            activity.finish();
        } else {
            // Allowing state loss avoids the exception a plain commit throws when the answer
            // arrives after the host has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty bundle stands in when there are no arguments, so the result listener never
            // gets null.
            getParentFragmentManager().setFragmentResult(LOGIN_RESULT, getArguments() != null ? getArguments() : new Bundle());
        }
    }

    private void showError(String message) {
        // Skipped when the fragment is detached.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
