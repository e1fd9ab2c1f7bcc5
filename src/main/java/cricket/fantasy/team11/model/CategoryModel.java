/*
 * Holds one item as Gson parses it from the API's JSON. Every field is a String with only a
 * getter, so values come solely from deserialization and stay exactly as sent. Flags such as
 * isHideTeam and isShowEverytime are kept as text, not booleans, so they must be compared as
 * strings.
 */
package cricket.fantasy.team11.model;

/**
 * One item of a list in a response: a match row, an expert team, or the home popup.
 */
public class CategoryModel {
    private String id;
    private String team1Name;
    private String team2Name;
    private String startDate;
    private String teamType;
    private String image;
    private String imageBanner;
    private String isHideTeam;
    private String hideTitle;
    private String btnName;
    private String url;
    /**
     * When set, Utility.ShomeHomePopup opens this package's store page in place of url.
     */
    private String packagename;
    private String isShowEverytime;

    public String getId() {
        return id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getImage() {
        return image;
    }

    public String getImageBanner() {
        return imageBanner;
    }

    public String getIsHideTeam() {
        return isHideTeam;
    }

    public String getHideTitle() {
        return hideTitle;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getUrl() {
        return url;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }
}
