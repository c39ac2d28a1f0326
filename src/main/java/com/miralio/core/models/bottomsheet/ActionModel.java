package com.miralio.core.models.bottomsheet;

/** An action of a bottom sheet: its icon, its title, and whether the icon takes the action bar colour. */
public class ActionModel {
    public final int iconRes;
    public final int titleRes;
    public final boolean colorize;

    public ActionModel(int iconRes, int titleRes, boolean colorize) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.colorize = colorize;
    }
}
