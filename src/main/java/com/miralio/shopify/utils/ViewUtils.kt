package com.miralio.shopify.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    /** Calls onNextPage when the list scrolls down to within threshold items of its end. */
    fun setOnNextPageListener(recyclerView: RecyclerView, threshold: Int, onNextPage: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - threshold) {
                    onNextPage()
                }
            }
        })
    }
}
