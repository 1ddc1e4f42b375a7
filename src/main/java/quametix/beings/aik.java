package quametix.beings;

import java.util.List;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;
import quametix.util.Util;

public class aik implements Being {
    final static String boss = "aik";
    static Object bossHandle = null;
    private float MASS = 8;
    private float SPEED = 3;
    /**
     * Computed from MASS at construction: 8 * 0.4 = 3.2, and 8 * 0.01 = 0.08.
     */
    final double E_min = MASS * 0.4; //we will not eat if PointInfo count lower then this.
    final double E_min2 = MASS * 0.01; //this will let eat other small crowd while we are small enough
    final float E_born = 0.5f; // minimum share of energy needed to give birth
    final static float E_attack = 0.8f; //Percent of Energy not to spent while attack


// this is personal params :)
    private float M; //Mass
    private float S; //Speed
    private float E_eat; // if we have less energy then that then try to eat. think it like accumulator of energy

    /**
     * Reused buffer for getEntities; makeTurn nulls each slot it reads, so the first null marks
     * the end on the next turn.
     */
    Integer others[];  //entities at location

    Integer id; // our id

    private Brain brain = new Brain();

    private int turn;
    static int maxCount = 2000;
    static int currentCount = 0;
    static int population = 0;


    private void Explore(BeingInterface bi) {
        bi.getTurnsCount();
        bi.getEnergy(this);
        PointInfo pi = bi.getPointInfo(this);
        pi.getCount(this);
        pi.getGrowthRate(this);
        pi.getMaxCount(this);
//TODO: explore the worl for current settings
    }

    /**
     * Do our work.
     * TODO:we realy lucky! just eat much as possible and fight with all in
     * possible soon i make smarter.
     */
    synchronized public Event makeTurn(BeingInterface bi) {
        Event e = null;
        turn = bi.getTurnsCount();
        PointInfo pi = bi.getPointInfo(this);

        // get current guys to evaluate
        float en = bi.getEnergy(this);
        float ea = pi.getCount(this);


        // A move chosen here can still be replaced by the feeding search or the eat action below.
        if (ea == 0 && turn > 1) e = route(bi);

        // we will not eat if PointInfo count lower then this
        if (ea < E_min && en < E_eat) {
            //then lets see if some other stay there to eat
            List<PointInfo> pilist = bi.getNeighbourInfo(this);
            for (PointInfo aPilist : pilist) {
                if (aPilist.getCount(this) > E_min2) {
                    e = new Event(EventKind.ACTION_MOVE_TO, aPilist.getLocation());
                    break;
                }
            }
            //if we cant find somthing then random direction
            if (e == null) e = route(bi);
        }

        //we have enough feed then go eat small
        if (en < E_attack * M && ea >= .1f && Util.frnd() < .8f) {
            return new Event(EventKind.ACTION_EAT, M);
        }
        //get some ramdom information from other and may try to fight
        if (e == null) e = maybeBorn(en);


        others = pi.getEntities(this, this.others);
        for (int i = 0; i < others.length; i++) {
            if (others[i] == null) break;
            // id stays null until init runs, so no attack is chosen before then; only the first
            // qualifying target is used.
            if (this.id != null && others[i].intValue() != this.id.intValue() && e == null)
                e = maybeAttack(bi, en, others[i]); //i cant fight with myself
            others[i] = null;
        }
        brain.incStep();
        return e;
    }


