// Stand-in for the game's being API: mass, speed and a free parameter of a being.
package quametix.bi;

public class BeingParams {
    public float M;
    public float S;
    public Object parameter;

    public BeingParams(float M, float S) {
        this.M = M;
        this.S = S;
    }
}
