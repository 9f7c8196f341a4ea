/*
 * Each test builds MainActivity after opening the shared database helper, moves between tabs
 * through the view pager and reads the results from views, from the static fields of AppObject and
 * from MainActivity.dataTypeSpinner. Tasks posted to the main looper run only when idle() is
 * called, so the helpers call it after each change. Charts get their data on a background thread,
 * so awaitChart polls until it arrives. One test swaps AppObject.dataHelper for a subclass that
 * holds the reading thread until the chart screen is gone.
 */
package com.soltaria;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.soltaria.activity.MainActivity;
import com.soltaria.activity.SingleGraphActivity;
import com.soltaria.database.DataHelper;
import com.soltaria.database.GraphData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs and the chart screen, run through MainActivity as the splash screen leaves it:
 * database open, search tab shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * In the order the chart's data sets are expected, so index 0 is the P3 line and index 6 the
     * P97 line.
     */
    private static final String[] PERCENTILES = {"P3", "P5", "P10", "P50", "P90", "P95", "P97"};

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void startMainActivity() throws Exception {
        // The database is opened before the activity is built, so the tabs created during setup
        // find it open.
        AppObject.dataHelper.open();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.fragment_pager);
        // Lets posted work, such as fragment transactions, finish, so the search tab's views exist
        // before a test reads them.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openTab(int position) {
        // The page change only takes full effect once the looper is idled.
        pager.setCurrentItem(position);
        idle();
    }

    private View currentTab() {
        // Reads the view of whichever fragment MainActivity reports as current, so it follows the
        // last openTab call.
        return activity.getCurFragment().getView();
    }

    /** ChartFragment reads the database on its own thread, then sets the chart's data. */
    private LineChart awaitChart(View root) throws InterruptedException {
        LineChart chart = root.findViewById(R.id.chart);
        // Waits up to 100 × 50 ms = 5 s; each pass idles the looper so that work the reading
        // thread posts back to the main thread can run and set the data.
        for (int i = 0; i < 100 && chart.getData() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("chart data was not set", chart.getData());
        return chart;
    }

    /**
     * firstP3 is the expected y of the first P3 point; x runs from week 23 in the first entry to
     * week 42 in the last, which is 20 entries per line.
     */
    private void assertPercentileSets(List<LineDataSet> sets, int firstP3) {
        for (int i = 0; i < PERCENTILES.length; i++) {
            assertEquals(PERCENTILES[i], sets.get(i).getLabel());
            assertEquals(20, sets.get(i).getEntries().size());
        }
        Entry first = sets.get(0).getEntries().get(0);
        assertEquals(23f, first.getX(), 0);
        assertEquals(firstP3, first.getY(), 0);
        assertEquals(42f, sets.get(6).getEntries().get(19).getX(), 0);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAndDataTypeSpinner() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Listed in pager order, so titles[i] is the tab at position i.
        String[] titles = {"Search", "Graph", "Data", "Information"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // After boys is chosen on the search tab, the spinner is expected to sit at position 1
        // (checked below).
        activity.findViewById(R.id.btn_boy).performClick();
        int[] spinnerVisibility = {View.GONE, View.GONE, View.VISIBLE, View.GONE};
        // Goes from the last tab down to the first; the spinner should be visible only on the data
        // tab, at position 2.
        for (int i = 3; i >= 0; i--) {
            openTab(i);
            assertEquals(spinnerVisibility[i], MainActivity.dataTypeSpinner.getVisibility());
        }
        assertEquals(1, MainActivity.dataTypeSpinner.getSelectedItemPosition());
    }

    @Test
    public void searchChecksWeightAndOpensChart() throws Exception {
        View search = currentTab();
        EditText weight = search.findViewById(R.id.birth_weight_box);
        View graphLabel = search.findViewById(R.id.graph_label);

        // The weight is checked as it is typed, so setText alone must raise the error.
        weight.setText("6000");
        assertEquals(activity.getString(R.string.error_text), weight.getError().toString());

        weight.setText("");
        // With an empty weight, tapping the label must show a toast and start no activity.
        graphLabel.performClick();
        assertEquals(activity.getString(R.string.invalid_weight_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Week position 7 must give selected_week 30, so positions count from week 23; day
        // position 3 gives day 3.
        search.findViewById(R.id.btn_boy).performClick();
        ((Spinner) search.findViewById(R.id.pregnancy_week_box)).setSelection(7);
        ((Spinner) search.findViewById(R.id.pregnancy_day_box)).setSelection(3);
        // Spinner selection callbacks are posted, so the looper is idled before the weight is set.
        idle();
        weight.setText("2500");
        assertNull(weight.getError());
        graphLabel.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleGraphActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, AppObject.checkedGroupBtn);
        assertEquals(30, AppObject.selected_week);
        assertEquals(3, AppObject.selected_day);
        assertEquals(2500, AppObject.value_y, 0);
    }

    @Test
    public void searchChartShowsPercentilesAndWeightDot() throws Exception {
        View search = currentTab();
        search.findViewById(R.id.btn_girl).performClick();
        ((Spinner) search.findViewById(R.id.pregnancy_week_box)).setSelection(12);
        ((Spinner) search.findViewById(R.id.pregnancy_day_box)).setSelection(4);
        idle();
        ((EditText) search.findViewById(R.id.birth_weight_box)).setText("2800");
        search.findViewById(R.id.graph_label).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Starts the chart screen from the intent the search tab sent, as Android would.
        SingleGraphActivity graph = Robolectric.buildActivity(SingleGraphActivity.class, intent).setup().get();
        idle();
        View root = graph.findViewById(R.id.f_container);
        assertEquals("Girls", text(root, R.id.heading));
        List<LineDataSet> sets = awaitChart(root).getData().getDataSets();
        // Seven percentile lines plus one set holding the weight dot; the graph tab has only the
        // seven.
        assertEquals(8, sets.size());
        // 416 is the girls' first P3, the same value the data tab's first row shows.
        assertPercentileSets(sets, 416);
        List<Entry> dot = sets.get(7).getEntries();
        assertEquals(1, dot.size());
        // x is the week plus the day as a fraction of a week: 35 + 4/7 ≈ 35.571, with a small
        // tolerance for float rounding.
        assertEquals(35 + 4 / 7f, dot.get(0).getX(), 1e-5);
        assertEquals(2800f, dot.get(0).getY(), 0);
    }

    /** The user leaves the chart while its thread is still reading the database. */
    @Test
    public void chartLeftBeforeItsDataArrivesDoesNotCrash() throws Exception {
        CountDownLatch reading = new CountDownLatch(1);
        CountDownLatch leftScreen = new CountDownLatch(1);
        // An array, so the anonymous subclass can record the thread in a local the test reads
        // afterwards.
        Thread[] worker = new Thread[1];
        // The subclass signals that reading has begun, then blocks until the screen has been
        // destroyed, so the query result arrives after the fragment is gone.
        AppObject.dataHelper = new DataHelper(activity) {
            @Override
            public ArrayList<GraphData> GetGraphData(int queryNum, boolean isWeeklyGraph) {
                worker[0] = Thread.currentThread();
                reading.countDown();
                try {
                    leftScreen.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return super.GetGraphData(queryNum, isWeeklyGraph);
            }
        };
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on the reading thread would not fail this test's thread, so each one is
        // collected here instead; the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<SingleGraphActivity> graph = Robolectric.buildActivity(SingleGraphActivity.class).setup();
            // Waits up to 5 s for the chart's thread to enter GetGraphData.
            assertTrue(reading.await(5, TimeUnit.SECONDS));
            graph.pause().stop().destroy();
            leftScreen.countDown();
            // Lets the worker finish its query, then idles the looper to run whatever it posted to
            // the main thread, where a crash against the destroyed screen would happen.
            worker[0].join(5000);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Compared with an empty list so a failure prints the collected exceptions.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void graphTabShowsChartOfGroupChosenOnSearch() throws Exception {
        openTab(1);
        // The graph tab first shows the default group; switching to boys afterwards checks that
        // the tab replaces its chart when the group changes.
        awaitChart(currentTab());
        openTab(0);
        currentTab().findViewById(R.id.btn_boy).performClick();
        openTab(1);

        View graph = currentTab();
        assertEquals("Boys", text(graph, R.id.heading));
        List<LineDataSet> sets = awaitChart(graph).getData().getDataSets();
        assertEquals(7, sets.size());
        // 442 is the boys' first P3, unlike 416 for girls.
        assertPercentileSets(sets, 442);
    }

    @Test
    public void dataTabListsWeeksOrDaysOfChosenGroup() {
        // The data tab starts with girls in weekly mode: 20 rows, 23+0 to 42+0; the last row's P3
        // is not checked.
        openTab(2);
        View data = currentTab();
        ListView list = data.findViewById(R.id.datalist);
        assertEquals("Girls", text(data, R.id.heading_label_data));
        assertRow(list, 0, 20, "23+0", "416");
        assertRow(list, 19, 20, "42+0", null);

        // In daily mode there are 140 rows; row 9 is nine days after 23+0, which is 24+2.
        data.findViewById(R.id.btn_days).performClick();
        assertRow(list, 9, 140, "24+2", "514");
        assertEquals("day", AppObject.sharedPreference.getString("user_preference", null));

        // Position 1 of the spinner switches the data tab to boys while keeping daily mode.
        MainActivity.dataTypeSpinner.setSelection(1);
        idle();
        assertEquals("Boys", text(data, R.id.heading_label_data));
        assertRow(list, 9, 140, "24+2", "546");

        data.findViewById(R.id.btn_weeks).performClick();
        assertEquals("week", AppObject.sharedPreference.getString("user_preference", null));
        // Back in weekly mode the list has 20 rows again.
        assertEquals(20, list.getAdapter().getCount());
    }

    private void assertRow(ListView list, int position, int count, String week, String p3) {
        ListAdapter adapter = list.getAdapter();
        assertEquals(count, adapter.getCount());
        // A null convertView makes the adapter build a fresh row to read.
        View row = adapter.getView(position, null, list);
        assertEquals(week, text(row, R.id.week_label));
        if (p3 != null)
            assertEquals(p3, text(row, R.id.p3_label));
    }

    @Test
    public void informationTabShowsText() {
        openTab(3);
        View info = currentTab();
        assertNotNull(info);
        // Expects the tab's root to be a ViewGroup whose first child is the text view.
        TextView text = (TextView) ((android.view.ViewGroup) info).getChildAt(0);
        assertEquals(activity.getString(R.string.info_text), text.getText().toString());
    }
}
