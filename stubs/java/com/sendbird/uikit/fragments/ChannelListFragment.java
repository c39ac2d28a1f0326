// Stand-in for the chat UI kit's channel list screen (not served here): builds its module, binds the header, lists
// the view model's channels and opens a clicked one in ChannelActivity.
package com.sendbird.uikit.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.activities.CreateChannelActivity;
import com.sendbird.uikit.modules.ChannelListModule;
import com.sendbird.uikit.modules.components.HeaderComponent;
import com.sendbird.uikit.vm.ChannelListViewModel;

public class ChannelListFragment extends Fragment {
    private ChannelListModule module;
    private ChannelListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        module = onCreateModule(args);
        View view = module.onCreateView(requireContext(), inflater, args);
        viewModel = new ChannelListViewModel();
        onBindHeaderComponent(module.getHeaderComponent(), viewModel);
        module.setOnItemClickListener((v, position, channel) ->
                startActivity(ChannelActivity.newIntent(requireContext(), channel.getUrl())));
        return view;
    }

    /** Loads the channels each time the screen shows, so a new channel or last message shows after coming back. */
    @Override
    public void onResume() {
        super.onResume();
        SendbirdUIKit.connect(() -> viewModel.loadInitial(channels -> {
            if (isAdded()) module.setChannels(channels);
        }));
    }

    @NonNull
    protected ChannelListModule onCreateModule(@NonNull Bundle args) {
        return new ChannelListModule(requireContext());
    }

    /** Left button: back; right button: create a channel. */
    protected void onBindHeaderComponent(@NonNull HeaderComponent headerComponent,
                                         @NonNull ChannelListViewModel viewModel) {
        headerComponent.setOnLeftButtonClickListener(v -> requireActivity().onBackPressed());
        headerComponent.setOnRightButtonClickListener(
                v -> startActivity(new Intent(requireContext(), CreateChannelActivity.class)));
    }
}
