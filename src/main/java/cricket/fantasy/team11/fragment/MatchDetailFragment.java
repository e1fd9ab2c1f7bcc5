package cricket.fantasy.team11.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.model.ResponseModel;

/**
 * Shows the match's start date and its details (HTML) from a response passed to setData.
 */
public class MatchDetailFragment extends Fragment {
    private TextView txtStartDate;
    private TextView txtDetails;

    public MatchDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_match_detail, container, false);
        txtStartDate = view.findViewById(R.id.txtStartDate);
        txtDetails = view.findViewById(R.id.txtDetails);
        return view;
    }

    /**
     * Call only after onCreateView, since the views are bound there.
     */
    public void setData(ResponseModel responseModel) {
        txtStartDate.setText(responseModel.getStartDate());
        txtDetails.setText(responseModel.getDescription() == null ? "" : Html.fromHtml(responseModel.getDescription()));
    }
}
