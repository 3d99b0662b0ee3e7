/*
 * Gender values a user profile can hold: male or female.
 */
package com.garrorel.Diary.model.managers.user

enum class UserGender {
  MALE,
  FEMALE
}
