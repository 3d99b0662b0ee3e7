/*
 * Injection qualifier kept at runtime, so only bindings and injection points carrying it match
 * each other.
 */
package com.garrorel.Diary.presentation.di.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UiScheduler
