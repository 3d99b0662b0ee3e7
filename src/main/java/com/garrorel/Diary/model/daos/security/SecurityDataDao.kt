/*
 * Defines reactive access to the stored security data: reads emit one value through a Single, and
 * writes signal completion through a Completable.
 */
package com.garrorel.Diary.model.daos.security

import com.garrorel.Diary.model.data.SecurityData

import io.reactivex.Completable
import io.reactivex.Single

interface SecurityDataDao {

    fun getSecurityData(): Single<SecurityData>

    fun putSecurityData(securityData: SecurityData): Completable
}
