/*
 * Opens on the page named by the "rssPosition" extra and reads its items from a static list that
 * callers fill with setRssModelList before starting it. The adapter reads that list on each call.
 * A static reference to the newest instance lets notifyAdapter refresh its pages after the list is
 * replaced. getItemPosition always answers POSITION_NONE, so a refresh rebuilds every page. The
 * toolbar's single menu item saves the current page's item through FavoriteHelper and confirms
 * with a toast.
 */
package com.miralio.rss.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.text.HtmlCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miralio.core.coreui.Theme;
import com.miralio.core.helpers.FavoriteHelper;
import com.miralio.core.models.RssModel;
import com.miralio.rss.R;

import java.util.ArrayList;

/**
 * Pages through RSS items (RssModel), one page each: image, title, date, text, and a button that
 * opens the item's link. The list is given by setRssModelList; extra "rssTitle" titles the screen.
 */
public class aveRssContentViewPager extends AppCompatActivity {
    /**
     * Key of the start page extra; a missing extra opens page 0.
     */
    public static final String EXTRA_POSITION = "rssPosition";
    /**
     * Static so the list outlives the caller's handoff; entries are cast to RssModel when shown,
     * so any other element type fails with ClassCastException.
     */
    private static ArrayList<Object> rssModelList = new ArrayList<>();
    /**
     * The newest created instance, the one notifyAdapter refreshes.
     */
    private static aveRssContentViewPager current;
    /**
     * Reads rssModelList at call time, so replacing the list takes effect on the next notify or
     * page build.
     */
    private final ContentAdapter adapter = new ContentAdapter();

    public static void setRssModelList(ArrayList<Object> list) {
        // A null list is stored as an empty one, so getCount returns 0 rather than failing.
        rssModelList = list != null ? list : new ArrayList<>();
    }

    /** Shows the list given last, when the screen is open. */
    public static void notifyAdapter() {
        if (current != null) {
            current.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rss_content_pager);
        // Set before the pager is built, so notifyAdapter reaches this instance from here on.
        current = this;
        Toolbar toolbar = findViewById(R.id.rss_toolbar);
        toolbar.setBackgroundColor(Theme.primaryColor);
        toolbar.setTitle(getIntent().getStringExtra("rssTitle"));
        toolbar.setNavigationOnClickListener(v -> finish());
        ViewPager viewPager = findViewById(R.id.rss_view_pager);
        viewPager.setAdapter(adapter);
        // The adapter is set first so the start position is checked against the list size;
        // ViewPager clamps it into range, and false jumps without animating.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        toolbar.getMenu().add(R.string.rss_add_favorite).setOnMenuItemClickListener(menuItem -> {
            // With no items, the tap does nothing, since there is no page to index.
            if (rssModelList.isEmpty()) {
                return true;
            }
            // Saves the item under the visible page.
            FavoriteHelper.addFavorite(this, (RssModel) rssModelList.get(viewPager.getCurrentItem()));
            Toast.makeText(this, R.string.rss_favorite_added, Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer instance has replaced it, so destroying an older screen leaves
        // a newer one reachable.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private class ContentAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return rssModelList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone, so notifyDataSetChanged destroys and rebuilds all pages
            // instead of keeping views of the old list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so a view matches only its own key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are built fresh each time, so no state from another item carries over.
            RssModel item = (RssModel) rssModelList.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_rss_content_page, container, false);
            ImageView image = page.findViewById(R.id.rss_page_image);
            // Without an image URL, the image is hidden and Glide is not called.
            image.setVisibility(item.imageUrl == null ? View.GONE : View.VISIBLE);
            if (item.imageUrl != null) {
                Glide.with(image).load(item.imageUrl).into(image);
            }
            ((TextView) page.findViewById(R.id.rss_page_title)).setText(item.title);
            ((TextView) page.findViewById(R.id.rss_page_date)).setText(item.pubDate);
            ((TextView) page.findViewById(R.id.rss_page_text)).setText(
                    item.description == null ? null : HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The button is hidden when the item has no link; its click listener, set regardless,
            // opens the link with ACTION_VIEW.
            Button moreButton = page.findViewById(R.id.rss_page_more_button);
            moreButton.setVisibility(item.link == null ? View.GONE : View.VISIBLE);
            moreButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
            // The page is added to the container here and removed in destroyItem, as the
            // PagerAdapter contract requires.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
