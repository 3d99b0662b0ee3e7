/*
 * Exception type with an optional message, raised by data stores.
 */
package com.garrorel.Diary.model.repos.datastores

class DataStoreException(message: String?) : Exception(message)
