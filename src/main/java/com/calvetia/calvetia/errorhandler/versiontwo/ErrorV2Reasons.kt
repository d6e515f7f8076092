/*
 * Declares an empty singleton object with no members.
 */
package com.calvetia.calvetia.errorhandler.versiontwo

object ErrorV2Reasons
