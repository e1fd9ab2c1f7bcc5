/*
 * Declares three POST endpoints relative to ApiClient's base URL, each returning a ResponseModel.
 * Home data is sent as a form field named data. Match details and news pages send RequestModel as
 * a JSON body through the Gson converter.
 */
package cricket.fantasy.team11.util;

import cricket.fantasy.team11.model.RequestModel;
import cricket.fantasy.team11.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("getHomeData")
    Call<ResponseModel> getHomeData(@Field("data") String data);

    @POST("getMatchDetails")
    Call<ResponseModel> getMatchDetails(@Body RequestModel requestModel);

    @POST("getNewsList")
    Call<ResponseModel> getNewsList(@Body RequestModel requestModel);
}
