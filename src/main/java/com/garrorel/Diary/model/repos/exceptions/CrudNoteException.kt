/*
 * Unchecked exception type that carries only a message string.
 */
package com.garrorel.Diary.model.repos.exceptions

class CrudNoteException(message: String) : RuntimeException(message)
