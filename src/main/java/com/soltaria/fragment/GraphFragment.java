package com.soltaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltaria.AppObject;
import com.soltaria.R;

/**
 * The graph tab: the percentile chart of the group chosen on the search tab, without a weight dot.
 */
public class GraphFragment extends Fragment {

    // The group whose chart is shown, or -1 before the first one.
    private int shownGroup = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shownGroup = -1;
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showChart();
    }

    /**
     * The view pager keeps this page resumed beside the search tab, so the group is checked again
     * each time the tab is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
            showChart();
    }

    private void showChart() {
        if (shownGroup == AppObject.checkedGroupBtn)
            return;
        shownGroup = AppObject.checkedGroupBtn;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.graph_container, ChartFragment.newInstance(shownGroup, "GraphFragment"))
                .commit();
    }
}
