// Stands in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager): the per-item gravity callback.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
