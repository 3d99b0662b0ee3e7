/*
 * Injection scope kept at runtime, so a component with this scope keeps one instance per scoped
 * binding.
 */
package com.garrorel.Diary.presentation.di.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
