// Part of the backend stand-in (see BackendServer): the My tab: profile, sign-in, base info, head photo, certificates, invite code, answers, settings (expertUser/, expertInfo/, expertHomePage/).
package com.dalrania.backend;

class UserApi {

    private final BackendServer server;

    UserApi(BackendServer server) {
        this.server = server;
    }
}
