/*
 * Shows the rows for one group in a list, with a weeks/days toggle saved under the
 * "user_preference" key. Two paths reload the list. The listener registered with MainActivity
 * reloads for a given position. initData reloads for AppObject.checkedGroupBtn. Both read the
 * current preference to choose weekly or daily rows. On every resume, the stored choice is
 * re-applied by simulating a click, which also loads the list.
 */
package com.soltaria.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltaria.AppObject;
import com.soltaria.R;
import com.soltaria.activity.MainActivity;
import com.soltaria.adapters.DataAdapter;
import com.soltaria.database.GraphData;

import java.util.ArrayList;

public class DataFragment extends Fragment {

    /**
     * Replaced on each reload; each reload builds a new adapter for the list.
     */
    ArrayList<GraphData> DataList;
    private ListView list;
    private TextView header;
    @BindView(R.id.btn_weeks)
    Button btnWeeks;
    @BindView(R.id.btn_days)
    Button btnDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        ButterKnife.bind(this, view);
        // These two views are looked up directly and are not bound, but they come from the same
        // inflated layout.
        list = view.findViewById(R.id.datalist);
        header = view.findViewById(R.id.heading_label_data);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is registered again on every resume. The position it receives is
        // zero-based, so group position + 1 is queried and position indexes the heading array.
        MainActivity.setListener(position -> {
            DataList = AppObject.dataHelper.GetGraphData((position + 1), (AppObject.sharedPreference.getString("user_preference", "week")).equalsIgnoreCase("week"));
            header.setText(getActivity().getResources().getStringArray(R.array.header_for_data_fragment)[position]);
            DataAdapter adapter = new DataAdapter(getActivity(), DataList);
            list.setAdapter(adapter);
        });


        initSelectionBtns();
    }

    /**
     * Function to manage week / day selection
     */
    private void initSelectionBtns() {
        // commit() writes the preference synchronously, so initData reads the new value
        // immediately afterwards.
        btnWeeks.setOnClickListener(view -> {
            btnWeeks.setSelected(true);
            btnWeeks.setTextColor(Color.WHITE);
            btnDays.setSelected(false);
            btnDays.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_normal, null));
            AppObject.editor.putString("user_preference", "week").commit();

            initData();
        });

        btnDays.setOnClickListener(view -> {
            btnDays.setSelected(true);
            btnDays.setTextColor(Color.WHITE);
            btnWeeks.setSelected(false);
            btnWeeks.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_normal, null));
            AppObject.editor.putString("user_preference", "day").commit();

            initData();
        });

        // If nothing has been saved yet, "week" is used. performClick runs the click listener,
        // which updates both buttons and loads the list.
        if ((AppObject.sharedPreference.getString("user_preference", "week")).equalsIgnoreCase("week"))
            btnWeeks.performClick();
        else
            btnDays.performClick();
    }


    public void initData() {
        // Skipped when the fragment is not attached, because the body needs getActivity() for
        // resources and the adapter.
        if (isAdded()) {
            DataList = AppObject.dataHelper.GetGraphData((AppObject.checkedGroupBtn + 1), (AppObject.sharedPreference.getString("user_preference", "week")).equalsIgnoreCase("week"));
            header.setText(getActivity().getResources().getStringArray(R.array.header_for_data_fragment)[AppObject.checkedGroupBtn]);
            DataAdapter adapter = new DataAdapter(getActivity(), DataList);
            list.setAdapter(adapter);
        }
    }
}
