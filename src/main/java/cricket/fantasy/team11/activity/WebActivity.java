/*
 * Loads a page named by an intent extra into a WebView beneath a custom action-bar header.
 * onCreate makes the toolbar the action bar and fills the header through setHeaderView, then
 * points the WebView at the URL. The header's back icon finishes the screen.
 */
package cricket.fantasy.team11.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cricket.fantasy.team11.R;

/**
 * Shows the "url" extra in a WebView under a header with the "title" extra.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // With a plain WebViewClient set, links clicked in the page load inside this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Must run after setSupportActionBar, since getSupportActionBar installs the header; a null
     * title leaves the text empty.
     */
    public void setHeaderView(String title) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView action_bar_title = headerView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = headerView.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerView);
        imgNavigation.setOnClickListener(view -> finish());
    }
}
