/*
 * Keeps one ClientModel in memory. updateModel swaps in a whole new model and clear sets an empty
 * one.
 */
package com.calvetia.calvetia.remote.model.client

class ClientServiceImpl : ClientService {

    var model = ClientModel.init()

    override fun retrieveModel() = model
    override fun updateModel(clientModel: ClientModel) {
        model = clientModel
    }

    override fun clear() {
        model = ClientModel.init()
    }
}
