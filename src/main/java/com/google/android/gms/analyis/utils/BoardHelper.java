/*
 * Turns a level number into difference marks on two parallel arrays of cell views. init parses
 * R.array.levels into the static table once, and setupBoard reads that table for each level. Until
 * init has run the table is empty, so setupBoard only clears the cells.
 */
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.widget.TextView;

import store.app.game.spotthedifferenceseven.R;

/**
 * Lays out the differences of a level. The level table is the string array R.array.levels, one
 * item per level holding its five cell numbers (1 to 35), e.g. "3,12,20,26,33".
 */
public final class BoardHelper {
    /**
     * Ticks (100 ms each) taken off for a wrong tap: 5 seconds.
     */
    public static int timePenalty = 50;
    private static int[][] levels = new int[0][];

    private BoardHelper() {}

    /**
     * Reads the level table from the resources.
     */
    public static void init(Context context) {
        String[] items = context.getResources().getStringArray(R.array.levels);
        int[][] table = new int[items.length][];
        for (int i = 0; i < items.length; i++) {
            String[] parts = items[i].split(",");
            table[i] = new int[parts.length];
            for (int j = 0; j < parts.length; j++) {
                table[i][j] = Integer.parseInt(parts[j].trim());
            }
        }
        // Assigned only after every item has parsed, so a NumberFormatException from a bad item
        // leaves the previous table in place.
        levels = table;
    }

    /**
     * Marks the level's difference cells "1" on both sides and every other cell "0". Levels past
     * the table wrap around to its start.
     */
    public static void setupBoard(TextView[] left, TextView[] right, int level) {
        // Both arrays are read at indexes 1 to 35, so each needs at least 36 entries; index 0 is
        // never touched.
        for (int i = 1; i <= 35; i++) {
            left[i].setText("0");
            right[i].setText("0");
        }
        if (levels.length == 0) {
            return;
        }
        // With 20 rows, level 1 reads row 0, level 21 reads floorMod(20, 20) = 0, and level 0
        // reads row 19.
        for (int cell : levels[Math.floorMod(level - 1, levels.length)]) {
            if (cell >= 1 && cell <= 35) {
                left[cell].setText("1");
                right[cell].setText("1");
            }
        }
    }
}
