/*
 * Holds one writable database and wraps an RxJava Observable in a transaction that spans its
 * lifetime. On subscribe, the transaction begins before the source is subscribed. Each emitted
 * item marks it successful. The transaction ends on termination or disposal, so a source that
 * completes without emitting rolls back. Only the first end signal takes effect.
 */
package com.garrorel.Diary.model.db

import android.database.sqlite.SQLiteDatabase
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.LoggerFactory

class DiaryDatabaseKeeper(private val databaseHelper: DatabaseHelper) {

    private val logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * Opened eagerly at construction, so creating this class may trigger the helper's onCreate on
     * first run.
     */
    val db: SQLiteDatabase = databaseHelper.writableDatabase

    private fun endTransaction() {
        logger.debug("endTransaction on " + Thread.currentThread().name)
        db.endTransaction()
    }

    private fun setTransactionSuccessful() {
        logger.debug("setTransactionSuccessful on " + Thread.currentThread().name)
        db.setTransactionSuccessful()
    }

    private fun startTransaction() {
        logger.debug("startTransaction on " + Thread.currentThread().name)
        db.beginTransaction()
    }

    /**
     * Observable.empty completes as soon as it is subscribed, so its doOnComplete begins the
     * transaction on the subscribing thread before mergeWith subscribes the source.
     */
    fun <T> withTransaction(sourceObservable: Observable<T>): Observable<T> {
        // Terminate and dispose can both fire. For example, a terminate moves the count from 1 to
        // 0 and ends the transaction, and a later dispose moves it to -1 and does nothing.
        val latch = AtomicInteger(1) // initial decrement in maybeEndTransaction
        val maybeEndTransaction = {
            logger.debug("maybeEndTransaction called: ${latch.get()}")
            if (latch.decrementAndGet() == 0) {
                endTransaction()
            }
        }

        val observable = Observable
            .empty<T>()
            .doOnComplete {
                startTransaction()
            }
            .mergeWith(sourceObservable)
            .doOnNext {
                setTransactionSuccessful()
            }
            .doOnTerminate {
                maybeEndTransaction()
            }
            .doOnDispose {
                maybeEndTransaction()
            }
            // A transaction belongs to the thread that began it, so a dispose on that thread must
            // end it there rather than on another scheduler.
            .unsubscribeOn(Schedulers.trampoline())

        return observable
    }
}
