/*
 * Wraps the app's SQLite database and turns the rows of one of two birth weight tables into
 * GraphData lists. open must run before any query: it builds the OpenHelperClass, calls its
 * createDataBase and stores a writable database in a static field shared by every instance.
 * GetGraphData picks the table, reads the day, percentile and mu, sigma, nu, tau columns of each
 * row, derives the week and can keep one row per week. SortByWeekDescending reorders such a list
 * in place.
 */
package com.soltaria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.soltaria.AppObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class DataHelper {
    private static final String mu = "mu";
    private static final String sigma = "sigma";
    private static final String nu = "nu";
    private static final String tau = "tau";
    private static final String P3 = "P3";
    private static final String P5 = "P5";
    private static final String P10 = "P10";
    private static final String P50 = "P50";
    private static final String P90 = "P90";
    private static final String P95 = "P95";
    private static final String P97 = "P97";
    private static final String DAY = "Day";

    private static final String GIRLS_TABLE = "Birth_Weight_Girls";
    private static final String GIRLS_QUERY = "select * from " + GIRLS_TABLE;

    private static final String BOYS_TABLE = "Birth_Weight_Boys";
    private static final String BOYS_QUERY = "select * from " + BOYS_TABLE;

    private OpenHelperClass dbHelper;

    private Context context;

    /**
     * Static, so the handle opened through one instance serves every DataHelper; it stays null
     * until open succeeds.
     */
    private static SQLiteDatabase database;

    public DataHelper(Context context) {
        this.context = context;
    }

    /**
     * dbHelper is set only by open, which must have run first.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Runs raw SQL with no bind arguments; returns null while the database is not open.
     */
    public Cursor Customquery(String query) {
        Cursor c = null;
        if (database != null) {
            c = database.rawQuery(query, null);
        }
        return c;
    }

    public DataHelper open() throws SQLException, IOException {
        dbHelper = new OpenHelperClass(context);
        dbHelper.createDataBase();
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * A queryNum of 1 selects the girls table and any other value the boys table; rows are kept in
     * cursor order.
     */
    public ArrayList<GraphData> GetGraphData(int queryNum, boolean isWeeklyGraph) {

        System.out.println("qury num " + queryNum);
        ArrayList<GraphData> dataList = new ArrayList<>();
        String Query;
        Cursor cursor;

        switch (queryNum) {
            case 1:// Girls
                Query = GIRLS_QUERY;
                break;
            default:
                Query = BOYS_QUERY;
                break;
        }
        cursor = Customquery(Query);

        System.out.println(queryNum + " cursor count " + cursor.getCount() + " === " + AppObject.sharedPreference.getString("user_preference", "week"));

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Starting at 0 means leading rows in week 0 (days 0 to 6) are skipped in weekly mode.
            int week = 0;
            for (int i = 0; i < cursor.getCount(); i++) {
                GraphData gdata = new GraphData();
                gdata.setDay(cursor.getInt(cursor.getColumnIndex(DAY)));
                // Integer division: day 163 gives week 23 and day 168 gives week 24.
                gdata.setWeek((cursor.getInt(cursor.getColumnIndex(DAY)) / 7));
                gdata.setP3(cursor.getInt(cursor.getColumnIndex(P3)));
                gdata.setP5(cursor.getInt(cursor.getColumnIndex(P5)));
                gdata.setP10(cursor.getInt(cursor.getColumnIndex(P10)));
                gdata.setP50(cursor.getInt(cursor.getColumnIndex(P50)));
                gdata.setP90(cursor.getInt(cursor.getColumnIndex(P90)));
                gdata.setP95(cursor.getInt(cursor.getColumnIndex(P95)));
                gdata.setP97(cursor.getInt(cursor.getColumnIndex(P97)));
                gdata.setMu(cursor.getDouble(cursor.getColumnIndex(mu)));
                gdata.setSigma(cursor.getDouble(cursor.getColumnIndex(sigma)));
                gdata.setNu(cursor.getDouble(cursor.getColumnIndex(nu)));
                gdata.setTau(cursor.getDouble(cursor.getColumnIndex(tau)));

                if (isWeeklyGraph) {
                    // A row is kept only when its week differs from the previous row's; for days
                    // 161 to 167 in order, only day 161 is kept for week 23.
                    if (week != gdata.getWeek())
                        dataList.add(gdata);
                    week = gdata.getWeek();
                } else {
                    dataList.add(gdata);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return dataList;
    }

    /**
     * Sorts in place with larger weeks first; Collections.sort is stable, so rows with equal weeks
     * keep their relative order.
     */
    public static void SortByWeekDescending(ArrayList<GraphData> data) {
        Collections.sort(data, (i1, i2) -> {
            if (i1.getWeek() > i2.getWeek())
                return -1;

            if ((i1.getWeek() < i2.getWeek())) {
                return 1;
            }
            return 0;
        });
    }

}
