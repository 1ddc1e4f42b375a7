/*
 * Keeps a being's step counter, rank and movement direction. Steps and Rank are plain get/set
 * values. incLoserStep counts calls and changes Direction each time its counter passes 15, while
 * setDirection wraps out-of-range values with modulo 8.
 */
package quametix.beings;

import quametix.util.Util;

class Brain implements Cloneable {
    private int Steps = 0;
    private int Generation;
    private int Rank;
    private int LoserStep = 0;
    /**
     * Heading 0..7; callers may write it directly, bypassing setDirection.
     */
    public int Direction = 0;

    public int getStep() {
        return Steps;
    }

    public void incStep() {
        this.Steps++;
    }

    public void setStep(int Steps) {
        this.Steps = Steps;

    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public int getLoserStep() {
        return LoserStep;
    }

    /**
     * The counter runs 0..15; the call after 15 resets it to 0 and turns to the next direction:
     * 3 wraps to 0, and 7 goes to 0 through setDirection.
     */
    public int incLoserStep() {
        if (this.LoserStep == 15) {
            if (this.Direction == 3) this.Direction = 0;
            else {
                setDirection(this.Direction + 1);
            }
            LoserStep = 0;
        } else this.LoserStep++;
        return this.LoserStep;
    }


    public int randomDirection() {
        Direction = Util.rnd(8);
        return Direction;

    }

    public void setDirection(int Direction) {
        // Values in 0..7 are kept as given; larger ones wrap, e.g. 9 becomes 1 and 8 becomes 0.
        if (Direction >= 0 && Direction <= 7) this.Direction = Direction;
        else this.Direction = Direction % 8;
    }
}
