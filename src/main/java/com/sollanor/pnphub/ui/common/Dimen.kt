package com.sollanor.pnphub.ui.common

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes and spacing of the bottom warning dialogs.
 */
object Dimen {
    object Icon {
        val Size = 48.dp
    }

    object Space {
        val Md = 12.dp
        val Lg = 24.dp
    }

    object Gap {
        val Section = 8.dp
        val Settings = 24.dp
    }

    object LineHeight {
        val Body = 22.sp
    }
}

/**
 * Text styles of the bottom warning dialogs; callers copy them with their own colour.
 */
object AppTextStyle {
    val Toggle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    val Body = TextStyle(fontSize = 16.sp)
}
