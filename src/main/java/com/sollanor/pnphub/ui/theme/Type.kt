package com.sollanor.pnphub.ui.theme

import androidx.compose.material3.Typography

/**
 * Material 3 type scale used by [HomeTheme]; screens read it as MaterialTheme.typography.
 */
val typography = Typography()
