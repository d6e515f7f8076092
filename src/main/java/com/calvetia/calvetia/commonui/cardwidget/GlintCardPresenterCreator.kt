/*
 * Creates the card presenter by pairing the given view with the client service from ClientModule.
 */
package com.calvetia.calvetia.commonui.cardwidget

import com.calvetia.calvetia.module.ClientModule

object GlintCardPresenterCreator {

    fun create(view: GlintCardView): GlintCardPresenter {
        return GlintCardPresenterImpl(view, ClientModule.clientService())
    }
}
