/*
 * Qualifier that tells Hilt which ApiInterface binding is the Go API one.
 */
package com.sollanor.pnphub.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class GoApi
