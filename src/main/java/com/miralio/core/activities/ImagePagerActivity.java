/*
 * Shows a full-screen gallery: image URLs and optional captions arrive as string-list extras, each
 * page loads one URL with Glide, and the toolbar title reads "n / total". The generic PageAdapter
 * builds each page on demand through a PageMaker lambda and removes it when the pager discards it.
 * The start page comes from the position extra.
 */
package com.miralio.core.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miralio.core.coreui.Theme;
import com.miralio.core.databinding.AcImagePagerBinding;
import com.miralio.core.databinding.ItemPagerImageBinding;

import java.util.ArrayList;
import java.util.List;

/** Pages through a gallery's images, one full page each, starting at the tapped one. */
public class ImagePagerActivity extends AppCompatActivity {
    /**
     * Keys the caller must use for the intent extras; titles, if given, need one entry per URL,
     * since each page reads titles.get(position).
     */
    public static final String EXTRA_URLS = "imageUrls";
    public static final String EXTRA_TITLES = "imageTitles";
    public static final String EXTRA_POSITION = "imagePosition";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcImagePagerBinding binding = AcImagePagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ArrayList<String> titles = getIntent().getStringArrayListExtra(EXTRA_TITLES);
        binding.toolbarTop.setBackgroundColor(Theme.primaryColor);
        binding.toolbarTop.setNavigationOnClickListener(v -> finish());
        binding.pager.setAdapter(new PageAdapter<>(urls, (container, url, position) -> {
            // Inflated with attachToRoot false because instantiateItem adds the view to the
            // container itself.
            ItemPagerImageBinding page = ItemPagerImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            Glide.with(page.image).load(url).into(page.image);
            page.imageText.setText(titles == null ? null : titles.get(position));
            return page.getRoot();
        }));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page index 2 of 5 shows "3 / 5".
                binding.toolbarTitle.setText((position + 1) + " / " + urls.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        binding.pager.setCurrentItem(position, false);
        // The title is set directly because the listener reports only a change of page, so for the
        // default position 0 no callback would set it.
        binding.toolbarTitle.setText((position + 1) + " / " + (urls == null ? 0 : urls.size()));
    }

    /** One page for each item of a list (none for no list), made by the given page maker; pages follow the list's changes. */
    public static class PageAdapter<T> extends PagerAdapter {
        public interface PageMaker<T> {
            View make(ViewGroup container, T item, int position);
        }

        private final List<T> items;
        private final PageMaker<T> maker;

        public PageAdapter(List<T> items, PageMaker<T> maker) {
            this.items = items;
            this.maker = maker;
        }

        @Override
        public int getCount() {
            // No list means zero pages, so the pager stays empty instead of reading a null list.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page View itself is the key object instantiateItem returns, so identity
            // comparison matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Building the page is left to the maker; the adapter alone adds it to and removes it
            // from the container.
            View page = maker.make(container, items.get(position), position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy every page and make it again from
            // the list.
            return POSITION_NONE;
        }
    }
}
