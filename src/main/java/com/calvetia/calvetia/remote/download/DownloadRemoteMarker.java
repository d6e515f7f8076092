/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvetia.calvetia.remote.download;

public class DownloadRemoteMarker {}
