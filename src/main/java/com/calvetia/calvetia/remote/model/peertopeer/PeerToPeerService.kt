/*
 * Contract for reading, replacing and resetting one shared PeerToPeerModel.
 */
package com.calvetia.calvetia.remote.model.peertopeer

interface PeerToPeerService {
    fun updateModel(peerToPeerModel: PeerToPeerModel)
    fun clear()
    fun retrieveModel(): PeerToPeerModel
}
