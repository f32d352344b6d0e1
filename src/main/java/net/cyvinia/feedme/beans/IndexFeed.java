/*
 * Holds three plain strings that FeedListFragment and the tests read from and write to the list
 * Paper keeps under "urls". The no-argument constructor leaves every field null.
 */
package net.cyvinia.feedme.beans;

/**
 * One stored feed: its title, address and category. Paper keeps a list of these under "urls".
 */
public class IndexFeed {
    private String title;
    private String theurl;
    private String category;

    public IndexFeed() {
    }

    public IndexFeed(String title, String theurl, String category) {
        this.title = title;
        this.theurl = theurl;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTheurl() {
        return theurl;
    }

    public void setTheurl(String theurl) {
        this.theurl = theurl;
    }

    @Override
    public String toString() {
        // Joins the three fields with " | ", and a null field prints as null.
        return title + " | " + theurl + " | " + category;
    }
}
