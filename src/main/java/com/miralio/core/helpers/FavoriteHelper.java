/*
 * Keeps favourites as one JSON array under a single key of a private preferences file, read and
 * written whole with Gson. getFavorites turns the stored text back into a list, and addFavorite
 * reads that list, changes it and writes all of it back, so each add rewrites every stored item.
 */
package com.miralio.core.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miralio.core.models.RssModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The RSS items a reader marked as favourite, kept in the app's preferences (once each, newest first). */
public class FavoriteHelper {
    private static final String PREFS = "MiraLio_Favorites";
    private static final String KEY = "favoriteRss";

    public static List<RssModel> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        // No stored text yet gives an empty list; Gson can also return null, for example for the
        // JSON literal null, and that case ends as a new empty list too.
        List<RssModel> favorites = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<RssModel>>() { }.getType());
        return favorites == null ? new ArrayList<>() : favorites;
    }

    public static void addFavorite(Context context, RssModel rssModel) {
        List<RssModel> favorites = getFavorites(context);
        // An item counts as a duplicate only when both link and title match (null equals null), so
        // re-adding B to [A, B] gives [B, A], while an item with the same link but another title
        // stays beside it.
        favorites.removeIf(item -> Objects.equals(item.link, rssModel.link) && Objects.equals(item.title, rssModel.title));
        favorites.add(0, rssModel);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getFavorites right after already sees the new list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(favorites)).apply();
    }
}
