/*
 * Holds a fixed table of the US states plus the District of Columbia as UsState pairs of full name
 * and two-letter code, built lazily on first use. Callers get the whole table through getStates.
 */
package com.calvetia.calvetia.constants

object UsStates {
    /**
     * The array is built on first access and kept for the object's lifetime, since Kotlin's
     * default lazy is synchronized. Index 0 is an entry with both fields blank, so Alabama sits at
     * index 1 and Wyoming at index 51. Code that maps list positions to states must allow for this
     * offset.
     */
    private val statesList by lazy {
        arrayOf(
            UsState("", ""),
            UsState("Alabama", "AL"),
            UsState("Alaska", "AK"),
            UsState("Arizona", "AZ"),
            UsState("Arkansas", "AR"),
            UsState("California", "CA"),
            UsState("Colorado", "CO"),
            UsState("Connecticut", "CT"),
            UsState("Delaware", "DE"),
            UsState("District Of Columbia", "DC"),
            UsState("Florida", "FL"),
            UsState("Georgia", "GA"),
            UsState("Hawaii", "HI"),
            UsState("Idaho", "ID"),
            UsState("Illinois", "IL"),
            UsState("Indiana", "IN"),
            UsState("Iowa", "IA"),
            UsState("Kansas", "KS"),
            UsState("Kentucky", "KY"),
            UsState("Louisiana", "LA"),
            UsState("Maine", "ME"),
            UsState("Maryland", "MD"),
            UsState("Massachusetts", "MA"),
            UsState("Michigan", "MI"),
            UsState("Minnesota", "MN"),
            UsState("Mississippi", "MS"),
            UsState("Missouri", "MO"),
            UsState("Montana", "MT"),
            UsState("Nebraska", "NE"),
            UsState("Nevada", "NV"),
            UsState("New Hampshire", "NH"),
            UsState("New Jersey", "NJ"),
            UsState("New Mexico", "NM"),
            UsState("New York", "NY"),
            UsState("North Carolina", "NC"),
            UsState("North Dakota", "ND"),
            UsState("Ohio", "OH"),
            UsState("Oklahoma", "OK"),
            UsState("Oregon", "OR"),
            UsState("Pennsylvania", "PA"),
            UsState("Rhode Island", "RI"),
            UsState("South Carolina", "SC"),
            UsState("South Dakota", "SD"),
            UsState("Tennessee", "TN"),
            UsState("Texas", "TX"),
            UsState("Utah", "UT"),
            UsState("Vermont", "VT"),
            UsState("Virginia", "VA"),
            UsState("Washington", "WA"),
            UsState("West Virginia", "WV"),
            UsState("Wisconsin", "WI"),
            UsState("Wyoming", "WY")
        )
    }

    /**
     * Returns the cached array itself, not a copy, so any element a caller reassigns changes the
     * table for every later caller.
     */
    fun getStates() = statesList
}
