/*
 * A read-only news item filled by Gson from a news-list page; each field matches a JSON key and
 * has only a getter.
 */
package cricket.fantasy.team11.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news item. It travels to NewsDetailsActivity as an intent extra, so it is Serializable.
 */
public class NewsModel implements Serializable {
    private String newsType;
    private String category;
    private String title;
    private String image;
    /**
     * ArrayList and String are both Serializable, which keeps the whole object serializable when
     * it is put in an intent.
     */
    private ArrayList<String> imagearr;
    private String entryDate;
    private String shortDescription;
    private String description;
    private String url;

    public String getNewsType() {
        return newsType;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getImagearr() {
        return imagearr;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
