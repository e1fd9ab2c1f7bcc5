/*
 * Requests match details as soon as it is constructed. The constructor builds the ApiInterface
 * from ApiClient, posts the RequestModel and enqueues the call. Callbacks arrive on the main
 * thread through ApiClient's executor, so they can touch the activity's views. An empty body is
 * routed to onFailure like a network error, and that shows a dialog which closes the app. A body
 * goes to onPostExecute, which branches on its status.
 */
package cricket.fantasy.team11.async;

import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.model.RequestModel;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.ApiInterface;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Posts the match id to the match-details endpoint and hands a success to the activity.
 */
public class GetMatchDetailsAsync {

    private MatchDetailsActivity activity;

    public GetMatchDetailsAsync(MatchDetailsActivity activity, RequestModel requestModel) {
        this.activity = activity;
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseModel> call = apiService.getMatchDetails(requestModel);
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // A response with no parsed body, such as a non-2xx reply, is wrapped in an
                // HttpException and handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                onPostExecute(response.body());
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // A call cancelled on purpose shows no dialog and leaves the app open.
                if (!call.isCanceled()) {
                    Utility.NotifyFinish(activity, Global_App.APPNAME, Global_App.msg_Service_Error);
                }
            }
        });
    }

    /**
     * Status "1" hands the response to the activity, and "0" shows the server's message in a
     * dismissible dialog. Any other value does nothing. A null status throws a
     * NullPointerException, which is caught and printed.
     */
    private void onPostExecute(ResponseModel responseModel) {
        try {
            if (responseModel.getStatus().equals(Global_App.STATUS_SUCCESS)) {
                activity.setHomeData(activity, responseModel);
            } else if (responseModel.getStatus().equals(Global_App.STATUS_ERROR)) {
                Utility.Notify(activity, Global_App.APPNAME, responseModel.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