    /**
     * Very personal methode
     *
     * @param bi Interface of universe
     * @return direction for this
     */
    private Event route(BeingInterface bi) {
        int direction, it = 0, i = 0, CellStep = 0;
        List ll = bi.getReachableLocations(this);
        List<PointInfo> pl = bi.getNeighbourInfo(this);


// In next lines good idea to combine Sq area in line is width*width cellses
        double r = SPEED; // this is the range.
        // For positive r this leaves r rounded down: 3.6 rounds to 4, which exceeds 3.6, so rr
        // becomes 3.
        int rr = Math.round((float) r);
        if (rr > (r)) rr = rr - 1;
        CellStep = 2 * rr;
        direction = brain.Direction;
        if (direction == 0)
            /*up*/ {
            i = 0;
            it = 0;
        }
        if (direction == 1)
            /*rightup*/ {
            i = 0;
            it = rr;
        }
        if (direction == 2)
            /*rightdown*/ {
            i = 1;
            it = 0;
        }
        if (direction == 3)
            /*down*/ {
            i = rr;
            it = rr;
        }
        if (direction == 4)
            /*leftdown*/ {
            i = rr;
            it = CellStep + (rr - 1);
        }
        if (direction == 5)
            /*left*/ {
            i = CellStep;
            it = CellStep - 1;
        }
        if (direction == 6)
            /*leftup*/ {
            i = (CellStep + 1);
            it = (rr - 1);
        }
        if (direction == 7)
            /*right*/ {
            i = CellStep;
            it = 2 * (CellStep) - 1;
        }
        // With SPEED 3, CellStep is 6; direction 7 gives 6*6+11 = 47, which is still within the
        // bound (6+1)^2-2 = 47.
        i = (i * CellStep) + it;
        // index outside the reachable square: move to a random neighbour instead
        if (i > (Math.pow((CellStep + 1), 2) - 2)) {
            int ii = Util.rnd(pl.size());
            // Both branches advance LoserStep, so after every sixteenth route call Brain turns to
            // its next direction.
            brain.incLoserStep();
            return new Event(EventKind.ACTION_MOVE_TO, pl.get(ii).getLocation());
        } else {
            brain.incLoserStep();
            return new Event(EventKind.ACTION_MOVE_TO, ll.get(i));
        }
    }


    private Event maybeAttack(BeingInterface bi, float myE, Integer other) {
        // Owner handles are compared by reference; beings with the first recorded owner are never
        // attacked.
        if (bossHandle != bi.getOwner(this, other) && (myE > M * E_attack && Util.frnd() < .5f))
            return new Event(EventKind.ACTION_ATTACK, other);

        return null;
    }


    private Event maybeBorn(float myE) {
        // currentCount is static, so the 2000 cap covers all aik beings together.
        if (currentCount < maxCount && myE > E_born * M && Util.frnd() < .7f) {
            BeingParams bp = getParams();
            // After turn 85 a parent lighter than 15 has children of 1.2 times its mass, e.g. 8
            // gives 9.6; a heavier one has children of the plain mass 8.
            if (M < 15 && turn > 85) bp.M = M * 1.2f;
            // The child params carry this being's own Brain object.
            bp.parameter = this.brain;
            return new Event(EventKind.ACTION_BORN, bp);
        }
        return null;
    }


    synchronized public void processEvent(BeingInterface bi, Event e) {
        switch (e.kind()) {
            case BEING_BORN: {  //our new child is born, may change type of Life_id?
                currentCount++;
                population++;
                init(bi, bi.getId(this), (BeingParams) e.param());

            }
            break;
            case BEING_DEAD: {
                // population is never decremented, so it counts births, while currentCount tracks
                // living beings.
                currentCount--;

            }
            break;

            case BEING_ATTACKED: {
                bi.log(this, "attacked by " + e.sender() + " of " + bi.getOwner(this, e.sender()) + " damage: " + e.param());
            }
            break;
            case BEING_ENERGY_GIVEN: {
                bi.log(this, "got " + e.param() + " energy from " + e.sender());
            }
            break;
        }

    }

    public String getName() {
        return "aik";
    }

    public void reinit(UserGameInfo userGameInfo) {
        // population is left unchanged across reinit.
        currentCount = 0;
        bossHandle = null;

    }

    public BeingParams getParams() {
        return new BeingParams(MASS, SPEED);
    }

    public String getOwnerName() {
        return "aik";
    }

    private void init(BeingInterface bi, Integer id, BeingParams bp) {
        this.id = id;
        M = bp.M;
        S = bp.S;
        E_eat = 0.55f * M;
        // The starting direction comes from the id, e.g. id 13 gives 5.
        brain.Direction = Math.abs(this.id) % 8;
        others = new Integer[1];
        // The first being initialised fixes the owner handle that maybeAttack compares against.
        if (bossHandle == null) bossHandle = bi.getOwner(this, id);
    }
}
