/*
 * Service interface with no endpoints, though ApiManager.getTaskApi requests it.
 */
package com.dalrania.expert.net.api;

public interface ApiTask {

}
