// Stand-in for the game's being API: one point of the field, as the host sees it.
package quametix.bi;

import java.awt.Point;

public class PointInfo {
    final World world;
    final Point location;

    PointInfo(World world, Point location) {
        this.world = world;
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    public float getCount(Being b) {
        return world.food[location.x][location.y];
    }

    public float getGrowthRate(Being b) {
        return World.GROWTH;
    }

    public float getMaxCount(Being b) {
        return World.MAX;
    }

    /**
     * The ids of the beings on this point, filled like List.toArray(store).
     */
    public Integer[] getEntities(Being b, Integer[] store) {
        return world.bodies.values().stream().filter(o -> o.at.equals(location)).map(o -> o.id).toList().toArray(store);
    }
}
