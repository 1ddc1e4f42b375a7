/*
 * Tests the aik being against the World stub. Each test puts aik bodies on point (4,4) of a fresh
 * 8 by 8 wrapping field that starts full of food. It then drives single turns with World.play and
 * checks position, food, energy, returned events, log output and aik's static counters. Because
 * aik.maxCount and aik.currentCount are static and outlive a test, newGame resets the cap before
 * every test.
 */
package quametix.beings;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.UserGameInfo;
import quametix.bi.World;
import quametix.bi.World.Body;

public class aikTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so every test starts with its own
     * World.
     */
    World w = new World();

    @Before
    public void newGame() {
        aik.maxCount = 2000;
        new aik().reinit(new UserGameInfo());
    }

    Body place(Object owner, float M, float energy) {
        // Speed 3 makes the reachable locations the 7 by 7 square around the body, wrapped on the
        // 8-wide field.
        return w.add(new aik(), owner, new BeingParams(M, 3), new Point(4, 4), energy);
    }

    /**
     * Plays b's turns, each from the given energy, until it takes the action kind.
     */
    Event until(Body b, EventKind kind, float energy) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Energy is reset before each turn so aik always decides from the given value; play
            // has already taken M/20 from the previous turn.
            b.energy = energy;
            Event e = w.play(b);
            if (e != null && e.kind() == kind) return e;
        }
        throw new AssertionError("no " + kind);
    }

    Body child(Body parent) throws Exception {
        until(parent, EventKind.ACTION_BORN, 20);
        // bodies is a LinkedHashMap, so keeping the last value picks the body added most recently,
        // the newborn.
        Body c = w.bodies.values().stream().reduce((a, b) -> b).get();
        assertTrue(c.being instanceof aik && c.owner == parent.owner && c.at.equals(parent.at));
        // A birth gives the child half of the parent's energy, 20 / 2 = 10.
        assertEquals(10, c.energy, 1e-4);
        return c;
    }

    @Test
    public void eatsWhenHungry() throws Exception {
        Body b = place("a", 8, 3);
        assertEquals(8f, until(b, EventKind.ACTION_EAT, 3).param());
        assertEquals(2, w.food[4][4], 1e-4);
        // Eating 8 leaves 10 - 8 = 2 food on the point, and the body ends with 3 + 8 - 8/20 = 10.6
        // energy.
        assertEquals(3 + 8 - 0.4, b.energy, 1e-4);
    }

    @Test
    public void movesToFoodOnNeighbour() throws Exception {
        for (float[] row : w.food) Arrays.fill(row, 0);
        w.food[5][3] = 1;
        Body b = place("a", 8, 3);
        w.play(b);
        assertEquals(new Point(5, 3), b.at);
    }

    @Test
    public void roamsAndTurns() throws Exception {
        for (float[] row : w.food) Arrays.fill(row, 0);
        w.turn = 2;
        Body b = place("a", 8, 100);
        for (int i = 1; i <= 16; i++) {
            w.play(b);
            // Each turn moves 3 up and wraps, for example i = 2 gives floorMod(-2, 8) = 6; play
            // never advances w.turn, so it stays 2.
            assertEquals(new Point(4, Math.floorMod(4 - 3 * i, 8)), b.at);
        }
        Point at = b.at;
        w.play(b);
        assertEquals(new Point(at.x + 3, Math.floorMod(at.y - 3, 8)), b.at);
    }

    @Test
    public void givesBirth() throws Exception {
        Body b = place("a", 8, 20);
        assertEquals(8, child(b).params.M, 0);
        w.turn = 86;
        // At turn 86 the child is expected at 9.6, which is 1.2 times the parent's mass of 8,
        // while a parent of mass 16 still gets a child of 8.
        assertEquals(9.6, child(b).params.M, 1e-4);
        assertEquals(8, child(place("a", 16, 20)).params.M, 0);
    }

    @Test
    public void attacksOnlyOtherOwners() throws Exception {
        // With the cap at 0 no births happen; b is expected to return no action for all 50 turns.
        aik.maxCount = 0;
        Body a = place("a", 8, 20), b = place("b", 8, 20);
        for (int i = 0; i < 50; i++) {
            b.energy = 20;
            assertNull(w.play(b));
        }
        // a's attack deals 20 / 4 = 5 damage, which takes b from 1 to -4 energy, so World removes
        // it.
        b.energy = 1;
        int count = aik.currentCount;
        assertEquals(b.id, until(a, EventKind.ACTION_ATTACK, 20).param());
        assertFalse(w.bodies.containsValue(b));
        assertEquals(count - 1, aik.currentCount);
    }

    @Test
    public void logsAttacksAndGifts() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            Body a = place("a", 8, 20);
            place("b", 8, 20);
            until(a, EventKind.ACTION_ATTACK, 20);
            child(a);
        } finally {
            System.setOut(out);
        }
        // The first line is written by World.log on behalf of body 2 and reports damage 20 / 4 =
        // 5.0; the second comes from the child receiving 10.0 energy from body 1.
        assertTrue(log.toString().contains("2: attacked by 1 of a damage: 5.0"));
        assertTrue(log.toString().contains(": got 10.0 energy from 1"));
    }

    @Test
    public void birthCapUntilReinit() throws Exception {
        Body b = place("a", 8, 20);
        // Setting the cap to the current count blocks births until reinit lets child succeed
        // again.
        aik.maxCount = aik.currentCount;
        for (int i = 0; i < 50; i++) {
            b.energy = 20;
            Event e = w.play(b);
            assertTrue(e == null || e.kind() != EventKind.ACTION_BORN);
        }
        b.being.reinit(new UserGameInfo());
        child(b);
    }
}
