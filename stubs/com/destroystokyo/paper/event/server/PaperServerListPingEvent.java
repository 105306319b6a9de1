// Stand-in for Paper's PaperServerListPingEvent.
package com.destroystokyo.paper.event.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike Paper's event, this stub cannot be cancelled.
 */
public class PaperServerListPingEvent {

    private int numPlayers;
    private final List<ListedPlayerInfo> listedPlayers = new ArrayList<>();

    public int getNumPlayers() {
        return numPlayers;
    }

    public void setNumPlayers(int numPlayers) {
        this.numPlayers = numPlayers;
    }

    public List<ListedPlayerInfo> getListedPlayers() {
        return listedPlayers;
    }

    public record ListedPlayerInfo(String name, UUID id) {
    }
}
