/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.garrorel.Diary.model.managers

class BandManager
