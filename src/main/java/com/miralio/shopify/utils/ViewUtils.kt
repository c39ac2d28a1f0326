package com.miralio.shopify.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    /**
     * Calls onNextPage when the list shows one of its last threshold items, also when the first page fits on the
     * screen (the list reports that after each layout), and once per item count, so a page in flight is not asked again.
     */
    fun setOnNextPageListener(recyclerView: RecyclerView, threshold: Int, onNextPage: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var requestedAt = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val count = layoutManager.itemCount
                if (count > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 1 - threshold) {
                    requestedAt = count
                    onNextPage()
                }
            }
        })
    }
}
