/*
 * Keeps the player's current PlayerState, starting from a default state that stays available, plus
 * one BorrowManager shared by everything that holds this context. setState swaps the state with no
 * checks, and getDefaultState lets callers go back to the starting state.
 */
package photo;

import java.util.HashSet;
import java.util.Set;

/** Holds the player's current state and the borrows the states start and end. */
public class StateContext {
    private final PlayerState defaultState;
    private PlayerState state;
    private final BorrowManager borrowManager = new BorrowManager();

    public StateContext(PlayerState defaultState) {
        this.defaultState = defaultState;
        this.state = defaultState;
    }

    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState state) {
        this.state = state;
    }

    public PlayerState getDefaultState() {
        return defaultState;
    }

    public BorrowManager getBorrowManager() {
        return borrowManager;
    }

    /** The borrow types (1 picture, 2 video) currently started. */
    public static class BorrowManager {
        /**
         * Because this is a set, starting the same type twice is stored once and a single
         * endBorrow clears it. The methods are synchronized so borrows can start and end on
         * different threads.
         */
        private final Set<Integer> active = new HashSet<>();

        public synchronized void startBorrow(int type) {
            active.add(type);
        }

        public synchronized void endBorrow(int type) {
            active.remove(type);
        }

        public synchronized boolean isBorrowing(int type) {
            return active.contains(type);
        }
    }
}
