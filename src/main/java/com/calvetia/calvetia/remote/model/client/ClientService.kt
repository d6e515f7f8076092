/*
 * A holder for one current ClientModel that can be read, replaced as a whole, or reset.
 */
package com.calvetia.calvetia.remote.model.client

interface ClientService {
    fun retrieveModel(): ClientModel
    fun updateModel(clientModel: ClientModel)
    fun clear()
}
