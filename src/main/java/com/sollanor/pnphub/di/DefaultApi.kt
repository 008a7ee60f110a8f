package com.sollanor.pnphub.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifier for the default API instances
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DefaultApi
