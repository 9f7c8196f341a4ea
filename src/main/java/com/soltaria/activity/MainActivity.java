/*
 * Hosts the main screen: a tab strip bound to a ViewPager with four fragment pages, and a custom
 * action bar holding a title and a data type spinner. onCreate inflates the toolbar view, keeps
 * its title and spinner in static fields, opens the app_settings preferences file, then builds the
 * pager and ties the tabs to it. Changing pages toggles the title and the spinner, and only the
 * third page shows the spinner, preset from AppObject.checkedGroupBtn. Spinner choices go through
 * one static listener that a page registers with setListener, and the chosen index is also kept in
 * the static position field.
 */
package com.soltaria.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltaria.AppObject;
import com.soltaria.R;
import com.soltaria.fragment.DataFragment;
import com.soltaria.fragment.GraphFragment;
import com.soltaria.fragment.InfoFragment;
import com.soltaria.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Single static receiver for spinner choices; while it is null, selections are ignored and
     * position is left unchanged.
     */
    public static IonTypeSelected listener;

    private static final String FILENAME = "app_settings";
    /**
     * Set in InitializeSharedPreferences; this is a separate file from the SettingsFile that
     * AppObject opens.
     */
    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor prefEditor;

    @BindView(R.id.fragment_pager)
    ViewPager fragmentPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    private ViewPagerAdapter adapter;

    /**
     * Static so other classes can reach the toolbar views; they point at this activity's views
     * only after onCreate has run.
     */
    public static TextView txtTitle;
    public static Spinner dataTypeSpinner;
    private Fragment curFragment;
    public static FragmentManager fragmentManager;
    /**
     * Last spinner index passed to the listener; stays 0 until a selection arrives while a
     * listener is set.
     */
    public static int position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Keeps the soft keyboard hidden when this window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Inflated with no parent because initToolBar hands it to the action bar as a custom view.
        View actionBarView = LayoutInflater.from(this).inflate(R.layout.toolbar, null);

        txtTitle = actionBarView.findViewById(R.id.actionbar_title);
        dataTypeSpinner = actionBarView.findViewById(R.id.data_type);
        dataTypeSpinner.setOnItemSelectedListener(this);
        InitializeSharedPreferences();

        fragmentManager = getSupportFragmentManager();
        initToolBar(actionBarView);
        setupViewPager(fragmentPager);
        // Runs after setupViewPager has set the adapter, so the tabs take their labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(fragmentPager);
    }

    // Initialize the toolbar.
    private void initToolBar(View actionBarView) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then the custom
        // view is not shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(actionBarView);
            actionBar.setTitle("");
        }
    }

    /**
     * Insertion order fixes the indexes used in onPageSelected: 0 search, 1 graph, 2 data, 3
     * information.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new SearchFragment(), getString(R.string.search));
        adapter.addFrag(new GraphFragment(), getString(R.string.graph));
        adapter.addFrag(new DataFragment(), getString(R.string.data));
        adapter.addFrag(InfoFragment.newInstance(), getString(R.string.information));

        // The adapter hands back the stored instances, so curFragment always refers to an object
        // held in the adapter's list.
        curFragment = adapter.getItem(0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curFragment = adapter.getItem(position);
                switch (position) {
                    case 0:
                        txtTitle.setVisibility(View.VISIBLE);
                        dataTypeSpinner.setVisibility(View.GONE);
                        break;
                    case 1:
                        txtTitle.setVisibility(View.VISIBLE);
                        dataTypeSpinner.setVisibility(View.GONE);
                        break;
                    case 2:
                        txtTitle.setVisibility(View.INVISIBLE);
                        dataTypeSpinner.setVisibility(View.VISIBLE);
                        // Selecting the stored index may fire onItemSelected, which passes it on
                        // to the listener.
                        dataTypeSpinner.setSelection(AppObject.checkedGroupBtn);
                        break;
                    case 3:
                        txtTitle.setVisibility(View.VISIBLE);
                        dataTypeSpinner.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            MainActivity.position = position;
            listener.onDataSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public Fragment getCurFragment() {
        return curFragment;
    }

    /**
     * Callback for spinner selections; position is the spinner item index.
     */
    public interface IonTypeSelected {
        void onDataSelected(int position);
    }

    public static IonTypeSelected getListener() {
        return listener;
    }

    public static void setListener(IonTypeSelected listener) {
        MainActivity.listener = listener;
    }


    private void InitializeSharedPreferences() {
        sharedPref = getSharedPreferences(FILENAME, MODE_PRIVATE);
        prefEditor = sharedPref.edit();
    }


    /**
     * Keeps every fragment in a list, so getItem returns the stored instance instead of creating a
     * new one; the titles sit in a parallel list with the same indexes.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        List<String> getFragmentTitleList() {
            return mFragmentTitleList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Returning null means the adapter saves no state of its own for the pager to restore
         * later.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
