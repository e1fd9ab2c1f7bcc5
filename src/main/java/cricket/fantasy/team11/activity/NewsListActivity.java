/*
 * Shows a paged list of news items. getData asks GetNewsListAsync for one page and shows either
 * the full-screen spinner for page 1 or a bottom loader for later pages. setHomeData either builds
 * a new list and adapter when the response reports page 1, or appends to the existing list for
 * later pages. setNoHomeData shows the server's message instead of the list. The public
 * isServiseCall flag and the static page counters are set here and are reachable from outside this
 * class.
 */
package cricket.fantasy.team11.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.adapter.NewsListAdapter;
import cricket.fantasy.team11.async.GetNewsListAsync;
import cricket.fantasy.team11.model.NewsModel;
import cricket.fantasy.team11.model.RequestModel;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.Utility;

import java.util.ArrayList;

public class NewsListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressBar probrMain,loder;
    private SwipeRefreshLayout swipetoRefresh;
    private TextView txtNoData;
    private RecyclerView rcList;

    /**
     * Both are parsed from each non-empty response, so they hold the page number and item total
     * the server last reported.
     */
    public static int totalIteam = 0, currentPage = 0;
    // Set while a page is asked for, so a next page is asked for once until its reply arrives.
    public boolean isServiseCall = false;
    NewsListAdapter newsListAdapter;
    ArrayList<NewsModel> data;

    public void setHeaderView(String title) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView action_bar_title = headerView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = headerView.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerView);
        imgNavigation.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Latest News");
        probrMain = findViewById(R.id.probrMain);
        loder = findViewById(R.id.loder);
        swipetoRefresh = findViewById(R.id.swipetoRefresh);
        txtNoData = findViewById(R.id.txtNoData);
        rcList = findViewById(R.id.rcList);
        getData(1);
        loder.setVisibility(View.GONE);
        LinearLayout banner_container = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(this, banner_container);
        // Pulling to refresh asks for page 1 again, which rebuilds the list from scratch.
        swipetoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipetoRefresh.isRefreshing()) {
                    getData(1);
                }
            }
        });
    }

    /**
     * Requests one page of news; a page above 1 is skipped while a call is pending, but page 1
     * always goes through, so a refresh is never blocked. For example, getData(2) during a pending
     * call returns at once, while getData(1) proceeds.
     */
    public void getData(int pageNo) {
        if (pageNo > 1 && isServiseCall) {
            return;
        }
        isServiseCall = true;
        loder.setVisibility(View.GONE);
        // Page 1 hides the list and the no-data text behind the main spinner; later pages keep the
        // list visible and show the bottom loader.
        if (pageNo == 1) {
            rcList.setVisibility(View.GONE);
            txtNoData.setVisibility(View.GONE);
            probrMain.setVisibility(View.VISIBLE);
        } else {
            loder.setVisibility(View.VISIBLE);
        }
        RequestModel requestModel = new RequestModel();
        // The page number is sent as a string, so page 2 becomes "2".
        requestModel.setPAGE_NO("" + pageNo);
        new GetNewsListAsync(NewsListActivity.this, requestModel);
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        // The flag is cleared before anything else, so a later page can be requested even when
        // this response is empty.
        isServiseCall = false;
        if (swipetoRefresh != null && swipetoRefresh.isRefreshing()) {
            swipetoRefresh.setRefreshing(false);
        }
        if (responseModel != null) {
            // A null or empty news list leaves every view as it was, including the main spinner
            // when page 1 was requested.
            if (responseModel.getNewsList() != null && responseModel.getNewsList().size() > 0) {
                probrMain.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                rcList.setVisibility(View.VISIBLE);
                loder.setVisibility(View.GONE);
                // Integer.parseInt throws NumberFormatException for a null or non-numeric value,
                // so the response must carry numeric page and total strings.
                currentPage = Integer.parseInt(responseModel.getCurrentPage());
                totalIteam = Integer.parseInt(responseModel.getTotalIteam());
                // The branch follows the page the server reports, not the page that was requested.
                // For example, page 1 with 10 items followed by page 2 with 10 items leaves 20
                // rows, and appending relies on the data list and adapter built for page 1.
                if (currentPage == 1) {
                    data = new ArrayList<>();
                    data.addAll(responseModel.getNewsList());
                    rcList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    newsListAdapter = new NewsListAdapter(activity, data);
                    rcList.setAdapter(newsListAdapter);
                }else{
                    data.addAll(responseModel.getNewsList());
                    newsListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears the pending flag and shows the server's message in place of the list, so
     * responseModel must be non-null.
     */
    public void setNoHomeData(Activity activity, ResponseModel responseModel) {
        isServiseCall = false;
        probrMain.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(responseModel.getMessage());
        rcList.setVisibility(View.GONE);
        loder.setVisibility(View.GONE);
    }
}
