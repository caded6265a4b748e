package com.prinorix.forextest.service;

import app.client.ApiClient;

import com.prinorix.forextest.model.RegisterForm;

import kotlin.coroutines.Continuation;

public final class MessengerClient {
    private final RegistrationApi api;

    /**
     * Kotlin suspend convention: the returned Object is either the response or the suspension
     * marker.
     */
    public final Object register(String clientName, String email, String phone, boolean isClient, String lang, Continuation continuation) {
        return this.api.registerUser(new RegisterForm(clientName, email, phone, isClient, lang), continuation);
    }

    /**
     * Builds one client per instance; every register call reuses it.
     */
    public MessengerClient() {
        this.api = (RegistrationApi) ApiClient.Companion.createService$default(ApiClient.clientFactory, RegistrationApi.class, ApiClient.Companion.createClient$default(ApiClient.clientFactory, 0L, false, 3, (Object) null).build(), "https://api.service.example:44301/api/Messenger/", null, 8, (Object) null);
    }
}
