// Part of the backend stand-in (see BackendServer): logging in and registering (expertUser login, SMS codes, register; car/ city, brand and tag lists).
package com.dalrania.backend;

class AccountApi {

    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
    }
}
