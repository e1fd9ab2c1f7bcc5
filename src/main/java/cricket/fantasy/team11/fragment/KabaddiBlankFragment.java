/*
 * Shows the kabaddi matches from the home data held in MainActivity.responseModelMain, using the
 * shared home layout and list adapter. initView shows the spinner and, after 300 ms, hands the
 * activity's current model to setHomeData. setHomeData sorts matches into upcoming ones, kept in
 * server order, and started ones, reversed. It concatenates upcoming before started and binds the
 * result to a CricketHomeListAdapter.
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

public class KabaddiBlankFragment extends Fragment {
    public RecyclerView rcList;
    public TextView txtNoData;
    public ProgressBar probr;
private CricketHomeListAdapter cricketHomeListAdapter;
    public KabaddiBlankFragment() {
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
        // new Handler() attaches to the current thread's looper, so the deferred read of
        // responseModelMain runs on the thread that built the view. A null value at that point
        // leaves the spinner up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setHomeData(MainActivity.responseModelMain);
            }
        },300);

    }

    public void setHomeData(ResponseModel responseModel) {
        // A null model leaves all views unchanged, so the public method can be called again once
        // data is available.
        if (responseModel != null) {
            probr.setVisibility(View.GONE);
            if (responseModel.getKabaddiList() != null && responseModel.getKabaddiList().size() > 0) {
                rcList.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<CategoryModel> kabaddiList = new ArrayList<>();
                ArrayList<CategoryModel> upComingList = new ArrayList<>();
                ArrayList<CategoryModel> finishList = new ArrayList<>();
                for (int i = 0; i < responseModel.getKabaddiList().size(); i++) {
                    // Only a start strictly after now counts as upcoming; equal or earlier goes to
                    // finished. Example: server order A(past), B(future), C(past), D(future) is
                    // displayed as B, D, C, A.
                    if (Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getKabaddiList().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upComingList.add(responseModel.getKabaddiList().get(i));
                    } else {
                        finishList.add(responseModel.getKabaddiList().get(i));
                    }
                }
                Collections.reverse(finishList);
                kabaddiList.addAll(upComingList);
                kabaddiList.addAll(finishList);
                // Each call installs a new layout manager and adapter over the previous ones.
                cricketHomeListAdapter = new CricketHomeListAdapter(getActivity(), kabaddiList);
                rcList.setAdapter(cricketHomeListAdapter);
            } else {
                // When the kabaddi list is null or empty, the RecyclerView is hidden and the
                // no-matches text appears.
                rcList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                txtNoData.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
