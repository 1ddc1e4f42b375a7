// Stand-in for the game's being API: what the host calls on a being.
package quametix.bi;

public interface Being {
    Event makeTurn(BeingInterface bi);

    void processEvent(BeingInterface bi, Event e);

    String getName();

    String getOwnerName();

    BeingParams getParams();

    void reinit(UserGameInfo userGameInfo);
}
