/*
 * Most helpers live in the companion object, so Kotlin calls them as MethodMaster.show(...) and
 * Java through MethodMaster.Companion, since none carry @JvmStatic; dpToPx alone needs an
 * instance. Alert listeners run after their dialog is dismissed.
 */
package com.miralio.shopify.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.miralio.shopify.R
import kotlin.math.roundToInt

/** Dialogs, image loading, logging and view helpers shared by the module's screens. */
class MethodMaster {

    /**
     * Scales by screen density and rounds to the nearest integer: 10 dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    companion object {
        private const val TAG = "Shopify"

        // Shared options that keep both the source data and the transformed images in Glide's disk
        // cache.
        val requestImage: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        // toString turns a null message into the text null, so Log always gets a non-null string.
        fun log(message: String?) {
            Log.d(TAG, message.toString())
        }

        fun print(message: String?) {
            Log.i(TAG, message.toString())
        }

        fun show(view: View) {
            view.visibility = View.VISIBLE
        }

        // GONE also removes the view from layout, so its neighbours take its space.
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        // show(view) and this extension would share the JVM signature show(View); the JVM name
        // keeps them apart, so Java sees this one as showView.
        @JvmName("showView")
        fun View.show() = show(this)

        @JvmName("hideView")
        fun View.hide() = hide(this)

        /** A spinner that blocks the screen until dismissed; shown at once. */
        fun showLoading(context: Context): Dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            // Back press cannot close it, so the caller must keep the returned Dialog and dismiss
            // it.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        // When cancelable, closing by back press or an outside tap dismisses the dialog without
        // calling the listener.
        fun showAlert(context: Context, title: String?, message: String?, cancelable: Boolean = true, listener: ListenerAlertDialog) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    listener.onOkClick()
                }
                .show()
        }

        // As with showAlert, cancelling calls neither listener method.
        fun showAlertTwoButton(context: Context, title: String?, message: String?, cancelable: Boolean = true, listener: ListenerAlertDialog2Btn) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    listener.onPositiveClick()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                    listener.onNegativeClick()
                }
                .show()
        }

        fun setThisGlideImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
            Glide.with(context).load(url).apply(options).into(imageView)
        }

        // Bypasses both the memory and the disk cache, so each call loads the url afresh.
        fun setThisGlideImageNoCache(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
        }

        interface ListenerAlertDialog {
            fun onOkClick()
        }

        interface ListenerAlertDialog2Btn {
            fun onPositiveClick()
            fun onNegativeClick()
        }
    }
}
