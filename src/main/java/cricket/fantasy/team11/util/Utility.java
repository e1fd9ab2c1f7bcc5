/*
 * Gathers static helpers used across screens. Most stored values go through one private
 * SharedPreferences file named after the app. Strings there default to "" and the notification
 * flag to false, while lists are saved as Gson JSON text. The dialog helpers build AlertDialogs or
 * a custom popup on the given Activity. The URL-opening paths share viewUrl, which swallows a
 * missing handler. Redirect turns a notification payload into the matching screen start.
 */
package cricket.fantasy.team11.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.activity.NewsListActivity;
import cricket.fantasy.team11.model.CategoryModel;
import cricket.fantasy.team11.util.font.SemiBoldButton;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Stored values (SharedPreferences), the app's dialogs, notification redirects, dates and ads.
 */
public class Utility {
    /**
     * Public and static, so any screen can read or replace them; nothing in this class assigns
     * them.
     */
    public static InterstitialAd mInterstitialAd1, mInterstitialAd2;
    public static RewardedVideoAd rewardedVideoAd;

    /**
     * Every accessor uses this one file, so each key must be unique across the whole app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Global_App.APPNAME, Context.MODE_PRIVATE);
    }

    /**
     * A key never stored reads as "".
     */
    public static String getAsync(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setAsync(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A list never stored reads as null.
     */
    public static ArrayList<String> getArrayList(Context context, String key) {
        // Reads the JSON text written by saveArrayList; the TypeToken keeps the element type, so
        // items come back as Strings.
        return new Gson().fromJson(getAsync(context, key), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void saveArrayList(Context context, ArrayList<String> list, String key) {
        setAsync(context, key, new Gson().toJson(list));
    }

    public static String getHomePopID(Context context) {
        return getAsync(context, "HomePopID");
    }

    public static void setHomePopID(Context context, String id) {
        setAsync(context, "HomePopID", id);
    }

    public static String getFCMRegId(Context context) {
        return getAsync(context, "FCMID");
    }

    public static boolean getIsFromnotification(Context context) {
        return getPreferences(context).getBoolean("IsFromnotification", false);
    }

    /**
     * apply writes in the background, so the new value can be read at once from memory but may not
     * yet be on disk.
     */
    public static void setIsFromnotification(Context context, boolean isFromnotification) {
        getPreferences(context).edit().putBoolean("IsFromnotification", isFromnotification).apply();
    }

    public static String getNotificationData(Context context) {
        return getAsync(context, "NotificationData");
    }

    public static void setNotificationData(Context context, String data) {
        setAsync(context, "NotificationData", data);
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns the manifest's versionName, or "" when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isStringNullOrEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " is treated like null.
        return value == null || value.trim().isEmpty();
    }

    public static boolean AppInstalledOrNot(Context context, String packageName) {
        try {
            // Presence is judged only by whether getPackageInfo throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, counted as offline; being connected does not prove the
        // server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * An empty format means the server's "yyyy-MM-dd HH:mm:ss". A date that does not parse gives 0.
     */
    public static long convertTimeInMillis(String format, String date) {
        // format must not be null, since isEmpty is called before the try; Locale.ENGLISH keeps
        // month and AM/PM names parsing the same under any device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : format, Locale.ENGLISH);
        try {
            // The text is read in the device's default time zone, because the format has no zone;
            // a null date raises NullPointerException, which is caught to give 0.
            return dateFormat.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Relative text such as "5 minutes ago" or "2 days ago".
     */
    public static String timeAgo(Context context, long timeInMillis) {
        // MINUTE_IN_MILLIS is the smallest unit, so a span under a minute is shown in minutes, not
        // seconds; a future time reads as "in …".
        return DateUtils.getRelativeTimeSpanString(timeInMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Disables the view for a second, so a double tap acts once.
     */
    public static void setEnableDiseble(Activity activity, View view) {
        view.setEnabled(false);
        // A Handler created without a Looper uses the current thread's Looper, so this must be
        // called from the main thread.
        new Handler().postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static void Notify(Activity activity, String title, String message) {
        // The null listener means OK simply closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * A notice that can't be dismissed; its button closes the app.
     */
    public static void NotifyFinish(Activity activity, String title, String message) {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> activity.finishAffinity()).show();
    }

    /**
     * The update button views appUrl. A forced update ("1") can't be dismissed and stays up.
     */
    public static void UpdateApp(Activity activity, String isForupdate, String appUrl, String message) {
        boolean isForce = "1".equals(isForupdate);
        // The builder gets a null listener because a builder listener always dismisses the dialog;
        // the real one, set below, keeps a forced update open so it can't be passed.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(Global_App.APPNAME).setMessage(message)
                .setCancelable(!isForce).setPositiveButton("Update", null).show();
        // getButton returns the button only after show(), which is why the listener is attached
        // here.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            viewUrl(activity, appUrl);
            if (!isForce) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The popup's button views its url or, when it names a package, that app's store page.
     */
    public static void ShomeHomePopup(Activity activity, CategoryModel categoryModel) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_home_popup);
        ImageView imgPopup = dialog.findViewById(R.id.imgPopup);
        if (!isStringNullOrEmpty(categoryModel.getImage())) {
            Picasso.get().load(categoryModel.getImage()).into(imgPopup);
        }
        SemiBoldButton btnPopup = dialog.findViewById(R.id.btnPopup);
        if (isStringNullOrEmpty(categoryModel.getBtnName())) {
            // A hidden button still exists in the layout, so setting its text and listener below
            // stays valid.
            btnPopup.setVisibility(View.GONE);
        }
        btnPopup.setText(categoryModel.getBtnName());
        btnPopup.setOnClickListener(v -> {
            dialog.dismiss();
            viewUrl(activity, isStringNullOrEmpty(categoryModel.getPackagename()) ? categoryModel.getUrl()
                    : "market://details?id=" + categoryModel.getPackagename());
        });
        dialog.findViewById(R.id.txtClose).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens what a notification names: {"type":"match","matchID":..,"team1Name":..,"team2Name":..},
     * {"type":"news"} or {"type":"url","url":..}.
     */
    public static void Redirect(Activity activity, String data) throws JSONException {
        // Throws JSONException when data isn't a JSON object, leaving that to the caller.
        // optString gives "" for a missing key, so a payload without a type matches no branch and
        // does nothing.
        JSONObject jsonObject = new JSONObject(data);
        String type = jsonObject.optString("type");
        if (type.equals("match")) {
            Intent intent = new Intent(activity, MatchDetailsActivity.class);
            // Missing keys arrive as "" rather than null, and the keys match those set by
            // CricketHomeListAdapter.
            intent.putExtra("matchID", jsonObject.optString("matchID"));
            intent.putExtra("team1Name", jsonObject.optString("team1Name"));
            intent.putExtra("team2Name", jsonObject.optString("team2Name"));
            activity.startActivity(intent);
        } else if (type.equals("news")) {
            activity.startActivity(new Intent(activity, NewsListActivity.class));
        } else if (type.equals("url")) {
            viewUrl(activity, jsonObject.optString("url"));
        }
    }

    private static void viewUrl(Activity activity, String url) {
        // Any scheme the system can resolve is opened; when no app handles it, the exception is
        // printed and nothing else happens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void LoadBannerAd(Activity activity, LinearLayout bannerContainer) {
        // The placement id is read from the R.string.fbbanner resource, and the banner height is
        // fixed at 50 dp.
        AdView adView = new AdView(activity, activity.getString(R.string.fbbanner), AdSize.BANNER_HEIGHT_50);
        // Clearing first means repeated calls leave exactly one ad in the container instead of
        // stacking them.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.loadAd();
    }
}
