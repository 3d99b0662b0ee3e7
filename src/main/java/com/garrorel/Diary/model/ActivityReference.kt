package com.garrorel.Diary.model

import android.support.v7.app.AppCompatActivity
import com.garrorel.Diary.model.utils.RxBus
import io.reactivex.Observable
import java.lang.ref.WeakReference

/**
 * This class helps Components to track Activity lifecycle.
 * Who should use set this reference (also warranty that reference will not leak)
 * This class use [WeakReference]
 */
class ActivityReference {

    /**
     * Held weakly, so this holder alone never keeps a destroyed activity in memory.
     */
    private var _ref: WeakReference<AppCompatActivity>? = null

    /**
     * throws NullPointerException if no ref or get() method of [WeakReference] returns null
     */
    var ref: AppCompatActivity?
        @Throws(NullPointerException::class)
        get() {
            val ref = this._ref
            if (ref?.get() != null) {
                // noinspection ConstantConditions
                return ref.get()
            }
            // Reached both when no activity was ever set and when the one set has been garbage
            // collected.
            throw NullPointerException("there is no activity ref")
        }
        set(ref) {
            if (ref == null) {
                // Null is rejected here, so the only way to have no activity is collection of the
                // one last set.
                throw NullPointerException()
            }
            this._ref = WeakReference(ref)
            // Emits on every assignment, including re-setting the same activity.
            this.refUpdatedRxBus.send(ref)
        }

    private val refUpdatedRxBus = RxBus<AppCompatActivity>()

    /**
     * this will emmit setted value of [setRef]
     */
    fun getRefUpdated(): Observable<AppCompatActivity> {
        return refUpdatedRxBus.observe()
    }
}
