// Stand-in for the game's being API.
package quametix.bi;

public class UserGameInfo {
}
