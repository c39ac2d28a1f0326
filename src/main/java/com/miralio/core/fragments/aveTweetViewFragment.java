/*
 * Fetches a JSON array from the screen model's url with OkHttp off the main thread. On the main
 * thread it then replaces the contents of posts and refreshes the list. Each row is the platform
 * two-line item: user and date joined by a middle dot, then the post text. posts is the only state
 * shared between the network callback and the adapter; the callback hands its parsed array to the
 * main thread instead of touching posts itself.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miralio.core.databinding.TwitterListBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The screen's posts: a JSON feed at the screen's url (user, date, text per post), newest first as the feed lists them. */
public class aveTweetViewFragment extends BaseModuleFragment {
    /**
     * Written only inside the main-thread post in load and read by the adapter; it is cleared
     * before each refill.
     */
    private final List<JsonObject> posts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwitterListBinding binding = TwitterListBinding.inflate(inflater, container, false);
        binding.toolbarLayout.getRoot().setVisibility(View.GONE);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JsonObject post = posts.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(
                        text(post, "user") + " · " + text(post, "date"));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(text(post, "text"));
            }

            @Override
            public int getItemCount() {
                return posts.size();
            }
        };
        binding.twitterList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.twitterList.setAdapter(adapter);
        if (screenModel != null && screenModel.getUrl() != null) {
            load(screenModel.getUrl(), adapter);
        }
        return binding.getRoot();
    }

    private void load(String url, RecyclerView.Adapter<?> adapter) {
        // A new client is made for each load; enqueue runs the request in the background and calls
        // back on an OkHttp worker thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // On a network failure nothing happens, so the list keeps what it had, which is empty
            // on first load.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response with a non-success status is closed and dropped, leaving the list as
                // it is.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // The body must be a JSON array at the top level; string() reads the whole body
                // and closes it.
                JsonArray feed = JsonParser.parseString(response.body().string()).getAsJsonArray();
                // The list change is posted to the main looper because the adapter and its data
                // must only be changed on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    posts.clear();
                    for (JsonElement post : feed) {
                        posts.add(post.getAsJsonObject());
                    }
                    // The whole list is rebound, since every row may have changed.
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    private static String text(JsonObject post, String key) {
        // A missing key gives an empty string; e.g. a post with only user and text shows "name · "
        // on its first line.
        return post.has(key) ? post.get(key).getAsString() : "";
    }
}
