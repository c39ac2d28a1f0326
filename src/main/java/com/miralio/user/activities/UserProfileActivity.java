/*
 * Builds a scrolling page made of a header, the profile content and a save button, fills the
 * header from the stored user, then asks the backend for the profile fields. When they arrive,
 * showElements keeps them in elements and hands them to UserUpdateAdapter, while an attach
 * listener puts each field's stored value into its row. save reads the rows back, stops if any row
 * is invalid, sends the values, stores the returned login model and redraws the header. elements
 * is null until the load succeeds, and save does nothing before then.
 */
package com.miralio.user.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miralio.core.databinding.UserProfileContentMainBinding;
import com.miralio.core.databinding.UserProfileWidgetHeaderViewTopBinding;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.R;
import com.miralio.user.adapters.UserUpdateAdapter;
import com.miralio.user.helpers.UserHelper;
import com.miralio.user.helpers.UserRequestHelper;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.utils.ErrorUtils;
import com.miralio.user.viewholders.BaseFormViewHolder;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile: a header with name, e-mail and image, then the backend's profile fields as a
 * form (UserUpdateAdapter), checked and saved back to the backend.
 */
public class UserProfileActivity extends AppCompatActivity {
    private UserProfileWidgetHeaderViewTopBinding header;
    private UserProfileContentMainBinding content;
    /**
     * Null until the profile load succeeds; save checks this before reading any rows.
     */
    private List<UserProfileElement> elements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // Inflating with attach set to true adds each part to page in order, so the save button
        // added next sits below the content.
        header = UserProfileWidgetHeaderViewTopBinding.inflate(getLayoutInflater(), page, true);
        content = UserProfileContentMainBinding.inflate(getLayoutInflater(), page, true);
        Button save = new Button(this);
        save.setId(R.id.user_profile_save);
        save.setText(R.string.user_address_save);
        save.setOnClickListener(v -> save());
        page.addView(save);
        // The scroll view wraps the whole page, so the header, list and button scroll as one.
        NestedScrollView scroll = new NestedScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
        // The header is filled from local user data before the network call, so it shows even if
        // the load fails.
        showUser();
        content.personalDataTitle.setText(R.string.user_profile_personal_data);
        content.badgeLayout.setVisibility(View.GONE);
        content.userProfilePersonalDataList.setLayoutManager(new LinearLayoutManager(this));
        new UserRequestHelper().getApplyzeUserAPIService()
                .getProfile(UserHelper.getUserId(), ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey())
                .enqueue(new Callback<List<UserProfileElement>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<UserProfileElement>> call, @NonNull Response<List<UserProfileElement>> response) {
                        // A successful reply with no body is handled the same way as an error
                        // reply.
                        if (response.isSuccessful() && response.body() != null) {
                            showElements(response.body());
                        } else {
                            showEmpty(ErrorUtils.message(response));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<UserProfileElement>> call, @NonNull Throwable t) {
                        showEmpty("Common Error");
                    }
                });
    }

    private void showUser() {
        header.name.setText(UserHelper.getUserName());
        header.lastSeen.setText(UserHelper.getUserEmail());
        String image = UserHelper.getUserImageUrl();
        // An empty or null URL sets the placeholder directly; otherwise Glide shows the
        // placeholder while the image loads.
        if (TextUtils.isEmpty(image)) {
            header.conversationContactPhoto.setImageResource(R.drawable.user_placeholder);
        } else {
            Glide.with(header.conversationContactPhoto).load(image).placeholder(R.drawable.user_placeholder)
                    .into(header.conversationContactPhoto);
        }
    }

    private void showEmpty(String message) {
        // Only the empty views are shown here; the list is not hidden.
        content.emptyView.setVisibility(View.VISIBLE);
        content.emptyViewText.setVisibility(View.VISIBLE);
        content.emptyViewText.setText(message);
    }

    /** Each row gets the user's value once, when it first appears. */
    private void showElements(List<UserProfileElement> elements) {
        this.elements = elements;
        if (elements.isEmpty()) {
            showEmpty(getString(R.string.user_profile_empty));
            return;
        }
        content.emptyView.setVisibility(View.GONE);
        content.emptyViewText.setVisibility(View.GONE);
        RecyclerView list = content.userProfilePersonalDataList;
        Set<Integer> filled = new HashSet<>();
        // The listener is set before the adapter, so the attaches of the first rows are seen too.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int position = list.getChildAdapterPosition(view);
                // filled.add runs before the null check, so a position with no value is marked as
                // well. A position that attaches again, for example after scrolling back, is never
                // given the stored value a second time.
                if (position != RecyclerView.NO_POSITION && filled.add(position) && elements.get(position).value != null) {
                    ((BaseFormViewHolder) list.getChildViewHolder(view)).setValue(elements.get(position).value);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        list.setAdapter(new UserUpdateAdapter(this, elements, null, ApplyzeUser.getPrimaryColor()));
    }

    private void save() {
        if (elements == null) {
            return;
        }
        // A LinkedHashMap sends the values in row order, keyed by each row's id.
        Map<String, String> values = new LinkedHashMap<>();
        boolean valid = true;
        for (int i = 0; i < elements.size(); i++) {
            // Rows with no bound view holder give null and are left out of both the check and the
            // map.
            BaseFormViewHolder row = (BaseFormViewHolder) content.userProfilePersonalDataList.findViewHolderForAdapterPosition(i);
            if (row == null) {
                continue;
            }
            // &= does not stop early, so isValid is called on every bound row even after one
            // fails.
            valid &= row.isValid();
            values.put(row.getId(), row.getValue());
        }
        // Nothing is sent when any checked row is invalid.
        if (!valid) {
            return;
        }
        new UserRequestHelper().getApplyzeUserAPIService()
                .updateProfile(UserHelper.getUserId(), ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey(), values)
                .enqueue(new Callback<UserLoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserLoginResponse> call, @NonNull Response<UserLoginResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The reply is stored as the new login model before showUser redraws
                            // the header.
                            new ApplyzeUserSharedPref(UserProfileActivity.this).setUserLoginModel(response.body());
                            showUser();
                            Toast.makeText(UserProfileActivity.this, R.string.user_profile_saved, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserProfileActivity.this, ErrorUtils.message(response), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserLoginResponse> call, @NonNull Throwable t) {
                        Toast.makeText(UserProfileActivity.this, "Common Error", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
