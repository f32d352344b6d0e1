/*
 * Holds one article's fields as plain strings, with a getter and setter for each.
 * DisplayFeedsFragment.readRss fills them from the feed's XML, and any element the item lacks
 * leaves its field null.
 */
package net.cyvinia.feedme.beans;

/**
 * One article of a feed, as read from an RSS item; bigtitle is the title of the item's channel.
 */
public class FeedMessage {
    private String title;
    private String link;
    private String description;
    /**
     * Holds the item's pubDate text exactly as the feed gives it, unparsed.
     */
    private String thedate;
    /**
     * Set from the url attribute of the item's first enclosure or media element, and null when
     * there is none.
     */
    private String imageUrl;
    private String bigtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThedate() {
        return thedate;
    }

    public void setThedate(String thedate) {
        this.thedate = thedate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBigtitle() {
        return bigtitle;
    }

    public void setBigtitle(String bigtitle) {
        this.bigtitle = bigtitle;
    }
}
