package com.miralio.faq.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveFAQView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveFAQViewFragment extends EmptyFragment {
}
