package com.pelsalia.manpages.bean;

import com.pelsalia.manpages.utils.Converter;

import java.io.Serializable;

/**
 * One page of the content: pageType 1 is a domain, 2 a group, 3 an article and 4 a man page from
 * the database. A page's parentID is the currentID of the page it belongs to.
 */
public class DisplayPage extends Converter implements Serializable {
    Long id;
    Long currentID;
    Long parentID;
    String title;
    String pageContent;
    String requestURL;
    int pageType;

    public DisplayPage() {
    }

    public DisplayPage(int pageType, String title, String pageContent, String requestURL) {
        this.pageType = pageType;
        this.title = title;
        this.pageContent = pageContent;
        this.requestURL = requestURL;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCurrentID() {
        return currentID;
    }

    public void setCurrentID(Long currentID) {
        this.currentID = currentID;
    }

    public Long getParentID() {
        return parentID;
    }

    public void setParentID(Long parentID) {
        this.parentID = parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getPageContent() {
        return pageContent;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * The text of the page's row in a list.
     */
    @Override
    public String toString() {
        return title;
    }
}
