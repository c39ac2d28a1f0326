/*
 * Shows the splash layout, gives the user module the language from the locale helper, then loads
 * the stored JSON configuration. If loading throws an IOException, it shows a long toast and
 * closes without going further. Otherwise it passes the theme's primary colour to the user module
 * and opens MainActivity. It then finishes, so pressing back never returns to the splash screen.
 */
package com.miralio.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.miralio.core.R
import com.miralio.core.activities.MainActivity
import com.miralio.core.coreui.Theme
import com.miralio.core.coreui.helpers.LocaleHelper
import com.miralio.core.databinding.SplashBinding
import com.miralio.core.helpers.JSONStorage
import com.miralio.user.ApplyzeUser
import java.io.IOException

/** The launcher: gives the user module the app's language, loads the app's configuration, then opens the main screen. */
class SplashApp : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        ApplyzeUser.setLanguageCode(LocaleHelper.getLocale(this))
        try {
            JSONStorage.load(this)
        } catch (e: IOException) {
            Toast.makeText(this, R.string.configuration_missing, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        ApplyzeUser.setPrimaryColor(Theme.primaryColor)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
