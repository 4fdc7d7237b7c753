/*
 * Answers script variable reads and writes: myRank reads or sets GameRecord.progress, var reads or
 * sets vars at the index passed as direction, and any other name returns 0. Each write is read
 * back, so the returned value is the stored one; an index outside 0 to 99 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.sg.a.b.tween;

import com.fennetec.VariableStore;
import com.sg.wellevik.GameRecord;

/** Script variables: 100 indexed {@code var} slots and {@code myRank}. */
public final class SaveStore extends VariableStore {

    public static int[] vars = new int[100];

    @Override
    protected final int assignValue(String name, int value, boolean set) {
        int ret = 0;
        if (name.equals("myRank")) {
            if (set) {
                GameRecord.progress = value;
            }
            ret = GameRecord.progress;
        }
        return ret;
    }

    @Override
    protected final int accessValue(String name, int direction, int value, boolean set) {
        int ret = 0;
        if (name.equals("var")) {
            if (set) {
                vars[direction] = value;
            }
            ret = vars[direction];
        }
        return ret;
    }

}
