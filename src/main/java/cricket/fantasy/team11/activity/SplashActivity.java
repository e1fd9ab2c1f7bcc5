package cricket.fantasy.team11.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cricket.fantasy.team11.async.GetHomeDataAsync;
import cricket.fantasy.team11.util.Utility;

/**
 * The launcher. A notification's "data" extra is stored for MainActivity to redirect to, then
 * the home data is fetched, and MainActivity opens once it arrives.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            Utility.setIsFromnotification(this, true);
            Utility.setNotificationData(this, data);
        }
        new GetHomeDataAsync(this, "Spls");
    }
}
