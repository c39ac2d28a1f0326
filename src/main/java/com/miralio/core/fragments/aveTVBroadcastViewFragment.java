package com.miralio.core.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveTVBroadcastView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveTVBroadcastViewFragment extends EmptyFragment {
}
