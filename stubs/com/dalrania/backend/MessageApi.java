// Part of the backend stand-in (see BackendServer): unread counts, online pushes, follow-ups, system messages and likes (message/, applaud/, question/...OnlineCarry, ...PumpMe).
package com.dalrania.backend;

class MessageApi {

    private final BackendServer server;

    MessageApi(BackendServer server) {
        this.server = server;
    }
}
