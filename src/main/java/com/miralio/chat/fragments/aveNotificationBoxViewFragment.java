package com.miralio.chat.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveNotificationBoxView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveNotificationBoxViewFragment extends EmptyFragment {
}
