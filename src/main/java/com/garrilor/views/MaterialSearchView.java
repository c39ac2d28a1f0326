/*
 * Wraps a single-line text field that fills the frame's width and has a search hint and the
 * keyboard's search action. A listener set through setOnQueryTextListener gets the trimmed text
 * when that action fires. getSearchText exposes the field itself for any other changes.
 */
package com.garrilor.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A search box: the text field reports the query when the user presses the keyboard's search key.
 */
public class MaterialSearchView extends FrameLayout {

  private final EditText searchText;

  public MaterialSearchView(Context context) {
    this(context, null);
  }

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    searchText = new EditText(context);
    searchText.setSingleLine(true);
    searchText.setInputType(InputType.TYPE_CLASS_TEXT);
    searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchText.setHint(com.garrilor.R.string.e_commerce_search_title);
    addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public EditText getSearchText() {
    return searchText;
  }

  /**
   * Only the search action reaches the listener, and the listener's boolean answer says whether
   * the action was consumed; any other action returns false. Trimming turns " shoes " into
   * "shoes", and a later call replaces this listener.
   */
  public void setOnQueryTextListener(OnQueryTextListener listener) {
    searchText.setOnEditorActionListener((view, actionId, event) ->
        actionId == EditorInfo.IME_ACTION_SEARCH && listener.onQueryTextSubmit(searchText.getText().toString().trim()));
  }

  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);
  }
}
