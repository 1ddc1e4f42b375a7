// Stand-in for the game's being API: an action of a being, or what happened to it.
package quametix.bi;

public record Event(EventKind kind, Object param, Integer sender) {
    public Event(EventKind kind, Object param) {
        this(kind, param, null);
    }
}
