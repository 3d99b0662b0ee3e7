/*
 * An empty class with no fields, methods or state.
 */
package com.garrorel.Diary.model.managers

class SettingsManager {

}
