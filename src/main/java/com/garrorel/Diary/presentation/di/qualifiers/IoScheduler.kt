/*
 * Injection qualifier kept at runtime, which separates one binding from others of the same type.
 */
package com.garrorel.Diary.presentation.di.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler
