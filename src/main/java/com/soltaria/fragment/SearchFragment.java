/*
 * A form for choosing sex, week and day of pregnancy and entering a birth weight. Every change is
 * stored straight into AppObject static fields, not kept in the fragment. The gender buttons set
 * checkedGroupBtn. The spinners set value_x, selected_week and selected_day. Valid weight text
 * sets value_y. Tapping the graph label checks the weight again and opens SingleGraphActivity.
 * ChartFragment reads selected_week, selected_day and value_y when it draws its marker.
 */
package com.soltaria.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltaria.AppObject;
import com.soltaria.Constants;
import com.soltaria.R;
import com.soltaria.activity.SingleGraphActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fragment is its own text watcher, click listener and spinner listener, so one onItemSelected
 * serves both spinners.
 */
public class SearchFragment extends Fragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {
    View view;
    EditText birthWeightBox;
    TextView GraphLabel;
    TextView headerText;
    Spinner spinnerWeeks, spinnerDays;
    @BindView(R.id.btn_boy)
    Button btnBoy;
    @BindView(R.id.btn_girl)
    Button btnGirl;

    /**
     * Backing lists for the spinner adapters; FillSpinner clears them first, so recreating the
     * view does not duplicate entries.
     */
    ArrayList<String> weeks = new ArrayList<>();
    ArrayList<String> days = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        SetUpViews();
        return view;
    }

    //initialize all views
    private void SetUpViews() {
        GraphLabel = view.findViewById(R.id.graph_label);
        headerText = view.findViewById(R.id.header_text);
        GraphLabel.setOnClickListener(this);
        birthWeightBox = view.findViewById(R.id.birth_weight_box);
        birthWeightBox.addTextChangedListener(this);
        spinnerWeeks = view.findViewById(R.id.pregnancy_week_box);
        spinnerWeeks.setOnItemSelectedListener(this);
        spinnerDays = view.findViewById(R.id.pregnancy_day_box);
        spinnerDays.setOnItemSelectedListener(this);

        Spanned headerTxt;
        // The flags overload of Html.fromHtml exists from API 24 (N); older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            headerTxt = Html.fromHtml(getString(R.string.text_boy_girl), 0);
        } else {
            headerTxt = Html.fromHtml(getString(R.string.text_boy_girl));
        }
        headerText.setText(headerTxt);

        initGenderSelectionBtns();
        FillSpinner();
    }


    /**
     * Function to manage gender selection
     */
    private void initGenderSelectionBtns() {

        // Girl stores 0 and boy stores 1. These values index the heading array, and other screens
        // add 1 to them to get the database group.
        btnGirl.setOnClickListener(view -> {
            btnGirl.setSelected(true);
            btnGirl.setTextColor(Color.WHITE);
            btnBoy.setSelected(false);
            btnBoy.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_normal, null));
            AppObject.checkedGroupBtn = 0;
        });

        btnBoy.setOnClickListener(view -> {
            btnBoy.setSelected(true);
            btnBoy.setTextColor(Color.WHITE);
            btnGirl.setSelected(false);
            btnGirl.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_normal, null));
            AppObject.checkedGroupBtn = 1;
        });

        // This field is set to 1 and the girl button is clicked every time the views are set up,
        // so girl is the default.
        AppObject.checkedGroupBtnForMultiParous = 1;
        btnGirl.performClick();
    }


    //function to format float data as a string with one decimal place
    public static String LimitToOneDecimalPlace(float num) {
        // The pattern "#.#" gives at most one decimal and drops a trailing zero. In comma-decimal
        // locales a comma becomes a dot, and ".0" is added back. For example 3.0 gives "3" then
        // "3.0", and 2.46 gives "2.5".
        DecimalFormat df = new DecimalFormat("#.#");
        String result = df.format(num);

        if (result.contains(",")) {
            result = result.replaceAll(",", ".");
        }
        if (!result.contains("."))
            result = result + ".0";
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, final int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Empty text is ignored, so value_y keeps its previous value.
        if (s.length() > 0) {
            // Above the weight limit only the error is shown; value_y is not updated.
            if (Float.parseFloat(s.toString()) > Constants.weightLimit) {
                birthWeightBox.setError(getString(R.string.error_text));
            } else {
                try {
                    AppObject.value_y = Double.parseDouble(birthWeightBox.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                birthWeightBox.setError(null);
            }
        }
    }

    /**
     * Registered only on the graph label. It repeats the non-empty and weight-limit check, because
     * afterTextChanged can leave an over-limit value in the box.
     */
    @Override
    public void onClick(View v) {
        //check if data inserted
        if (birthWeightBox.getText().toString().length() > 0 && Float.parseFloat(birthWeightBox.getText().toString()) <= Constants.weightLimit)
            ShowGraph(AppObject.checkedGroupBtn);
        else
            Toast.makeText(getActivity(), getString(R.string.invalid_weight_msg), Toast.LENGTH_LONG).show();

    }

    /**
     * Function to start SingleGraphActivity
     */
    public void ShowGraph(int group) {
        // Nothing is passed in the Intent; the target screen depends on the AppObject values
        // already set by this form.
        startActivity(new Intent(getActivity(), SingleGraphActivity.class));
    }

    /**
     * Function to initialize both Spinners
     */
    public void FillSpinner() {
        // i runs from 22 to 41 and adds i + 1, giving 20 entries, "23" to "42".
        weeks.clear();
        for (int i = 22; i < 42; i++)
            weeks.add("" + (i + 1));

        ArrayAdapter<String> adapterWeeks = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, weeks);
        spinnerWeeks.setAdapter(adapterWeeks);

        days.clear();
        // i runs from -1 to 5 and adds i + 1, giving 7 entries, "0" to "6".
        for (int i = -1; i < 6; i++)
            days.add("" + (i + 1));

        ArrayAdapter<String> adapterDays = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, days);
        spinnerDays.setAdapter(adapterDays);
    }

    /**
     * Function that is called when user selects any option of both spinners
     * Save the values in the AppObject, converting them to numbers and then used with calculations
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Any change to either spinner recomputes all three values from both current selections.
        // value_x puts the day digit after the decimal point, so week 30, day 3 gives 30.3.
        // ChartFragment instead computes 30 + 3/7 from selected_week and selected_day.
        AppObject.value_x = Double.parseDouble(spinnerWeeks.getSelectedItem().toString() + "." + spinnerDays.getSelectedItem().toString());
        AppObject.selected_day = Integer.parseInt(spinnerDays.getSelectedItem().toString());
        AppObject.selected_week = Integer.parseInt(spinnerWeeks.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
