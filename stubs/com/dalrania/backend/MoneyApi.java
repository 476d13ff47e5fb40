// Part of the backend stand-in (see BackendServer): income, withdrawal, bills, Alipay and the pay password (expertAccount/, profitFlow/, expertProfitTotal/).
package com.dalrania.backend;

class MoneyApi {

    private final BackendServer server;

    MoneyApi(BackendServer server) {
        this.server = server;
    }
}
