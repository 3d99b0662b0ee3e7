/*
 * Abstract unchecked exception base whose constructors only forward to the matching
 * RuntimeException constructors, letting subclasses pick any of them.
 */
package com.garrorel.Diary.model

abstract class DeliverableError : RuntimeException {

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean) : super(message, cause, enableSuppression, writableStackTrace)
    constructor(cause: Throwable?) : super(cause)
}
