// Stand-in for the game's being API: what a being asks of the host.
package quametix.bi;

import java.awt.Point;
import java.util.List;

public interface BeingInterface {
    int getTurnsCount();

    float getEnergy(Being b);

    Integer getId(Being b);

    Object getOwner(Being b, Integer id);

    PointInfo getPointInfo(Being b);

    List<PointInfo> getNeighbourInfo(Being b);

    List<Point> getReachableLocations(Being b);

    void log(Being b, String text);
}
