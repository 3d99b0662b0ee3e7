/*
 * Stores and checks the diary's lock settings through SecurityDataDao. Each setter reads the
 * security record, changes it in place and writes it back with putSecurityData, and each query
 * maps one field of a freshly read record. The password is kept only as its SHA1 hash, so checks
 * hash the input and compare hashes. setupSecurity runs the four writes in sequence and posts
 * SecuritySetup on eventsBus only after all of them complete. Turning security off also clears the
 * password, question and answer.
 */
package com.garrorel.Diary.model.managers

import com.garrorel.Diary.model.daos.security.SecurityDataDao
import com.garrorel.Diary.model.utils.AeSimpleSHA1
import com.garrorel.Diary.model.utils.RxBus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.slf4j.LoggerFactory

class DiarySecurityManager(
  private val securityDataDao: SecurityDataDao
) {

  /**
   * Subscribers get a SecuritySetup event here once setupSecurity has completed.
   */
  val eventsBus = RxBus<Event>()
  private val logger = LoggerFactory.getLogger(javaClass)

  fun anyPassword(): Single<Boolean> =
    securityDataDao.getSecurityData().map { securityData -> securityData.passwordSha1 != null }

  fun anySecretQuestion(): Single<Boolean> =
    securityDataDao.getSecurityData().map { securityData -> securityData.secretQuestion != null }

  fun changePassword(password: String): Completable =
    securityDataDao.getSecurityData()
      .doOnSuccess { securityData -> securityData.passwordSha1 = AeSimpleSHA1.SHA1(password) }
      .flatMapCompletable { securityData -> securityDataDao.putSecurityData(securityData) }

  fun changeSecretQuestion(secretQuestion: String, answer: String): Completable =
    securityDataDao.getSecurityData()
      .doOnSuccess {
        it.secretQuestion = secretQuestion
        it.secretAnswer = answer
      }
      .flatMapCompletable { securityData -> securityDataDao.putSecurityData(securityData) }

  /**
   * Hashes the given password and compares it with the stored hash, so the stored value is never
   * turned back into the password.
   */
  fun checkPassword(password: String): Single<Boolean> =
    securityDataDao.getSecurityData()
      .map { securityData ->
        securityData.passwordSha1 == AeSimpleSHA1.SHA1(password)
      }

  /**
   * Both sides are lower-cased, so a stored "Rex" matches "rex". If no answer is stored, the left
   * side is null and the result is false.
   */
  fun checkSecretQuestion(answer: String): Single<Boolean> =
    securityDataDao.getSecurityData()
      .map { securityData ->
        securityData.secretAnswer?.toLowerCase() == answer.toLowerCase()
      }

  /**
   * The !! throws inside map when no question is stored, so the Single fails. Callers should check
   * anySecretQuestion first.
   */
  fun getSecretQuestion(): Single<String> =
    securityDataDao.getSecurityData().map { securityData -> securityData.secretQuestion!! }

  fun isFingerprintUnlockEnabled(): Single<Boolean> =
    securityDataDao.getSecurityData().map { securityData -> securityData.fingerprintUnlockEnabled }

  fun isSecurityEnabled(): Single<Boolean> =
    securityDataDao.getSecurityData().map { securityData -> securityData.securityEnabled }

  /**
   * zip subscribes to both checks and combines them. The result is true only when both a password
   * hash and a secret question are present.
   */
  fun isSecuritySetup(): Single<Boolean> =
    Single.zip(anyPassword(), anySecretQuestion(), BiFunction<Boolean, Boolean, Boolean> { anyPass, anySecQuestion ->
      logger.debug("anyPass: $anyPass; anySecQuestion: $anySecQuestion")
      anyPass && anySecQuestion
    })

  fun setFingerprintUnlockEnabled(fingerprintUnlockEnabled: Boolean): Completable =
    securityDataDao.getSecurityData()
      .doOnSuccess { securityData -> securityData.fingerprintUnlockEnabled = fingerprintUnlockEnabled }
      .flatMapCompletable { securityData -> securityDataDao.putSecurityData(securityData) }

  fun setSecurityEnabled(securityEnabled: Boolean): Completable =
    securityDataDao.getSecurityData()
      .doOnSuccess {
        it.securityEnabled = securityEnabled
        // After disabling, anyPassword, anySecretQuestion and isSecuritySetup report false until
        // setupSecurity runs again.
        if (!securityEnabled) {
          // If security is set to disabled - reset all data
          it.passwordSha1 = null
          it.secretQuestion = null
          it.secretAnswer = null
        }
      }
      .flatMapCompletable { securityData -> securityDataDao.putSecurityData(securityData) }

  /**
   * andThen runs each step only after the previous one completes. A failure in any step skips the
   * remaining steps and the event.
   */
  fun setupSecurity(password: String, secretQuestion: String, answer: String, fingerprint: Boolean): Completable =
    changePassword(password)
      .andThen(changeSecretQuestion(secretQuestion, answer))
      .andThen(setSecurityEnabled(true))
      .andThen(setFingerprintUnlockEnabled(fingerprint))
      .doOnComplete { eventsBus.send(Event.SecuritySetup()) }

  /**
   * Marker type for messages sent on eventsBus.
   */
  interface Event {
    class SecuritySetup : Event
  }
}
