package com.miralio.note.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveNoteView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveNoteViewFragment extends EmptyFragment {
}
