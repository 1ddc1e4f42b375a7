// Stand-in for the game's host: a small wrapping field of food where players' beings take turns.
package quametix.bi;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quametix.util.Util;

public class World implements BeingInterface {
    static final int SIZE = 8;
    static final float MAX = 10;
    static final float GROWTH = 0.5f;

    public static class Body {
        public final Being being;
        public final Object owner;
        public final BeingParams params;
        public final Integer id;
        public Point at;
        public float energy;

        Body(Being being, Object owner, BeingParams params, Integer id, Point at, float energy) {
            this.being = being;
            this.owner = owner;
            this.params = params;
            this.id = id;
            this.at = at;
            this.energy = energy;
        }
    }

    public final float[][] food = new float[SIZE][SIZE];
    public final Map<Being, Body> bodies = new LinkedHashMap<>();
    public int turn = 0;
    int nextId = 1;

    public World() {
        for (float[] row : food) Arrays.fill(row, MAX);
    }

    /**
     * Usage: World TURNS CLASS... where each CLASS is one player's being.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        World w = new World();
        Being players[] = new Being[args.length - 1];
        for (int i = 0; i < players.length; i++) {
            players[i] = (Being) Class.forName(args[i + 1]).getDeclaredConstructor().newInstance();
            players[i].reinit(new UserGameInfo());
        }
        for (int i = 0; i < players.length; i++) {
            BeingParams bp = players[i].getParams();
            w.add(players[i], players[i].getOwnerName() + " " + (i + 1), bp, new Point(Util.rnd(SIZE), Util.rnd(SIZE)), bp.M);
        }
        for (int i = Integer.parseInt(args[0]); i > 0; i--) w.turn();
        System.out.println(w.bodies.size() + " beings live");
    }

    public Body add(Being being, Object owner, BeingParams params, Point at, float energy) {
        Body b = new Body(being, owner, params, nextId++, at, energy);
        bodies.put(being, b);
        being.processEvent(this, new Event(EventKind.BEING_BORN, params));
        return b;
    }

    public void turn() throws ReflectiveOperationException {
        turn++;
        for (Body b : new ArrayList<>(bodies.values())) if (bodies.containsKey(b.being)) play(b);
        for (float[] row : food)
            for (int y = 0; y < SIZE; y++) row[y] = Math.min(MAX, row[y] + GROWTH);
    }

    /**
     * Plays one being's turn: its action is applied, then living costs it mass / 20.
     */
    public Event play(Body b) throws ReflectiveOperationException {
        Event e = b.being.makeTurn(this);
        String done = null;
        if (e != null) switch (e.kind()) {
            case ACTION_MOVE_TO: {
                if (getReachableLocations(b.being).contains(e.param())) {
                    b.at = (Point) e.param();
                    done = "to " + b.at.x + "," + b.at.y;
                }
            }
            break;
            case ACTION_EAT: {
                float f = Math.min((Float) e.param(), food[b.at.x][b.at.y]);
                food[b.at.x][b.at.y] -= f;
                b.energy += f;
                done = f + " food";
            }
            break;
            case ACTION_BORN: {
                float half = b.energy / 2;
                b.energy -= half;
                Body c = add(b.being.getClass().getDeclaredConstructor().newInstance(), b.owner, (BeingParams) e.param(), b.at, half);
                c.being.processEvent(this, new Event(EventKind.BEING_ENERGY_GIVEN, half, b.id));
                done = c.id + " of mass " + c.params.M;
            }
            break;
            case ACTION_ATTACK: {
                Body t = body(e.param());
                if (t != null && t.at.equals(b.at)) {
                    float damage = b.energy / 4;
                    b.energy += damage;
                    t.being.processEvent(this, new Event(EventKind.BEING_ATTACKED, damage, b.id));
                    lose(t, damage);
                    done = t.id + " for " + damage;
                }
            }
            break;
        }
        if (done != null) System.out.println("turn " + turn + ": " + b.id + " " + e.kind() + " " + done);
        lose(b, b.params.M / 20);
        return e;
    }

    void lose(Body b, float energy) {
        b.energy -= energy;
        if (b.energy > 0) return;
        bodies.remove(b.being);
        b.being.processEvent(this, new Event(EventKind.BEING_DEAD, null));
        System.out.println("turn " + turn + ": " + b.id + " dead");
    }

    Body body(Object id) {
        return bodies.values().stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * The points of the square of radius r around p, row by row from the top left, without p.
     */
    List<Point> around(Point p, int r) {
        List<Point> points = new ArrayList<>();
        for (int dy = -r; dy <= r; dy++)
            for (int dx = -r; dx <= r; dx++)
                if (dx != 0 || dy != 0) points.add(new Point(Math.floorMod(p.x + dx, SIZE), Math.floorMod(p.y + dy, SIZE)));
        return points;
    }

    public int getTurnsCount() {
        return turn;
    }

    public float getEnergy(Being b) {
        return bodies.get(b).energy;
    }

    public Integer getId(Being b) {
        return bodies.get(b).id;
    }

    public Object getOwner(Being b, Integer id) {
        return body(id).owner;
    }

    public PointInfo getPointInfo(Being b) {
        return new PointInfo(this, bodies.get(b).at);
    }

    public List<PointInfo> getNeighbourInfo(Being b) {
        return around(bodies.get(b).at, 1).stream().map(p -> new PointInfo(this, p)).toList();
    }

    public List<Point> getReachableLocations(Being b) {
        return around(bodies.get(b).at, (int) bodies.get(b).params.S);
    }

    public void log(Being b, String text) {
        System.out.println(getId(b) + ": " + text);
    }
}
