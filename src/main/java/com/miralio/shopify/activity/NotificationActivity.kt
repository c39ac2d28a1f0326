/*
 * Shows the notification screen; its only behaviour is the back image, which calls onBackPressed.
 */
package com.miralio.shopify.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.databinding.ActivityNotificationBinding

class NotificationActivity : BaseActivity() {

    private var binding: ActivityNotificationBinding? = null
    private var context: FragmentActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let {
                // The listener is attached only when both binding and context are set, and
                // onCreate sets both before calling initData.
                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

}
