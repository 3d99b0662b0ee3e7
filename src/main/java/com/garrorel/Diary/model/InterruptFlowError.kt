/*
 * Unchecked exception that only accepts a message, with no cause.
 */
package com.garrorel.Diary.model

class InterruptFlowError : RuntimeException {

    constructor(message: String) : super(message)
}
