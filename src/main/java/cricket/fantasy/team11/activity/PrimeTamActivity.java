/*
 * Builds a screen with a custom action-bar header and one remote image. onCreate installs the
 * toolbar as the action bar and switches it to custom display. It then fills the header through
 * setHeaderView and has Picasso load the image URL into the ImageView. The header's back icon
 * closes the screen.
 */
package cricket.fantasy.team11.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import cricket.fantasy.team11.R;

/**
 * Shows an expert team's image ("Image" extra) under a header with its team type ("TeamType").
 */
public class PrimeTamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Custom display must be on and the default title off, or the action bar shows the
        // activity label instead of the inflated header.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView(getIntent().getStringExtra("TeamType"));
        ImageView imgTeam = findViewById(R.id.imgTeam);
        Picasso.get().load(getIntent().getStringExtra("Image")).into(imgTeam);
    }

    public void setHeaderView(String title) {
        // Inflated with a null parent because setCustomView attaches it afterwards; the support
        // action bar must already be set, so this runs only after setSupportActionBar.
        View headerView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView action_bar_title = headerView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = headerView.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerView);
        imgNavigation.setOnClickListener(view -> finish());
    }
}
