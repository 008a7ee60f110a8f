package com.sollanor.pnphub.screens.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.SplashScreenBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the logos while the launch screen is started, then hands it the intent's extras and data
 * (push or link) unchanged.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: SplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.splash_screen)

        // Posted, so the splash layout is drawn once before the launch screen covers it.
        binding.root.post {
            val launchIntent = Intent(this, LaunchActivity::class.java)
            launchIntent.data = intent.data
            intent.extras?.let { launchIntent.putExtras(it) }
            startActivity(launchIntent)
            finish()
        }
    }
}
