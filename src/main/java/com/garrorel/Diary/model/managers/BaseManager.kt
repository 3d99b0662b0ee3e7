/*
 * Declares an empty open class that other classes may extend.
 */
package com.garrorel.Diary.model.managers

open class BaseManager
