/*
 * Sends one home-data request as soon as the object is constructed and routes the reply. The
 * constructor builds a JSON body from the device id, FCM registration id and app version, then
 * posts it as a string through the Retrofit ApiInterface with enqueue. The callback passes a
 * non-null body to onPostExecute. A successful reply is handed to Utility.setAsync and then either
 * opens MainActivity or is pushed into the current MainActivity, depending on the from tag.
 * Failures other than cancellation show a service-error notice.
 */
package cricket.fantasy.team11.async;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.ApiInterface;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetHomeDataAsync {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Caller tag that picks the success path: "Spls" starts MainActivity, and any other value
     * updates the current activity in place.
     */
    private String from = "";

    public GetHomeDataAsync(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
        try {
            jObject = new JSONObject();
            // Settings.Secure.ANDROID_ID supplies the device id; all three values travel as one
            // JSON string in a single request argument.
            jObject.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("FCMID", Utility.getFCMRegId(activity));
            jObject.put("App_V", Utility.getAppVersion(activity));
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Log.v("AAAAA", "" + jObject.toString());
            Call<ResponseModel> call = apiService.getHomeData(jObject.toString());
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // body() is null for non-2xx replies, which fail as a lost connection does.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    onPostExecute(response.body());
                }
                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A cancelled call stays silent. Any other failure, including a null body
                    // forwarded from onResponse, shows the service-error notice.
                    if(!call.isCanceled()){
                        Utility.NotifyFinish(activity, Global_App.APPNAME, Global_App.msg_Service_Error);
                    }
                }
            });

        } catch (Exception ex) {
            // An exception while building the body is only printed, so if it happens before
            // enqueue no reply and no error notice follow.
            ex.printStackTrace();
        }
    }

    private void onPostExecute(ResponseModel responseModel) {
        try {
            if (responseModel.getStatus().equals(Global_App.STATUS_SUCCESS)) {
                Utility.setAsync(activity, "HomeData", new Gson().toJson(responseModel));
                // For any tag other than "Spls" the activity must be a MainActivity; otherwise the
                // cast throws and the catch below only prints it.
                if (from.equals("Spls")) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // only the newly started MainActivity remains.
                    activity.finishAffinity();
                } else {
                    ((MainActivity) activity).setHomeData(activity, responseModel, from);
                }
            } else if (responseModel.getStatus().equals(Global_App.STATUS_ERROR)) {
                // A status that is neither success nor error leaves the screen unchanged.
                Utility.Notify(activity, Global_App.APPNAME, responseModel.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
