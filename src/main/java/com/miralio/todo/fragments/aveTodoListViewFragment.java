package com.miralio.todo.fragments;

import com.miralio.core.views.EmptyFragment;

/** The "aveTodoListView" screen: its module is not part of this build, so it shows what {@link EmptyFragment} shows. */
public class aveTodoListViewFragment extends EmptyFragment {
}
