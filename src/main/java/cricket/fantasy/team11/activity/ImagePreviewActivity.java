/*
 * Shows a swipeable gallery: reads a list of image strings from the launching intent's "image"
 * extra, gives them to a ViewPager adapter, and closes when the navigation image is tapped.
 */
package cricket.fantasy.team11.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.adapter.ImagePreviewAdapter;

import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity {


    private ViewPager viewPager;
    ImagePreviewAdapter imagePreviewAdapter;
    ArrayList<String> imagearr;
    private ImageView imgNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initView();
    }

    private void initView() {
        // A missing extra yields null, which the check below handles.
        imagearr=(ArrayList<String>)getIntent().getSerializableExtra("image");
        viewPager = findViewById(R.id.viewPager);
        imgNavigation=findViewById(R.id.imgNavigation);
        imgNavigation.setOnClickListener(v-> finish());

        // If the list is null or empty, no adapter is set and the pager stays blank, but the close
        // tap still works.
        if(imagearr!=null && imagearr.size()>0) {

            imagePreviewAdapter = new ImagePreviewAdapter(this, imagearr);
            viewPager.setAdapter(imagePreviewAdapter);

        }
    }
}
