package com.miralio.catalog.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveCatalogView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveCatalogViewFragment extends EmptyFragment {
}
