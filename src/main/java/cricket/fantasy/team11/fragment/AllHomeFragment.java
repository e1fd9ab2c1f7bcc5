/*
 * Shows every match from the home data held in MainActivity.responseModelMain. initView binds the
 * progress bar, empty-state text and list, then after 300 ms calls setHomeData with whatever the
 * activity holds at that moment. setHomeData splits the matches by start time into upcoming and
 * finished. It puts upcoming matches first in server order and finished ones after them in
 * reversed server order, and hands the result to a CricketHomeListAdapter.
 */
package cricket.fantasy.team11.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.adapter.CricketHomeListAdapter;
import cricket.fantasy.team11.model.CategoryModel;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class AllHomeFragment extends Fragment {
    public RecyclerView rcList;
    public TextView txtNoData;
    public ProgressBar probr;
    CricketHomeListAdapter cricketHomeListAdapter;

    public AllHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_cricket_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        probr = view.findViewById(R.id.probr);
        txtNoData = view.findViewById(R.id.txtNoData);
        rcList = view.findViewById(R.id.rcList);

        probr.setVisibility(View.VISIBLE);
        // new Handler() binds to the looper of the thread running onCreateView, so the delayed
        // read runs on that same thread. If responseModelMain is still null then, the spinner
        // stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHomeData(MainActivity.responseModelMain);
            }
        },300);

    }

    public void setHomeData(ResponseModel responseModel) {
        Log.v("AAAAA", "set Cricket dara");
        // A null model changes no view, so the public setHomeData can be called again later once
        // data exists.
        if (responseModel != null) {
            probr.setVisibility(View.GONE);
            if (responseModel.getAllList() != null && responseModel.getAllList().size() > 0) {
                rcList.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<CategoryModel> allList = new ArrayList<>();
                ArrayList<CategoryModel> upComingList = new ArrayList<>();
                ArrayList<CategoryModel> finishList = new ArrayList<>();
                for (int i = 0; i < responseModel.getAllList().size(); i++) {
                    // A match whose start is strictly after now is upcoming; a start at or before
                    // now counts as finished. Example: server order A(past), B(future), C(past),
                    // D(future) gives B, D, C, A.
                    if (Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getAllList().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upComingList.add(responseModel.getAllList().get(i));
                    } else {
                        finishList.add(responseModel.getAllList().get(i));
                    }
                }
                Collections.reverse(finishList);
                allList.addAll(upComingList);
                allList.addAll(finishList);
                // Every call builds a new layout manager and adapter, replacing whatever the list
                // showed before.
                cricketHomeListAdapter = new CricketHomeListAdapter(getActivity(), allList);
                rcList.setAdapter(cricketHomeListAdapter);
            } else {
                // A null or empty list hides the RecyclerView and shows the fixed no-matches text
                // instead.
                rcList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                txtNoData.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
