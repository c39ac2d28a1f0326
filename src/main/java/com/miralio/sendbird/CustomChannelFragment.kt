/*
 * Shows the Sendbird channel list with its header hidden, and builds its module as a
 * CustomChannelListModule.
 */
package com.miralio.sendbird

import android.os.Bundle
import android.view.View
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.modules.ChannelListModule
import com.sendbird.uikit.modules.components.HeaderComponent
import com.sendbird.uikit.vm.ChannelListViewModel

class CustomChannelFragment : ChannelListFragment() {

    override fun onCreateModule(args: Bundle): ChannelListModule {
        return CustomChannelListModule(requireContext())
    }

    override fun onBindHeaderComponent(headerComponent: HeaderComponent, viewModel: ChannelListViewModel) {
        super.onBindHeaderComponent(headerComponent, viewModel)
        // The header is hidden only after the parent has bound it, so the parent's binding still
        // runs but the header takes no space.
        headerComponent.rootView?.visibility = View.GONE
    }
}
