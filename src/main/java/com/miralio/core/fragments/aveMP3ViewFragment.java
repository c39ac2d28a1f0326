package com.miralio.core.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveMP3View" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveMP3ViewFragment extends EmptyFragment {
}
