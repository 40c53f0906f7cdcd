/*
 * Splits a whole amount, given as decimal text, into counts of the face values 2000, 1000, 500,
 * 200, 100, 50, 20, 10, 5, 2 and 1. It does this in one greedy pass from largest to smallest: each
 * tier takes amount / value and hands amount % value down to the next. The second overload can
 * skip the tiers above a cap, which pushes their share into smaller ones. Both return a
 * DenominationBreakdown, or null when the text does not parse, and that object turns its counts
 * into a list of non-zero pairs or a readable report.
 */
package app.payments;

import java.util.ArrayList;
import java.util.List;

public class DenominationCalculator {
    /**
     * Parsing fails on non-digits, decimals, null and values outside the long range; the method
     * then prints a message and returns null, so callers must check for null before use.
     */
    public static DenominationBreakdown calculateDenominations(String amountStr) {
        long amount;
        try {
            amount = Long.parseLong(amountStr);
        } catch (NumberFormatException e) {
            System.out.println("Invalid input. Please enter a numeric value.");
            return null;
        }

        // Example for "3785": 2000 gives 1, left 1785; 1000 gives 1, left 785; 500 gives 1, left
        // 285; 200 gives 1, left 85; 100 gives 0; 50 gives 1, left 35; 20 gives 1, left 15; 10
        // gives 1, left 5; 5 gives 1, left 0; 2 and 1 give 0. Java's / and % keep the sign of the
        // dividend, so a negative amount yields zero or negative counts.
        long denomination2000 = amount / 2000;
        amount %= 2000;

        long denomination1000 = amount / 1000;
        amount %= 1000;

        long denomination500 = amount / 500;
        amount %= 500;

        long denomination200 = amount / 200;
        amount %= 200;

        long denomination100 = amount / 100;
        amount %= 100;

        long denomination50 = amount / 50;
        amount %= 50;

        long denomination20 = amount / 20;
        amount %= 20;

        long denomination10 = amount / 10;
        amount %= 10;

        long denomination5 = amount / 5;
        amount %= 5;

        long denomination2 = amount / 2;
        amount %= 2;

        // After the 2 tier the leftover is 0 or 1 for a non-negative amount, and that same value
        // is passed both as denomination1 and as remainder, so the two fields match.
        long denomination1 = amount;

        return new DenominationBreakdown(denomination2000, denomination1000, denomination500, denomination200, denomination100, denomination50, denomination20, denomination10, denomination5, denomination2, denomination1, amount);
    }

    /**
     * Works like the one-argument version, but a tier is used only when maxDenomination is at
     * least its value. A cap of 300 therefore behaves like 200, and a cap below 2 puts the whole
     * amount into denomination1. Example "3785" with cap "500": 500 gives 7, left 285; 200 gives
     * 1, left 85; 100 gives 0; 50 gives 1, left 35; 20, 10 and 5 give 1 each, left 0.
     */
    public static DenominationBreakdown calculateDenominations(String amountStr, String maxDenominationStr) {
        // Starting from the no-argument constructor keeps the skipped tiers at 0; remainder is
        // never assigned in this overload and stays 0.
        DenominationBreakdown breakdown = new DenominationBreakdown();
        long amount;
        long maxDenomination;
        try {
            amount = Long.parseLong(amountStr);
            maxDenomination = Long.parseLong(maxDenominationStr);
        } catch (NumberFormatException e) {
            System.out.println("Invalid input. Please enter a numeric value.");
            return null;
        }

        if (maxDenomination >= 2000) {
            breakdown.denomination2000 = amount / 2000;
            amount %= 2000;
        }
        if (maxDenomination >= 1000) {
            breakdown.denomination1000 = amount / 1000;
            amount %= 1000;
        }
        if (maxDenomination >= 500) {
            breakdown.denomination500 = amount / 500;
            amount %= 500;
        }
        if (maxDenomination >= 200) {
            breakdown.denomination200 = amount / 200;
            amount %= 200;
        }
        if (maxDenomination >= 100) {
            breakdown.denomination100 = amount / 100;
            amount %= 100;
        }
        if (maxDenomination >= 50) {
            breakdown.denomination50 = amount / 50;
            amount %= 50;
        }
        if (maxDenomination >= 20) {
            breakdown.denomination20 = amount / 20;
            amount %= 20;
        }
        if (maxDenomination >= 10) {
            breakdown.denomination10 = amount / 10;
            amount %= 10;
        }
        if (maxDenomination >= 5) {
            breakdown.denomination5 = amount / 5;
            amount %= 5;
        }
        if (maxDenomination >= 2) {
            breakdown.denomination2 = amount / 2;
            amount %= 2;
        }
        breakdown.denomination1 = amount;

        return breakdown;
    }

