/*
 * Loads paged reading content from app assets into static lists: each entry of the category_list
 * string array names a page title and an asset file, which is split by text markers into parts and
 * each part into chapters. init or alterInit must run first, since they set the context and
 * AssetManager that readFileContent uses. getPageList records the chosen page in partsValue and
 * getChapterList(int) reads chapters from that page, so the two must be called in that order.
 * getHTMLData wraps a chapter body into a complete page for display.
 */
package com.pelsalia.manpages.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.pelsalia.manpages.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class DataAdapter {

    static Context context;
    public static String[] pages;
    public static int partsValue;
    /**
     * Holds one PageInfo per category_list entry, in array order, so a page index matches its
     * entry position.
     */
    public static ArrayList<PageInfo> pageList = new ArrayList<>();
    static AssetManager assetManager;
    public static boolean disclaimerCheck = false;

    /**
     * Appends to pageList without clearing it, so a second call adds every page again and
     * getPageCount doubles.
     */
    public static void init(Context tcontext) {
        context = tcontext;
        assetManager = context.getAssets();
        pages = context.getResources().getStringArray(R.array.category_list);
        for (int i = 0; i < pages.length; i++) {
            pageList.add(getData(pages[i]));
        }
    }

    /**
     * Loads only while no context has been stored, so after init or a first alterInit further
     * calls do nothing and pageList is built once.
     */
    public static void alterInit(Context tcontext) {
        if (context == null) {
            context = tcontext;
            assetManager = context.getAssets();
            pages = context.getResources().getStringArray(R.array.category_list);
            for (int i = 0; i < pages.length; i++) {
                pageList.add(getData(pages[i]));
            }
        }
    }


    public static String getPageTitle(int index) {

        return pageList.get(index).getPageTitle();
    }

    public static int getPageCount() {
        return pageList.size();
    }

    public static ArrayList<HashMap<String, String>> getPageList(int index) {
        // Remembers this page so later getChapterList(int) calls read its chapters.
        partsValue = index;
        return pageList.get(index).getFullList();
    }

    // Parses "title:assetFile" and splits the asset into parts and chapters
    public static PageInfo getData(String data) {
        // The text before the first colon is the title and the next piece the asset name; an entry
        // with no colon throws ArrayIndexOutOfBoundsException at pagePairs[1].
        String[] pagePairs = data.split(":");
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageTitle(pagePairs[0]);
        ArrayList<ArrayList<HashMap<String, String>>> chaptersList = new ArrayList<>();

        String coreData = readFileContent(pagePairs[1]);
        ArrayList<HashMap<String, String>> partsList = new ArrayList<>();
        // Pattern.quote makes the marker literal, so $ is not read as a regex anchor. Text before
        // the first marker lands in baseData[0] and is skipped by starting at 1; if the asset
        // could not be read, the text NO has no marker and the page gets no parts.
        Pattern pattern = Pattern.compile(Pattern.quote("-#$#-"));
        String[] baseData = pattern.split(coreData);
        for (int i = 1; i < baseData.length; i++) {
            pattern = Pattern.compile(Pattern.quote("-)@(-"));
            String[] contentData = pattern.split(baseData[i]);
            HashMap<String, String> mapData = new HashMap<>();
            // The &amp; entity is replaced last so an escaped entity stays escaped once: &amp;lt;
            // becomes &lt;, not <.
            mapData.put("name", contentData[0].replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;","&"));
            mapData.put("value", contentData[1]);
            // The stored index is 1-based, while the part sits at position i-1 in both partsList
            // and chaptersList, which are filled in step.
            mapData.put("index", "" + i);
            ArrayList<HashMap<String, String>> chapterList = getChapterList(contentData[1]);
            mapData.put("chapters", "Contains " + chapterList.size() + " Chapters");
            chaptersList.add(chapterList);
            partsList.add(mapData);
        }
        pageInfo.setFullList(partsList);
        pageInfo.setChaptersList(chaptersList);
        return pageInfo;
    }

    /**
     * Position counts from 0 within the page chosen by the last getPageList call; before any such
     * call partsValue is 0, the first page.
     */
    public static ArrayList<HashMap<String, String>> getChapterList(int chapter_poistion) {
        return pageList.get(partsValue).chaptersList.get(chapter_poistion);
    }

    public static ArrayList<HashMap<String, String>> getChapterList(String coreData) {
        ArrayList<HashMap<String, String>> chapterList = new ArrayList<>();

        Pattern pattern = Pattern.compile(Pattern.quote("-#~#-"));
        String[] baseData = pattern.split(coreData);
        for (int i = 1; i < baseData.length; i++) {

            // Each chapter is its name, this marker, then its HTML body; a chapter with no body
            // marker throws ArrayIndexOutOfBoundsException at contentData[1].
            pattern = Pattern.compile(Pattern.quote("-)^(-"));
            String[] contentData = pattern.split(baseData[i]);
            HashMap<String, String> mapData = new HashMap<>();
            String content_name = contentData[0];
            Log.d("content_name :", content_name);
            // Strips a leading number from names: 3 Loops becomes Loops, while a name that is just
            // 3 is kept. An empty name throws StringIndexOutOfBoundsException at charAt.
            if (Character.isDigit(contentData[0].charAt(0))) {
                String[] namesplit = content_name.split(" ", 2);
                if (namesplit.length == 2) {
                    content_name = namesplit[1];
                }
            }
            mapData.put("name", content_name);
            mapData.put("index", "" + i);
            Spanned data;
            // The HTML is cut to 200 characters before parsing, so the snippet is the plain text
            // of at most those characters once toString drops the markup.
            if (contentData[1].length() > 200) {
                data = Html.fromHtml(contentData[1].substring(0,200));
            } else {
                data = Html.fromHtml(contentData[1]);
            }
            mapData.put("snippet", data.toString());
            mapData.put("value", contentData[1]);
            chapterList.add(mapData);
        }
        return chapterList;
    }

    public static String getHTMLData(String data) {
        // Loads the prettify stylesheet and script from app assets and runs prettyPrint on load to
        // colour code blocks; the styles cap body and image widths at 95%.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\"><script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\"></script><style>body{width:95% !important;}pre, xmp, plaintext, listing {}img { max-width: 95% !important; height: auto !important;}a{color:black;}div.ex { width:95% !important; padding:5px; border:2px solid blue; background-color:yellow; margin:0px; color:blue; }</style></head><body onload=\"prettyPrint()\" style=\"padding:5px;\">" + data + "</body></html>";
    }

    /**
     * Copies the asset in 8192-byte chunks and decodes it with the platform default charset. On
     * IOException it returns the text NO, which getData parses as a file with no parts.
     */
    public static String readFileContent(String fileName) {
        String s;
        try {
            InputStream input = assetManager.open(fileName);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) {
                content.write(buffer, 0, read);
            }
            input.close();
            s = content.toString();
        } catch (IOException e) {
            e.printStackTrace();
            s = "NO";
        }
        return s;
    }

    /**
     * Holds one page: its title, its part rows in FullList and, at the same positions, each part's
     * chapter rows. The two-argument constructor leaves chaptersList empty.
     */
    public static class PageInfo {
        String pageTitle;
        ArrayList<HashMap<String, String>> FullList = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> chaptersList = new ArrayList<>();

        public PageInfo() {
        }

        public PageInfo(String pageTitle, ArrayList<HashMap<String, String>> list) {
            this.pageTitle = pageTitle;
            this.FullList = list;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public ArrayList<HashMap<String, String>> getFullList() {
            return FullList;
        }

        public void setFullList(ArrayList<HashMap<String, String>> fullList) {
            FullList = fullList;
        }

        public ArrayList<ArrayList<HashMap<String, String>>> getChaptersList() {
            return chaptersList;
        }

        public void setChaptersList(ArrayList<ArrayList<HashMap<String, String>>> chaptersList) {
            this.chaptersList = chaptersList;
        }


    }
}
