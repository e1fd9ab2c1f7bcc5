/*
 * Shows the cricket matches from the home data held in MainActivity.responseModelMain. After
 * inflating the shared home layout, initView shows the spinner and, 300 ms later, passes the
 * activity's current model to setHomeData. setHomeData divides the cricket list by start time. It
 * places upcoming matches first in server order and finished matches after them in reversed server
 * order, then binds the combined list to a CricketHomeListAdapter.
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

public class CricketHomeFragment extends Fragment {
    public RecyclerView rcList;
    public TextView txtNoData;
    public ProgressBar probr;
    CricketHomeListAdapter cricketHomeListAdapter;

    public CricketHomeFragment() {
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
        // The Handler uses the looper of the thread that runs onCreateView, so the delayed read
        // happens on that thread. Whatever responseModelMain holds after 300 ms is used, and a
        // null value keeps the spinner showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setHomeData(MainActivity.responseModelMain);
            }
        },300);

    }

    public void setHomeData(ResponseModel responseModel) {
        Log.v("AAAAA", "set Cricket dara");
        // Nothing changes for a null model; the method is public, so a later call with real data
        // can still fill the list.
        if (responseModel != null) {
            probr.setVisibility(View.GONE);
            if (responseModel.getCricketList() != null && responseModel.getCricketList().size() > 0) {
                rcList.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                ArrayList<CategoryModel> cricketList = new ArrayList<>();
                ArrayList<CategoryModel> upComingList = new ArrayList<>();
                ArrayList<CategoryModel> finishList = new ArrayList<>();
                for (int i = 0; i < responseModel.getCricketList().size(); i++) {
                    // Strictly later than now means upcoming, while a start equal to or before now
                    // lands in finished. Example: server order A(past), B(future), C(past),
                    // D(future) ends as B, D, C, A.
                    if (Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getCricketList().get(i).getStartDate()) > System.currentTimeMillis()) {
                        upComingList.add(responseModel.getCricketList().get(i));
                    } else {
                        finishList.add(responseModel.getCricketList().get(i));
                    }
                }
                Collections.reverse(finishList);
                cricketList.addAll(upComingList);
                cricketList.addAll(finishList);
                // Every call builds a new layout manager and adapter, discarding the previous
                // ones.
                cricketHomeListAdapter = new CricketHomeListAdapter(getActivity(), cricketList);
                rcList.setAdapter(cricketHomeListAdapter);
            } else {
                // An absent or empty cricket list hides the RecyclerView and shows the no-matches
                // message.
                rcList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                txtNoData.setText("Oops! No Matches Live As Of Now!");
            }
        }
    }
}
