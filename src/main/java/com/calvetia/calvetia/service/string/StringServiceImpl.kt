package com.calvetia.calvetia.service.string

import com.calvetia.calvetia.App

/**
 * Each method looks up one fixed resource id through the application context, so text follows the
 * current locale at call time.
 */
class StringServiceImpl() : StringService {

    override fun string2131886269(): String {
        return getString(2131886269)
    }

    override fun string2131886585(): String {
        return getString(2131886585)
    }

    override fun string2131886181(): String {
        return getString(2131886181)
    }

    override fun string2131886584(): String {
        return getString(2131886584)
    }

    override fun string2131886760(): String {
        return getString(2131886760)
    }

    override fun string2131886771(): String {
        return getString(2131886771)
    }

    override fun string2131886338(): String {
        return getString(2131886338)
    }

    override fun string2131886267(): String {
        return getString(2131886267)
    }

    override fun string2131886331(): String {
        return getString(2131886331)
    }

    override fun string2131886270(): String {
        return getString(2131886270)
    }

    override fun string2131886272(): String {
        return getString(2131886272)
    }

    override fun string2131886337(): String {
        return getString(2131886337)
    }

    override fun string2131886701(): String {
        return getString(2131886701)
    }

    override fun string2131886256(): String {
        return getString(2131886256)
    }

    override fun string2131886766(): String {
        return getString(2131886766)
    }

    override fun string2131886264(): String {
        return getString(2131886264)
    }

    override fun string2131886329(): String {
        return getString(2131886329)
    }

    override fun string2131886268(): String {
        return getString(2131886268)
    }

    override fun string2131886775(): String {
        return getString(2131886775)
    }

    override fun cancel(): String {
        return getString(2131886323)
    }

    override fun close(): String {
        return getString(2131886324)
    }

    override fun string2131886772(): String {
        return getString(2131886772)
    }

    override fun string2131886773(): String {
        return getString(2131886773)
    }

    override fun string2131886989(): String {
        return getString(2131886989)
    }

    override fun string2131886265(): String {
        return getString(2131886265)
    }

    /**
     * Every lookup goes through App.context(), so it has to be available before any of these
     * methods is called.
     */
    override fun getString(stringResourceId: Int): String {
        return App.context().resources.getString(stringResourceId)
    }

    override fun string2131886770(): String {
        return getString(2131886770)
    }

    override fun string2131886182(): String {
        return getString(2131886182)
    }

    override fun string2131886756(): String {
        return getString(2131886756)
    }

    override fun string2131886706(): String {
        return getString(2131886706)
    }

    override fun string2131886752(): String {
        return getString(2131886752)
    }

    /**
     * The resource at this id is a format string that takes left and right as two arguments, in
     * that order.
     */
    override fun formatRate(left: String, right: String): String {
        return App.context().resources.getString(2131886897, left, right)
    }

    override fun string2131886776(): String {
        return getString(2131886776)
    }

    override fun string2131886765(): String {
        return getString(2131886765)
    }

    override fun string2131886263(): String {
        return getString(2131886263)
    }

    override fun string2131886672(): String {
        return getString(2131886672)
    }

    override fun string2131886767(): String {
        return getString(2131886767)
    }

    override fun string2131886524(): String {
        return getString(2131886524)
    }

    override fun string2131886275(): String {
        return getString(2131886275)
    }

    override fun string2131886750(): String {
        return getString(2131886750)
    }

    override fun string2131886708(): String {
        return getString(2131886708)
    }

    override fun string2131886768(): String {
        return getString(2131886768)
    }

    override fun string2131886707(): String {
        return getString(2131886707)
    }

    override fun string2131886239(): String {
        return getString(2131886239)
    }

    override fun string2131886674(): String {
        return getString(2131886674)
    }

}
