package com.calvetia.calvetia.remote.model.peertopeer

import com.calvetia.calvetia.service.currency.Currency

class PeerToPeerServiceImpl : PeerToPeerService {
    var model: PeerToPeerModel = PeerToPeerModel()

    // Resets the transfer inputs and lists; flags, limits message and country of residence are kept
    override fun clear() {
        model.recipientEmail = ""
        model.recipientName = ""
        model.currency = Currency("GGM")
        model.amount = ""
        model.approxAmount = ""
        model.message = ""
        // Clears in place rather than reassigning, so the list objects the model already holds are
        // emptied.
        model.contacts.clear()
        model.previousRecipients.clear()
    }

    override fun retrieveModel(): PeerToPeerModel = model
    override fun updateModel(peerToPeerModel: PeerToPeerModel) {
        // Replaces the reference; later clear() calls mutate this passed-in instance.
        model = peerToPeerModel
    }
}
