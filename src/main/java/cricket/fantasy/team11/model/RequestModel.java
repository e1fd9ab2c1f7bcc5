package cricket.fantasy.team11.model;

/**
 * Body posted to the match-details and news-list calls.
 */
public class RequestModel {
    private String matchId;
    private String PAGE_NO;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }
}
