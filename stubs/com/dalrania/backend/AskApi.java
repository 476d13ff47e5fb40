// Part of the backend stand-in (see BackendServer): question lists, question detail, answers and shake (question/, answer/).
package com.dalrania.backend;

class AskApi {

    private final BackendServer server;

    AskApi(BackendServer server) {
        this.server = server;
    }
}
