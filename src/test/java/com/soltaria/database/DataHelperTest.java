/*
 * Reads the bundled database through AppObject's helper and checks that the query number picks the
 * group, that weekly mode keeps one row per week from week 23 to 42, and that daily mode keeps
 * every day.
 */
package com.soltaria.database;

import com.soltaria.AppObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    @Test
    public void groupSelectsTableAndWeeklyModeKeepsFirstDayOfEachWeek() throws Exception {
        DataHelper helper = AppObject.dataHelper.open();
        List<GraphData> girls = helper.GetGraphData(1, true);
        List<GraphData> boys = helper.GetGraphData(2, true);
        assertEquals(20, girls.size());
        for (int i = 0; i < girls.size(); i++) {
            // Weekly rows start at day 161 (23 × 7) and step by 7; daily mode runs from 161 to
            // 300, which is 140 rows.
            assertEquals(161 + 7 * i, girls.get(i).getDay());
            assertEquals(23 + i, girls.get(i).getWeek());
        }
        // The bundled reference gives girls 0.97 and boys 1.03 times the same median.
        assertEquals(551, girls.get(0).getP50());
        assertEquals(585, boys.get(0).getP50());
        assertEquals(0.13, girls.get(0).getSigma(), 1e-9);

        List<GraphData> days = helper.GetGraphData(1, false);
        assertEquals(140, days.size());
        assertEquals(300, days.get(139).getDay());
    }
}
