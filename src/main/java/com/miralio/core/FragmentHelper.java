package com.miralio.core;

import androidx.fragment.app.Fragment;

/** Gives the fragment that shows a screen of the given screen type. */
public abstract class FragmentHelper {
    public abstract Fragment getFragment(String screenType);
}
