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

/** Pages through a gallery's images, one full page each, starting at the tapped one. */
public class ImagePagerActivity extends AppCompatActivity {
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
        binding.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ItemPagerImageBinding page = ItemPagerImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                Glide.with(page.image).load(urls.get(position)).into(page.image);
                page.imageText.setText(titles == null ? null : titles.get(position));
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.toolbarTitle.setText((position + 1) + " / " + urls.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        binding.pager.setCurrentItem(position, false);
        binding.toolbarTitle.setText((position + 1) + " / " + (urls == null ? 0 : urls.size()));
    }
}
