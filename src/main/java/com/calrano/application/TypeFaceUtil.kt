/*
 * Declares an empty singleton object that has no members.
 */
package com.calrano.application

object TypeFaceUtil