    public static class DenominationBreakdown {
        public long denomination2000;
        public long denomination1000;
        public long denomination500;
        public long denomination200;
        public long denomination100;
        public long denomination50;
        public long denomination20;
        public long denomination10;
        public long denomination5;
        public long denomination2;
        public long denomination1;
        public long remainder;

        public DenominationBreakdown() {
        }

        public DenominationBreakdown(long denomination2000, long denomination1000, long denomination500,
                                     long denomination200, long denomination100, long denomination50,
                                     long denomination20, long denomination10, long denomination5,
                                     long denomination2, long denomination1, long remainder) {
            this.denomination2000 = denomination2000;
            this.denomination1000 = denomination1000;
            this.denomination500 = denomination500;
            this.denomination200 = denomination200;
            this.denomination100 = denomination100;
            this.denomination50 = denomination50;
            this.denomination20 = denomination20;
            this.denomination10 = denomination10;
            this.denomination5 = denomination5;
            this.denomination2 = denomination2;
            this.denomination1 = denomination1;
            this.remainder = remainder;
        }

        /**
         * Returns {face value, count} string pairs from the largest face value down and skips any
         * count that is zero or negative, so an amount of 0 gives an empty list; remainder is left
         * out.
         */
        public List<String[]> toList() {
            List<String[]> denominationsList = new ArrayList<>();

            if (denomination2000 > 0) {
                denominationsList.add(new String[]{"2000", String.valueOf(denomination2000)});
            }
            if (denomination1000 > 0) {
                denominationsList.add(new String[]{"1000", String.valueOf(denomination1000)});
            }
            if (denomination500 > 0) {
                denominationsList.add(new String[]{"500", String.valueOf(denomination500)});
            }
            if (denomination200 > 0) {
                denominationsList.add(new String[]{"200", String.valueOf(denomination200)});
            }
            if (denomination100 > 0) {
                denominationsList.add(new String[]{"100", String.valueOf(denomination100)});
            }
            if (denomination50 > 0) {
                denominationsList.add(new String[]{"50", String.valueOf(denomination50)});
            }
            if (denomination20 > 0) {
                denominationsList.add(new String[]{"20", String.valueOf(denomination20)});
            }
            if (denomination10 > 0) {
                denominationsList.add(new String[]{"10", String.valueOf(denomination10)});
            }
            if (denomination5 > 0) {
                denominationsList.add(new String[]{"5", String.valueOf(denomination5)});
            }
            if (denomination2 > 0) {
                denominationsList.add(new String[]{"2", String.valueOf(denomination2)});
            }
            if (denomination1 > 0) {
                denominationsList.add(new String[]{"1", String.valueOf(denomination1)});
            }
            return denominationsList;
        }

        /**
         * Unlike toList, it lists every tier including zeros, one per line, and ends with
         * remainder without a trailing newline.
         */
        @Override
        public String toString() {
            return "Number of 2000 notes: " + denomination2000 + "\n" +
                    "Number of 1000 notes: " + denomination1000 + "\n" +
                    "Number of 500 notes: " + denomination500 + "\n" +
                    "Number of 200 notes: " + denomination200 + "\n" +
                    "Number of 100 notes: " + denomination100 + "\n" +
                    "Number of 50 notes: " + denomination50 + "\n" +
                    "Number of 20 notes: " + denomination20 + "\n" +
                    "Number of 10 notes: " + denomination10 + "\n" +
                    "Number of 5 notes: " + denomination5 + "\n" +
                    "Number of 2 notes: " + denomination2 + "\n" +
                    "Number of 1 notes: " + denomination1 + "\n" +
                    "Remaining amount: " + remainder;
        }
    }

}
