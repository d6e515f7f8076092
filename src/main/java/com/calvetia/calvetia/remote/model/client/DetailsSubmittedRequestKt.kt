/*
 * Top-level status constant; JvmName sets its JVM class to DetailsSubmittedRequestKt.
 */
@file:JvmName("DetailsSubmittedRequestKt")
@file:Suppress("ktlint:standard:filename")

package com.calvetia.calvetia.remote.model.client

const val STATUS_COMPLETE = "details_submitted"
