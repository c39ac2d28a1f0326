/*
 * onCreateView wires the list to an adapter over the shared items list and makes a pull-to-refresh
 * call loadFeed, which onViewCreated also calls for the first load. loadFeed fetches and parses
 * the feed on a new thread and posts the outcome to the main thread. There, showFeed replaces the
 * items, hides the spinner and shows the empty text when nothing came. A "rssPushTitle" argument
 * makes showFeed open the first item with that exact title, once. onClicked hands a copy of the
 * items to aveRssContentViewPager and starts it at the tapped position.
 */
package com.miralio.rss.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.coreui.views.legacy.MiralioSwipeRefreshLayout;
import com.miralio.core.fragments.BaseModuleFragment;
import com.miralio.core.models.RssModel;
import com.miralio.rss.R;
import com.miralio.rss.activities.aveRssContentViewPager;
import com.miralio.rss.adapters.RssListAdapter;
import com.miralio.rss.helpers.RssParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The items of the screen's RSS feed (its url setting); a tap opens them in aveRssContentViewPager. */
public class aveRSSViewFragment extends BaseModuleFragment implements RssListAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private MiralioSwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyTextView;
    /**
     * The same list the adapter reads; it is changed only in showFeed, on the main thread.
     */
    private final List<RssModel> items = new ArrayList<>();
    /**
     * Carries results from the loader thread back to the main thread, where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_rss, container, false);
        recyclerView = view.findViewById(R.id.rss_recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.rss_swipe_refresh_layout);
        emptyTextView = view.findViewById(R.id.rss_empty_text_view);
        recyclerView.setAdapter(new RssListAdapter(items, this));
        swipeRefreshLayout.setOnRefreshListener(this::loadFeed);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFeed();
    }

    private void loadFeed() {
        // Without a screen model, the URL is null, new URL throws, and the catch below turns that
        // into an empty list.
        String feedUrl = screenModel != null ? screenModel.getUrl() : null;
        swipeRefreshLayout.setRefreshing(true);
        // Each call starts its own thread; if two loads overlap, the one that finishes last
        // decides the shown items, since showFeed replaces them.
        new Thread(() -> {
            List<RssModel> feed = null;
            // try-with-resources closes the stream whether parsing succeeds or throws.
            try (InputStream stream = new URL(feedUrl).openStream()) {
                feed = new RssParser().parse(stream);
            } catch (Exception e) {
                // a feed that cannot be read or parsed shows as empty
            }
            // A final copy, as the lambda cannot capture the reassigned feed.
            List<RssModel> result = feed;
            mainHandler.post(() -> showFeed(result));
        }).start();
    }

    private void showFeed(@Nullable List<RssModel> feed) {
        // The view may be gone by the time a load ends; then the result is dropped.
        if (getView() == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // Replaced, not merged: a failed load (null) leaves the list empty.
        items.clear();
        if (feed != null) {
            items.addAll(feed);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        String pushTitle = getArguments() != null ? getArguments().getString("rssPushTitle") : null;
        if (pushTitle != null) {
            // Removed before matching so a later refresh cannot open the item again; titles must
            // match exactly, and the first match wins.
            getArguments().remove("rssPushTitle");
            for (int i = 0; i < items.size(); i++) {
                if (pushTitle.equals(items.get(i).title)) {
                    onClicked(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClicked(int position) {
        // Rejects NO_POSITION and any index left stale by a refresh.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Intent intent = new Intent(requireContext(), aveRssContentViewPager.class);
        intent.putExtra("rssTitle", items.get(position).title);
        intent.putExtra(aveRssContentViewPager.EXTRA_POSITION, position);
        // A copy, so a later refresh clearing items does not change the pages already shown.
        aveRssContentViewPager.setRssModelList(new ArrayList<>(items));
        startActivity(intent);
    }
}
