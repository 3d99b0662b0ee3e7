/*
 * Holds one user's profile: a required email and optional name, birth date, gender, location and
 * free-text fields. It converts to and from a string-keyed map with the same keys, carrying the
 * birth date as epoch seconds.
 */
package com.garrorel.Diary.model.managers.user

import com.garrorel.Diary.model.extensions.LocalDateHelper
import com.garrorel.Diary.model.extensions.toEpochSeconds
import org.threeten.bp.LocalDate

data class DiaryUserInfo(
    val email: String,
    val firstName: String? = null,
    val secondName: String? = null,
    val birthDate: LocalDate? = null,
    val gender: UserGender? = null,
    val country: String? = null,
    val city: String? = null,
    val bio: String? = null,
    val other: String? = null
) {
  /**
   * Joins the name parts that are present with one space, and only when both exist: "Ann" and
   * "Lee" give "Ann Lee", only "Lee" gives "Lee", and no parts give null.
   */
  fun getFullName(): String? {
    var name = ""
    if (firstName != null) {
      name += firstName
    }
    if (secondName != null) {
      if (name.isNotBlank()) {
        name += " "
      }
      name += secondName
    }
    return if (name.isBlank()) null else name
  }

  /**
   * Casts each entry directly, so a missing or non-String email throws, and gender must match a
   * UserGender constant name exactly.
   */
  constructor(map: Map<String, Any?>) : this(
      email = map["email"] as String,
      firstName = map["firstName"] as String?,
      secondName = map["secondName"] as String?,
      birthDate =
          if (map.containsKey("birthDate"))
              LocalDateHelper.ofEpochSeconds(map["birthDate"] as Long) else null,
      gender =
          if (map.containsKey("gender")) UserGender.valueOf(map["gender"] as String) else null,
      country = map["country"] as String?,
      city = map["city"] as String?,
      bio = map["bio"] as String?,
      other = map["other"] as String?)

  fun toMap(): Map<String, Any?> {
    return mapOf(
        "email" to this.email,
        "firstName" to this.firstName,
        "secondName" to this.secondName,
        "birthDate" to this.birthDate?.toEpochSeconds(),
        "gender" to this.gender,
        "country" to this.country,
        "city" to this.city,
        "bio" to this.bio,
        "other" to this.other)
  }
}
