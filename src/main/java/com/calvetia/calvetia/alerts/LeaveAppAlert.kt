/*
 * Empty class with no members, constructor parameters or behaviour.
 */
package com.calvetia.calvetia.alerts

class LeaveAppAlert
