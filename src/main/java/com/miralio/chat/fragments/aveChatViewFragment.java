package com.miralio.chat.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveChatView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveChatViewFragment extends EmptyFragment {
}
