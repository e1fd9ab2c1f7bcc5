/*
 * Displays a team list from a ResponseModel in a vertical RecyclerView. onCreateView inflates the
 * layout, and initView binds the list, the empty-state text and the swipe-refresh layout. setData
 * then either fills the list through a TeamPreviewAdapter or shows a placeholder message. The
 * swipe-refresh layout is public and gets no listener here, so its refresh behaviour is left to
 * the caller.
 */
package cricket.fantasy.team11.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.adapter.TeamPreviewAdapter;
import cricket.fantasy.team11.model.ResponseModel;

public class TeamPreviewFragment extends Fragment {
    private RecyclerView rcTeamList;
    private TextView txtNoData;
    TeamPreviewAdapter teamPreviewAdapter;
    public SwipeRefreshLayout swipetoRefresh;

    public TeamPreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_team_preview, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rcTeamList = view.findViewById(R.id.rcTeamList);
        txtNoData = view.findViewById(R.id.txtNoData);
        swipetoRefresh = view.findViewById(R.id.swipetoRefresh);
    }

    /**
     * Call only after onCreateView, since the views are bound in initView. responseModel must not
     * be null.
     */
    public void setData(ResponseModel responseModel) {
        // Teams appear in the order getTeamList returns them; each call builds a new layout
        // manager and adapter.
        if (responseModel.getTeamList() != null && responseModel.getTeamList().size() > 0) {
            rcTeamList.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            rcTeamList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            teamPreviewAdapter = new TeamPreviewAdapter(getActivity(), responseModel.getTeamList());
            rcTeamList.setAdapter(teamPreviewAdapter);
        } else {
            // A null or empty team list hides the RecyclerView and shows the placeholder text
            // instead.
            rcTeamList.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("To Be Updated!");

        }
    }
}
