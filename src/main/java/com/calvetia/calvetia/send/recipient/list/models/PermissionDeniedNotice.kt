/*
 * Data-free marker row for the send list; it is not Parcelable.
 */
package com.calvetia.calvetia.send.recipient.list.models

class PermissionDeniedNotice : SendAdapterItem
