/*
 * Declares an empty class with no properties or constructor parameters.
 */
package com.calvetia.calvetia.local.model

class CountryRequestDataModel
