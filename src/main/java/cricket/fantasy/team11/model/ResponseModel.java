/*
 * One shape serves all three API replies, parsed by Gson through ApiClient's converter. Fields
 * absent from a given reply stay null, so code reading a list must expect null as well as empty.
 * status and message appear in the handling of every reply and drive the branching in the async
 * classes. The remaining fields group by call, and each value has only a getter.
 */
package cricket.fantasy.team11.model;

import java.util.ArrayList;

/**
 * The API's reply for home data, match details and news pages; each call fills its own fields.
 */
public class ResponseModel {
    /**
     * Compared with Global_App.STATUS_SUCCESS ("1") and STATUS_ERROR ("0"); any other value
     * matches neither branch.
     */
    private String status;
    private String message;
    private String isCricket;
    private String isFootbal;
    private String appVersion;
    /**
     * Kept as text; Utility.UpdateApp's isForupdate parameter counts only "1" as a forced update.
     */
    private String isForupdate;
    private String appUrl;
    private String updateMessage;
    private String shareUrl;
    private String shareMessage;
    private String telUrl;
    /**
     * A single item rather than a list, the shape Utility.ShomeHomePopup takes.
     */
    private CategoryModel homeDiloage;
    private ArrayList<CategoryModel> allList;
    private ArrayList<CategoryModel> cricketList;
    private ArrayList<CategoryModel> footballList;
    private ArrayList<CategoryModel> kabaddiList;
    private String teamName1;
    private String teamName2;
    private String startDate;
    private String description;
    private ArrayList<CategoryModel> teamList;
    private ArrayList<NewsModel> newsList;
    /**
     * Paging values arrive as strings and need parsing before any arithmetic; a missing one is
     * null.
     */
    private String currentPage;
    private String totalIteam;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getIsCricket() {
        return isCricket;
    }

    public String getIsFootbal() {
        return isFootbal;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getIsForupdate() {
        return isForupdate;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getTelUrl() {
        return telUrl;
    }

    public CategoryModel getHomeDiloage() {
        return homeDiloage;
    }

    public ArrayList<CategoryModel> getAllList() {
        return allList;
    }

    public ArrayList<CategoryModel> getCricketList() {
        return cricketList;
    }

    public ArrayList<CategoryModel> getFootballList() {
        return footballList;
    }

    public ArrayList<CategoryModel> getKabaddiList() {
        return kabaddiList;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<CategoryModel> getTeamList() {
        return teamList;
    }

    public ArrayList<NewsModel> getNewsList() {
        return newsList;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalIteam() {
        return totalIteam;
    }
}
