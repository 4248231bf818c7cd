/*
 * Checks public entry points one at a time: PredictionEngine's backtest report and size labels,
 * OrderComparator in its two modes, VisibilityToggleListener, the app.navigation back stack
 * classes, BackStackState parcelling, ResultContract parsing and ViewModelFactory. The backtest
 * tests build rounds with the backtest helper, which captures what runBacktest prints to
 * System.out. They then cut one strategy's block out of the report with section. Every other test
 * builds its objects directly and shares no state.
 */
package com.syravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.navigation.BackPressHandler;
import app.navigation.BackStackRecord;
import app.navigation.BackStackState;
import app.navigation.Fragment;
import app.navigation.FragmentManager;
import app.navigation.FragmentManagerViewModel;
import app.navigation.LoaderViewModel;
import app.navigation.NoOpBackCallback;
import app.navigation.PopBackStackAction;
import app.navigation.ResultContract;
import app.navigation.ViewModelFactory;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void backtestReportsEachRecoveryStage() throws Exception {
        // REPEATER predicts the label two rounds back: a direct win, a Rec-1 win, a Rec-2 win, a failure,
        // the round after it sat out, then a second failure
        String report = backtest("BBBBBBBBBBBBBSBBSBBSSBBSS");
        // Only the REPEATER block is checked in detail.
        String repeater = section(report, "REPEATER");
        // Twenty-five rounds are few enough to trigger the warning at the top of the report.
        assertTrue(report.startsWith("WARNING: Only 25 real records"));
        // The five sequences split 1, 1, 1 and 2, giving 1 of 5 or 20% direct wins, 3 of 5 or 60%
        // within two recoveries, and 2 of 5 or 40% failures. The six consecutive losses span both
        // failures, so the round sat out between them does not reset the streak.
        for (String line : new String[] {"Total sequences: 5", "Direct wins: 1", "Recovery-1 wins: 1", "Recovery-2 wins: 1",
            "Failed sequences: 2", "Direct win %: 20.00%", "Success within 2 recoveries: 60.00%",
            "Failure after 2 recoveries: 40.00%", "Maximum consecutive losses: 6", "R17 | BIG | BIG | Rec-2 | WIN",
            "R18 -> LOSS\nR19 -> LOSS\nR20 -> LOSS\nFAILED\n\nR22 -> LOSS\nR23 -> LOSS\nR24 -> LOSS\nFAILED"}) {
            assertTrue(line, repeater.contains(line));
        }
        // The round after a failure gets no scored line at all.
        assertFalse(repeater.contains("R21 |"));
        // The report holds one block per strategy, six in all.
        assertEquals(6, report.split("STRATEGY: ").length - 1);
        // An empty list still yields a report, with a zero count in the warning.
        assertTrue(backtest("").startsWith("WARNING: 0 real records"));
    }

    @Test
    public void eachStrategyPredictsByItsRule() throws Exception {
        // Same order as the expected columns in each case row.
        String[] strategies = {"REPEATER", "REVERTER", "MOST_FREQUENT", "RECENT_FREQUENCY", "GAP_SKIP", "BIG_SMALL_TRANSITION"};
        // Each row is 13 rounds followed by the expected R12 prediction for each strategy in turn;
        // in the first row R10 is S, so REPEATER, which copies the label two rounds back, must say
        // SMALL.
        String[][] cases = {
            {"BBBBBBSSSBSBB", "SMALL", "BIG", "BIG", "BIG", "BIG", "SMALL"},
            {"SSSSSSSBBSBBB", "BIG", "SMALL", "SMALL", "SMALL", "SMALL", "BIG"},
            {"SSSSSSBBBBBBB", "BIG", "SMALL", "BIG", "BIG", "SMALL", "SMALL"},
            {"BBBBBSSSSSSBB", "SMALL", "BIG", "BIG", "SMALL", "SMALL", "BIG"}};
        for (String[] c : cases) {
            String report = backtest(c[0]);
            for (int i = 0; i < strategies.length; i++) {
                // Takes the R12 line of one strategy's block; its second field is the prediction.
                String scored = section(report, strategies[i]).split("R12 \\| ")[1].split("\n")[0];
                assertEquals(c[0] + " " + strategies[i], c[i + 1], scored.split(" \\| ")[1]);
            }
        }
    }

    @Test
    public void sizeLabelComesFromTheNumberElseTheSize() throws Exception {
        // The number decides when present: 0 gives SMALL even though size says big.
        assertEquals("SMALL", PredictionEngine.getSizeLabel(new JSONObject().put("number", 0).put("size", "big")));
        // 4 is SMALL and 5 is BIG, so the split lies between them.
        assertEquals("SMALL", PredictionEngine.getSizeLabel(new JSONObject().put("number", 4)));
        assertEquals("BIG", PredictionEngine.getSizeLabel(new JSONObject().put("number", 5)));
        // A negative number is ignored, and the size string is then read without regard to case.
        assertEquals("BIG", PredictionEngine.getSizeLabel(new JSONObject().put("number", -1).put("size", "Big")));
        // With neither field present the label is UNKNOWN.
        assertEquals("UNKNOWN", PredictionEngine.getSizeLabel(new JSONObject()));
    }

    @Test
    public void comparatorsOrderByCountsAndByToggleState() {
        Map<Integer, Integer> counts = new HashMap<>();
        counts.put(1, 5);
        counts.put(2, 9);
        counts.put(3, 5);
        List<Integer> keys = new ArrayList<>(Arrays.asList(4, 1, 2, 3));
        // Mode 0 orders keys by their count, highest first, and puts key 4, which has no count,
        // last. Keys 1 and 3 tie at five and come out in their input order, which the stable
        // Collections.sort keeps.
        Collections.sort(keys, new OrderComparator(0, counts));
        assertEquals(Arrays.asList(2, 1, 3, 4), keys);

        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(themed);
        List<MaterialButton> buttons = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MaterialButton button = new MaterialButton(themed);
            button.setCheckable(true);
            group.addView(button);
            buttons.add(button);
        }
        // One button is checked and one is only pressed.
        buttons.get(0).setChecked(true);
        buttons.get(1).setPressed(true);
        List<MaterialButton> sorted = new ArrayList<>(buttons);
        // Mode 1 puts idle buttons first in their original order, then the pressed one, and the
        // checked one last.
        Collections.sort(sorted, new OrderComparator(1, group));
        assertEquals(Arrays.asList(buttons.get(2), buttons.get(3), buttons.get(1), buttons.get(0)), sorted);
    }

    @Test
    public void chipListenerForwardsToTheChipsInternalListener() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ChipGroup group = new ChipGroup(themed);
        group.setSingleSelection(true);
        Chip chip = new Chip(themed);
        group.addView(chip);
        // A checked event for a chip inside a single-selection group makes it the group's checked
        // chip.
        new VisibilityToggleListener(chip, 1).onCheckedChanged(chip, true);
        assertEquals(chip.getId(), group.getCheckedChipId());
        // An unchecked event sent through a listener built for another chip leaves the selection
        // as it was.
        new VisibilityToggleListener(new Chip(themed), 1).onCheckedChanged(chip, false);
        assertEquals(chip.getId(), group.getCheckedChipId());
    }

    @Test
    public void fragmentManagerBackPressPopsThenForwards() {
        AtomicInteger hostPresses = new AtomicInteger();
        // The lambda counts the presses handed back to the host once nothing is left to pop.
        FragmentManager manager = new FragmentManager(hostPresses::incrementAndGet);
        manager.backStack.add(new BackStackRecord("a", 1));
        // A queued action that pushes "b" when pending actions run.
        manager.pendingActions.add((records, isPop) -> manager.backStack.add(new BackStackRecord("b", 2)));
        FragmentManager child = new FragmentManager(() -> { });
        child.backStack.add(new BackStackRecord("inner", 9));
        manager.primaryNavigationFragment = new Fragment(child);
        BackPressHandler handler = new BackPressHandler(manager);
        // A new handler starts disabled, yet handleBackPressed still acts when it is called.
        assertFalse(handler.enabled);
        // The first press runs the pending action, which pushes "b", and pops the child manager of
        // the primary navigation fragment instead of the parent's own stack.
        handler.handleBackPressed();
        assertTrue(child.backStack.isEmpty());
        assertEquals(2, manager.backStack.size());
        // Later presses pop the parent: "b" goes first, then "a".
        handler.handleBackPressed();
        assertEquals(1, manager.backStack.size());
        assertEquals("a", manager.backStack.get(0).name);
        // The third press pops "a", so the host still sees no press; only the fourth, on an empty
        // stack, is forwarded.
        handler.handleBackPressed();
        assertEquals(0, hostPresses.get());
        handler.handleBackPressed();
        assertEquals(1, hostPresses.get());
        // Only has to run without throwing.
        new NoOpBackCallback(new Fragment(manager)).invoke();
    }

    @Test
    public void popActionTriesTheChildFirstAndPopsDownToAnId() {
        FragmentManager child = new FragmentManager(() -> { });
        child.backStack.add(new BackStackRecord("inner", 9));
        FragmentManager manager = new FragmentManager(() -> { });
        manager.primaryNavigationFragment = new Fragment(child);
        for (int id = 1; id <= 3; id++) {
            manager.backStack.add(new BackStackRecord("e" + id, id));
        }
        // Raw lists, as generateOps takes them; each call appends the popped records and one isPop
        // flag per record.
        ArrayList records = new ArrayList();
        ArrayList isPop = new ArrayList();
        // With -1, the child's stack is popped first, so the parent's stack is untouched and the
        // call returns false.
        assertFalse(new PopBackStackAction(manager, -1).generateOps(records, isPop));
        assertTrue(child.backStack.isEmpty());
        // An id that is not on the stack pops nothing.
        assertFalse(new PopBackStackAction(manager, 42).generateOps(records, isPop));
        // Popping to id 2 removes e3 and then e2, so the target record is popped as well.
        assertTrue(new PopBackStackAction(manager, 2).generateOps(records, isPop));
        assertEquals(Arrays.asList("e3", "e2"), Arrays.asList(((BackStackRecord) records.get(0)).name, ((BackStackRecord) records.get(1)).name));
        manager.backStack.add(new BackStackRecord("e4", 4));
        // popBackStackImmediate with -1 and flags 0 removes only the top record, e4, and leaves
        // e1.
        assertTrue(manager.popBackStackImmediate(-1, 0));
        assertEquals(1, manager.backStack.size());
        manager.backStack.add(new BackStackRecord("e5", 5));
        // Here -1 pops both remaining records, e5 then e1, so the lists now hold four popped
        // records in all.
        assertTrue(new PopBackStackAction(manager, -1).generateOps(records, isPop));
        assertTrue(manager.backStack.isEmpty());
        assertEquals(Arrays.asList(true, true, true, true), isPop);
        assertEquals("e1", ((BackStackRecord) records.get(3)).name);
        // With nothing left to pop, the call returns false.
        assertFalse(new PopBackStackAction(manager, -1).generateOps(records, isPop));
    }

    @Test
    public void backStackStateSurvivesAParcel() {
        BackStackState state = new BackStackState();
        state.addedNames = new ArrayList<>(Arrays.asList("f1", "f2"));
        state.removedNames = new ArrayList<>(Collections.singletonList("f0"));
        state.operations = new BackStackRecord[] {new BackStackRecord("op", 4)};
        state.transitionStyle = 3;
        state.breadCrumbTitle = "home";
        state.extraNames = new ArrayList<>(Collections.singletonList("saved"));
        state.extraStates = new ArrayList<>(Collections.singletonList(new BackStackRecord("s", 5)));
        state.extraItems = new ArrayList<>(Collections.singletonList(new BackStackRecord("i", 6)));
        // The parcel is rewound to position 0 before reading; otherwise the read would start past
        // the written data.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BackStackState back = BackStackState.CREATOR.createFromParcel(parcel);
        assertEquals(state.addedNames, back.addedNames);
        assertEquals(state.removedNames, back.removedNames);
        assertEquals(4, back.operations[0].id);
        assertEquals(3, back.transitionStyle);
        assertEquals("home", back.breadCrumbTitle);
        assertEquals(state.extraNames, back.extraNames);
        assertEquals("s", ((BackStackRecord) back.extraStates.get(0)).name);
        assertEquals(6, ((BackStackRecord) back.extraItems.get(0)).id);
    }

    @Test
    public void resultContractsParseActivityAndPermissionResults() {
        Intent data = new Intent("done");
        // Kinds 0 and 2 both return an ActivityResult holding the code and the intent as given.
        for (int kind : new int[] {0, 2}) {
            ActivityResult result = (ActivityResult) new ResultContract(kind).parseResult(data, 7);
            assertEquals(7, result.getResultCode());
            assertEquals(data, result.getData());
        }
        // Three names but only two results: the map pairs only as many names as there are results.
        Intent permissions = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"camera", "mic", "sms"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        // Result code -1 is Android's RESULT_OK; grant result 0 maps to true and -1 maps to false.
        Map<?, ?> granted = (Map<?, ?>) new ResultContract(1).parseResult(permissions, -1);
        assertEquals(2, granted.size());
        assertEquals(true, granted.get("camera"));
        assertEquals(false, granted.get("mic"));
        // Any other result code, or an intent with no extras, gives an empty map.
        assertTrue(((Map<?, ?>) new ResultContract(1).parseResult(permissions, 0)).isEmpty());
        assertTrue(((Map<?, ?>) new ResultContract(1).parseResult(new Intent(), -1)).isEmpty());
    }

    @Test
    public void viewModelFactoryCreatesEachKind() {
        // Factory mode 0 builds a FragmentManagerViewModel with stateAutomaticallySaved on, and
        // mode 1 builds a LoaderViewModel.
        FragmentManagerViewModel manager = new ViewModelProvider(new ViewModelStore(), new ViewModelFactory(0)).get(FragmentManagerViewModel.class);
        assertTrue(manager.stateAutomaticallySaved);
        assertTrue(new ViewModelProvider(new ViewModelStore(), new ViewModelFactory(1)).get(LoaderViewModel.class) instanceof LoaderViewModel);
    }

    /** Runs the backtest over rounds R0, R1, ... labelled B (number 7) or S (number 2) and returns its report. */
    private static String backtest(String labels) throws Exception {
        // The issue numbers R0, R1 and so on become the round names in the report lines.
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < labels.length(); i++) {
            records.add(new JSONObject().put("issueNumber", "R" + i).put("number", labels.charAt(i) == 'B' ? 7 : 2));
        }
        // runBacktest writes its report to System.out, so the stream is swapped for a buffer and
        // restored in finally even if the run throws.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            PredictionEngine.runBacktest(records);
        } finally {
            System.setOut(out);
        }
        return captured.toString("UTF-8");
    }

    private static String section(String report, String strategy) {
        // Takes the text after the strategy's header and cuts it at the next header, which leaves
        // one block.
        return report.split("STRATEGY: " + strategy + "\n")[1].split("STRATEGY: ")[0];
    }
}
