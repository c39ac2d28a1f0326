/*
 * Shows a full-screen splash and, after two seconds, opens MainActivity and finishes itself. The
 * delayed runnable is cancelled in onDestroy, so leaving the splash early does not launch the main
 * screen.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.databinding.ActivitySplashBinding
import com.miralio.shopify.utils.TinyDB

class SplashActivity : BaseActivity() {
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var binding: ActivitySplashBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    private val openMain = Runnable {
        startActivity(Intent(context, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen decorations, so the
        // splash can fill the display.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {

        handler.postDelayed(openMain, 2000)
    }

    override fun onDestroy() {
        // Removes the pending launch so a destroyed splash cannot start MainActivity afterwards.
        handler.removeCallbacks(openMain)
        super.onDestroy()
    }
}
