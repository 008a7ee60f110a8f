/*
 * Screen shown when login is blocked. It reads the block duration from the launching intent and
 * fills it into the message string. Tapping the button calls finish(), which drops back to the
 * previous screen.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Context
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.LoginDisabledBinding
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.screens.utils.setPaddingDpForTop
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginDisabledActivity : Hilt_LoginDisabledActivity() {

    private lateinit var binding: LoginDisabledBinding
    private lateinit var context: Context
    private var disableDuration: String = "24"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = DataBindingUtil.setContentView(this, R.layout.login_disabled)
        // Falls back to "24" both when this extra is missing and when the intent has no extras at
        // all.
        disableDuration = intent.extras?.getString("disableduration", "24")
            ?: "24"

        // Pads the title by the status-bar height so it sits below the bar; returning the insets
        // unconsumed lets other views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.tvTitle.setPaddingDpForTop(0, insets.top, 0, 16)
            windowInsets
        }

        initUI()
    }

    private fun initUI() {
        Utils.setMetropolisSemiBold(context, binding.btnBackToLogin)
        binding.tvMessage.text = getString(R.string.login_disabled_for_24_hrs, disableDuration)
        binding.btnBackToLogin.setOnClickListener {
            finish()
        }
    }

}
