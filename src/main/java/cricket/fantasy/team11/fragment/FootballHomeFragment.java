/*
 * Shows the football matches from the home data held in MainActivity.responseModelMain, reusing
 * the cricket home layout and adapter. initView binds the spinner, empty-state text and list, and
 * 300 ms later feeds the activity's current model to setHomeData. setHomeData puts matches that
 * have not started yet first, in server order. The rest follow in reversed server order, and the
 * combined list is shown through a CricketHomeListAdapter.
 */
package cricket.fantasy.team11.fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class FootballHomeFragment extends Fragment {
    public RecyclerView rcList;
    public TextView txtNoData;
    public ProgressBar probr;
    CricketHomeListAdapter cricketHomeListAdapter;
    public FootballHomeFragment() {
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
        // This Handler is tied to the looper of the thread creating the view, so the delayed call
        // runs there. If responseModelMain is still null after 300 ms, the spinner remains
        // visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHomeData(MainActivity.responseModelMain);
            }
        },300);
    }

    public void setHomeData(ResponseModel responseModel) {
        // With a null model no view is touched, so calling the public method again with data later
        // still works.
        if (responseModel != null) {
            probr.setVisibility(View.GONE);
            if (responseModel.getFootballList() != null && responseModel.getFootballList().size() > 0) {
                rcList.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<CategoryModel> footballList = new ArrayList<>();
                ArrayList<CategoryModel> upComingList = new ArrayList<>();
                ArrayList<CategoryModel> finishList = new ArrayList<>();
                for (int i = 0; i < responseModel.getFootballList().size(); i++) {
                    // The comparison is strict: a start equal to or earlier than now counts as
                    // finished. Example: server order A(past), B(future), C(past), D(future)
                    // becomes B, D, C, A.
                    if (Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getFootballList().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upComingList.add(responseModel.getFootballList().get(i));
                    } else {
                        finishList.add(responseModel.getFootballList().get(i));
                    }
                }
                Collections.reverse(finishList);
                footballList.addAll(upComingList);
                footballList.addAll(finishList);
                // Each call creates a fresh layout manager and adapter, replacing the earlier
                // ones.
                cricketHomeListAdapter = new CricketHomeListAdapter(getActivity(), footballList);
                rcList.setAdapter(cricketHomeListAdapter);
            } else {
                // A null or empty football list hides the RecyclerView and shows the no-matches
                // text.
                rcList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                txtNoData.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
