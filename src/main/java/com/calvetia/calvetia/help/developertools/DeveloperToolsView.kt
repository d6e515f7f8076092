/*
 * Marker type for the developer tools screen; it declares no members.
 */
package com.calvetia.calvetia.help.developertools

interface DeveloperToolsView
