/*
 * Declares KeyService, an interface with no members that KeyServiceImpl implements.
 */
package com.calvetia.calvetia.security

interface KeyService
