/*
 * Inflates a membership-required screen and swaps in an invalid-account message when the
 * fragment's arguments contain an "invalidAccount" key.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miralio.core.R;

public class RequiresMembershipFragment extends Fragment {

    TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_requires_membership, container, false);
        errorText = rootView.findViewById(R.id.empty_view_text);

        // Only the key's presence is checked and its value is never read; with no arguments, the
        // layout's own text stays.
        if (getArguments() != null && getArguments().containsKey("invalidAccount")) {
            errorText.setText(R.string.chat_action_invalid_account);
        }

        return rootView;
    }
}
