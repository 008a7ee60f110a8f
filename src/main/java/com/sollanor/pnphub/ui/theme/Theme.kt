/*
 * Builds the app's Material 3 theme. HomeTheme picks a color scheme, styles the host window's
 * status bar to match it, then wraps the content in MaterialTheme with that scheme and the shared
 * typography. The two fixed palettes below, built from AppColors, are used when dynamic color is
 * off or the device is older than Android 12. Descendants of HomeTheme read these colors through
 * MaterialTheme.colorScheme.
 */
package com.sollanor.pnphub.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Light fallback palette. Each container slot reuses its base color, so primary, secondary and
 * tertiary containers look the same as their base roles and carry white content.
 */
private val LightColorScheme = ColorScheme(
    primary = AppColors.colorPrimary,
    onPrimary = AppColors.white,
    primaryContainer = AppColors.colorPrimary,
    onPrimaryContainer = AppColors.white,
    secondary = AppColors.colorAccent,
    onSecondary = AppColors.white,
    secondaryContainer = AppColors.colorAccent,
    onSecondaryContainer = AppColors.white,
    tertiary = AppColors.sollanorGreen,
    onTertiary = AppColors.white,
    tertiaryContainer = AppColors.sollanorGreen,
    onTertiaryContainer = AppColors.white,
    error = AppColors.homeRed,
    onError = AppColors.white,
    errorContainer = AppColors.errorBg,
    onErrorContainer = AppColors.errorText,
    background = AppColors.appBgColor,
    onBackground = AppColors.titleColor,
    surface = AppColors.white,
    onSurface = AppColors.titleColor,
    surfaceVariant = AppColors.generalListBg,
    onSurfaceVariant = AppColors.descriptionColor,
    outline = AppColors.divider,
    outlineVariant = AppColors.dividerSecondary,
    inverseOnSurface = AppColors.titleColor,
    inverseSurface = AppColors.white,
    inversePrimary = AppColors.colorPrimary,
    surfaceTint = AppColors.colorPrimary,
    scrim = AppColors.transparent
)

/**
 * Dark fallback palette. The accent, green, error-container and divider colors are shared with the
 * light palette, and the other roles come from AppColors.Dark.
 */
private val DarkColorScheme = ColorScheme(
    primary = AppColors.Dark.primary,
    onPrimary = AppColors.Dark.onPrimary,
    primaryContainer = AppColors.Dark.primary,
    onPrimaryContainer = AppColors.Dark.onPrimary,
    secondary = AppColors.colorAccent,
    onSecondary = AppColors.Dark.onSecondary,
    secondaryContainer = AppColors.colorAccent,
    onSecondaryContainer = AppColors.Dark.onSecondary,
    tertiary = AppColors.sollanorGreen,
    onTertiary = AppColors.Dark.onTertiary,
    tertiaryContainer = AppColors.sollanorGreen,
    onTertiaryContainer = AppColors.Dark.onTertiary,
    error = AppColors.Dark.error,
    onError = AppColors.Dark.onError,
    errorContainer = AppColors.errorBg,
    onErrorContainer = AppColors.errorText,
    background = AppColors.Dark.background,
    onBackground = AppColors.Dark.onBackground,
    surface = AppColors.Dark.surface,
    onSurface = AppColors.Dark.onSurface,
    surfaceVariant = AppColors.Dark.surface,
    onSurfaceVariant = AppColors.Dark.onSurface,
    outline = AppColors.divider,
    outlineVariant = AppColors.dividerSecondary,
    inverseOnSurface = AppColors.Dark.onSurface,
    inverseSurface = AppColors.Dark.surface,
    inversePrimary = AppColors.Dark.primary,
    surfaceTint = AppColors.Dark.primary,
    scrim = AppColors.transparent
)

@Composable
fun HomeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // Branch order matters because dynamic color takes priority on API 31 and above. For example,
    // darkTheme=true with dynamicColor=true on API 30 falls through to DarkColorScheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            // Dynamic schemes are derived from the system wallpaper palette through the context.
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    val view = LocalView.current
    // In edit mode, such as a layout preview, there is no real Activity window, so window styling
    // is skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window follows the currently
        // chosen scheme.
        SideEffect {
            try {
                // The as? cast yields null when the context is not itself an Activity, and then
                // nothing is styled.
                val window = (view.context as? Activity)?.window
                window?.let {
                    it.statusBarColor = colorScheme.primary.toArgb()
                    // Dark status bar icons are requested only in light theme. The bar color is
                    // primary in both themes.
                    WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = !darkTheme
                }
            } catch (e: Exception) {
                // Status bar styling failures are ignored
            }
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
