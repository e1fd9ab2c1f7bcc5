/*
 * Binds a list of CategoryModel items to RecyclerView rows, one row per item. Each row shows
 * "team1 vs team2" and the start date. A tap starts MatchDetailsActivity with the match id and
 * both team names as extras. The activity is kept so rows can launch screens. The list is read
 * directly, so changes to it appear only after the adapter is notified.
 */
package cricket.fantasy.team11.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.model.CategoryModel;

import java.util.List;

/**
 * Match rows of the home tabs: the two teams and the start date. A tap opens the match details.
 */
public class CricketHomeListAdapter extends RecyclerView.Adapter<CricketHomeListAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Held by reference, not copied; its size is the row count.
     */
    private List<CategoryModel> data;

    public CricketHomeListAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click lambda captures this row's item; the listener is set again on every
        // bind, so a recycled row never opens an older match.
        final CategoryModel current = data.get(position);
        holder.txtTeams.setText(current.getTeam1Name() + " vs " + current.getTeam2Name());
        holder.txtStartDate.setText(current.getStartDate());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MatchDetailsActivity.class);
            // These three extra keys match the ones Utility.Redirect sends for a "match"
            // notification, so both routes open the details screen the same way.
            intent.putExtra("matchID", current.getId());
            intent.putExtra("team1Name", current.getTeam1Name());
            intent.putExtra("team2Name", current.getTeam2Name());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTeams;
        private TextView txtStartDate;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTeams = itemView.findViewById(R.id.txtTeams);
            txtStartDate = itemView.findViewById(R.id.txtStartDate);
        }
    }
}
