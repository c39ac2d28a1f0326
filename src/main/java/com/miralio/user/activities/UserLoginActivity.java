/*
 * Shows the login screen by adding UserLoginFragment into a FrameLayout that fills the whole
 * content view.
 */
package com.miralio.user.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miralio.user.R;
import com.miralio.user.fragments.UserLoginFragment;

/**
 * Hosts UserLoginFragment; finishes once the user has logged in.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.user_login_container);
        setContentView(container);
        // After re-creation the manager restores the fragment it already held, so the fragment is
        // added only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_login_container, new UserLoginFragment())
                    .commit();
        }
    }
}
