package com.miralio.youtube.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveYoutubeAdvancedView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveYoutubeAdvancedViewFragment extends EmptyFragment {
}
