/*
 * Sends registration data to the messenger endpoint through a Retrofit service that is created
 * once, when the client is constructed.
 */
package com.prinorix.forextest.service

import app.client.ApiClient

import com.prinorix.forextest.model.RegisterForm
import com.prinorix.forextest.model.RegisterResponse

class MessengerClient {
    private val api: RegistrationApi

    /**
     * Builds one client per instance; every register call reuses it.
     */
    init {
        api = ApiClient.createService(RegistrationApi::class.java, ApiClient.createClient().build(), "https://api.service.example:44301/api/Messenger/")
    }

    /**
     * Packs the five arguments into a RegisterForm in this order and returns the server's parsed
     * response.
     */
    suspend fun register(token: String, lang: String, region: String, isLiveTerminal: Boolean, appVersion: String): RegisterResponse {
        return api.registerUser(RegisterForm(token, lang, region, isLiveTerminal, appVersion))
    }
}
