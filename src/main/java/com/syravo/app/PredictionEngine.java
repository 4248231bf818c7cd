/*
 * Replays a list of recorded rounds, each a JSONObject labelled BIG or SMALL, against every
 * Strategy and prints per-strategy statistics to standard output. For each strategy, the
 * prediction made on the previous pass is scored against the actual label. Losses step the
 * RecoveryState through NORMAL, RECOVERY_1 and RECOVERY_2, and a third straight loss marks the
 * sequence failed and sits out one round. The only state kept between calls is the static records
 * list, which each run replaces.
 */
package com.syravo.app;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class PredictionEngine {
    /**
     * Holds only the data of the latest runBacktest call; it is cleared and refilled at the start
     * of each run.
     */
    public static final ArrayList records = new ArrayList();

    /**
     * A number field decides first: below 5 gives SMALL, 5 or more gives BIG, and -1 counts as no
     * number. Otherwise the size text is upper-cased, so {"size":"small"} gives SMALL, and an
     * empty or missing size gives UNKNOWN.
     */
    public static String getSizeLabel(JSONObject obj) {
        int number = obj.optInt("number", -1);
        if (number != -1) {
            return number >= 5 ? "BIG" : "SMALL";
        }
        String size = obj.optString("size", "");
        Intrinsics.checkNotNull(size);
        if (size.length() <= 0) {
            return "UNKNOWN";
        }
        String upperCase = size.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    /**
     * Runs every strategy over the same records in list order. Fewer than 50 records only adds a
     * warning, while an empty list prints a warning and stops before any strategy runs.
     */
    public static void runBacktest(List realData) {
        ArrayList arrayList = records;
        arrayList.clear();
        arrayList.addAll(realData);
        Log.d("PredictionEngine", "Initialized with " + arrayList.size() + " records.");
        if (arrayList.isEmpty()) {
            System.out.println("WARNING: 0 real records currently available. Sample is insufficient. DO NOT pretend a 500-record backtest was performed.");
            return;
        }
        if (arrayList.size() < 50) {
            System.out.println("WARNING: Only " + arrayList.size() + " real records are currently available. The sample is insufficient and DO NOT pretend that a 500-record backtest was performed.");
        }
        for (Strategy strategy : Strategy.values()) {
            // Each strategy starts from fresh counters, a fresh history and the NORMAL state, so
            // results do not leak between strategies.
            RecoveryState state = RecoveryState.NORMAL;
            ArrayList history = new ArrayList();
            ArrayList failedSequences = new ArrayList();
            System.out.println("--------------------------------------------------");
            System.out.println("STRATEGY: " + strategy.name());
            System.out.println("Round | Actual | Prediction | Attempt | Result");
            int size = arrayList.size();
            String sequence = "";
            int maxConsecutiveLosses = 0;
            int failedCount = 0;
            int recovery2Wins = 0;
            String prediction = null;
            int directWins = 0;
            int recovery1Wins = 0;
            int consecutiveLosses = 0;
            // A prediction is built before the current record joins history and is scored on the
            // next pass. So round 12 is scored against a prediction made in round 11 from rounds 0
            // to 10, and rounds 0 to 11 are never scored.
            for (int round = 0; round < size; round++) {
                JSONObject record = (JSONObject) arrayList.get(round);
                String actual = getSizeLabel(record);
                String issueNumber = record.optString("issueNumber", "Round_" + round);
                // The first rounds only build up history
                if (round > 10) {
                    RecoveryState stop = RecoveryState.STOP;
                    if (prediction != null) {
                        boolean win = Intrinsics.areEqual(prediction, actual);
                        int ordinal = state.ordinal();
                        // The attempt column names the state the prediction was made in: Direct,
                        // Rec-1 or Rec-2.
                        System.out.println(issueNumber + " | " + actual + " | " + prediction + " | " + (ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "Stop" : "Rec-2" : "Rec-1" : "Direct") + " | " + (win ? "WIN" : "LOSS"));
                        if (win) {
                            int winOrdinal = state.ordinal();
                            if (winOrdinal == 0) {
                                directWins++;
                            } else if (winOrdinal == 1) {
                                recovery1Wins++;
                            } else if (winOrdinal == 2) {
                                recovery2Wins++;
                            }
                            // A win closes the sequence and is credited to the stage it happened
                            // in; consecutiveLosses resets only here.
                            state = RecoveryState.NORMAL;
                            sequence = "";
                            consecutiveLosses = 0;
                        } else {
                            consecutiveLosses++;
                            // Only a win resets consecutiveLosses, so a failed sequence, the
                            // sat-out round and the losses after it all feed one running count.
                            if (consecutiveLosses > maxConsecutiveLosses) {
                                maxConsecutiveLosses = consecutiveLosses;
                            }
                            sequence = sequence + issueNumber + " -> LOSS\n";
                            int lossOrdinal = state.ordinal();
                            // Example: a loss in NORMAL moves to RECOVERY_1 and a loss there moves
                            // to RECOVERY_2. A third loss, in RECOVERY_2, counts one failed
                            // sequence, stores its log ending in FAILED and switches to STOP.
                            if (lossOrdinal == 0) {
                                state = RecoveryState.RECOVERY_1;
                            } else if (lossOrdinal == 1) {
                                state = RecoveryState.RECOVERY_2;
                            } else if (lossOrdinal == 2) {
                                failedCount++;
                                sequence = sequence + "FAILED\n";
                                failedSequences.add(sequence);
                                state = stop;
                            } else {
                                if (lossOrdinal != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                state = RecoveryState.NORMAL;
                                sequence = "";
                            }
                        }
                    }
                    // STOP makes no prediction, so the next round is sat out and not scored.
                    if (state != stop) {
                        JSONObject last = (JSONObject) (history.isEmpty() ? null : history.get(history.size() - 1));
                        // BIG is the default each rule starts from and keeps unless the rule picks
                        // something else.
                        prediction = "BIG";
                        if (last != null) {
                            String lastLabel = getSizeLabel(last);
                            int strategyOrdinal = strategy.ordinal();
                            if (strategyOrdinal == 0) {
                                prediction = lastLabel;
                            } else if (strategyOrdinal == 1) {
                                if (Intrinsics.areEqual(lastLabel, "BIG")) {
                                    prediction = "SMALL";
                                }
                            } else if (strategyOrdinal == 2) {
                                // Majority over the last 50 rounds
                                List lastFifty = CollectionsKt.takeLast(history, 50);
                                int bigCount;
                                if (lastFifty.isEmpty()) {
                                    bigCount = 0;
                                } else {
                                    Iterator iterator = lastFifty.iterator();
                                    bigCount = 0;
                                    while (iterator.hasNext()) {
                                        if (Intrinsics.areEqual(getSizeLabel((JSONObject) iterator.next()), "BIG") && ++bigCount < 0) {
                                            CollectionsKt.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                }
                                int windowSize = history.size();
                                if (windowSize > 50) {
                                    windowSize = 50;
                                }
                                // Ties go to BIG: with 20 rounds in the window and 10 of them BIG,
                                // 10 is not below 20 / 2, so BIG is kept, while 9 BIG gives SMALL.
                                // Integer division means a 21-round window also needs only 10 BIG.
                                if (bigCount < windowSize / 2) {
                                    prediction = "SMALL";
                                }
                            } else if (strategyOrdinal == 3) {
                                // Majority over the last 10 rounds
                                List lastTen = CollectionsKt.takeLast(history, 10);
                                int bigCount;
                                if (lastTen.isEmpty()) {
                                    bigCount = 0;
                                } else {
                                    Iterator iterator = lastTen.iterator();
                                    bigCount = 0;
                                    while (iterator.hasNext()) {
                                        if (Intrinsics.areEqual(getSizeLabel((JSONObject) iterator.next()), "BIG") && ++bigCount < 0) {
                                            CollectionsKt.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                }
                                // History already holds at least 11 records here, so the window is
                                // always 10 rounds and 5 BIG keeps BIG.
                                if (bigCount < 5) {
                                    prediction = "SMALL";
                                }
                            } else if (strategyOrdinal == 4) {
                                if (history.size() < 2) {
                                    prediction = lastLabel;
                                } else {
                                    String latest = getSizeLabel((JSONObject) history.get(history.size() - 1));
                                    // GAP_SKIP predicts BIG only when the two latest labels were
                                    // BIG then SMALL; every other pair gives SMALL.
                                    if (!Intrinsics.areEqual(getSizeLabel((JSONObject) history.get(history.size() - 2)), "BIG") || !Intrinsics.areEqual(latest, "SMALL")) {
                                        prediction = "SMALL";
                                    }
                                }
                            } else if (strategyOrdinal == 5) {
                                if (history.size() < 2) {
                                    prediction = lastLabel;
                                } else {
                                    String latest = getSizeLabel((JSONObject) history.get(history.size() - 1));
                                    // Example: BIG then SMALL predicts SMALL, SMALL then SMALL
                                    // predicts BIG, and BIG then BIG predicts SMALL.
                                    if (!Intrinsics.areEqual(latest, getSizeLabel((JSONObject) history.get(history.size() - 2)))) {
                                        prediction = latest;
                                    } else if (Intrinsics.areEqual(latest, "BIG")) {
                                        prediction = "SMALL";
                                    }
                                }
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    } else {
                        // After the sat-out round a new sequence starts.
                        prediction = null;
                        state = RecoveryState.NORMAL;
                        sequence = "";
                    }
                }
                // Every record joins history after its round is handled, including rounds 0 to 10
                // and sat-out rounds.
                history.add(record);
            }
            // total counts sequences that ended, by a win at some stage or by failure; a sequence
            // still open at the last record is left out. Example: 6 direct, 2 Rec-1, 1 Rec-2 and 1
            // failed give total 10, direct 60.00%, success 90.00% and failure 10.00%.
            int total = directWins + recovery1Wins + recovery2Wins + failedCount;
            double directPercent = total > 0 ? (double) directWins / total * 100 : 0.0d;
            double successPercent = total > 0 ? (double) (total - failedCount) / total * 100 : 0.0d;
            double failurePercent;
            if (total > 0) {
                failurePercent = (double) failedCount / total * 100;
            } else {
                failurePercent = 0.0d;
            }
            System.out.println("\nTotal sequences: " + total);
            System.out.println("Direct wins: " + directWins);
            System.out.println("Recovery-1 wins: " + recovery1Wins);
            System.out.println("Recovery-2 wins: " + recovery2Wins);
            System.out.println("Failed sequences: " + failedCount + "\n");
            // String.format uses the default locale, so the decimal separator can be a comma.
            System.out.println("Direct win %: " + String.format("%.2f", directPercent) + "%");
            System.out.println("Success within 2 recoveries: " + String.format("%.2f", successPercent) + "%");
            System.out.println("Failure after 2 recoveries: " + String.format("%.2f", failurePercent) + "%");
            System.out.println("Maximum consecutive losses: " + maxConsecutiveLosses + "\n");
            if (!failedSequences.isEmpty()) {
                System.out.println("EXACT FAILED SEQUENCES (First 3):");
                // Only the first three failed sequences are printed, in the order they occurred.
                Iterator iterator = CollectionsKt.take(failedSequences, 3).iterator();
                while (iterator.hasNext()) {
                    System.out.println(iterator.next());
                }
            }
        }
    }
}
