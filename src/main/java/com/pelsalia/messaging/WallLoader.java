/*
 * Renders a list of Wall objects into one standalone HTML page of w3-styled cards. loadHtml walks
 * the walls, and loadWall turns each one into a card by choosing a body layout from its icon code.
 * getBodyHtml wraps the cards in a container plus a hidden modal, and getHtml adds the page head
 * and a script that opens image cards in that modal. Colour, title, footer date and URL values
 * pass through escapeHtml before being placed in the markup.
 */
package com.pelsalia.messaging;

import com.pelsalia.manpages.utils.ProcessCode;

import java.util.ArrayList;

public class WallLoader {

    public static String loadHtml(ArrayList<Wall> walls){
        // A null or empty list still yields a page holding a single card, built with icon code 1,
        // colour RED and a fixed welcome title and greeting.
        if(walls==null||walls.size()==0){
            Wall w=new Wall();
            w.setData(new WallData(1,"RED",0,"http://cdn.example/wp-content/uploads/2015/01/icon_partner.jpg"));
            w.getData().setNotification(new Notification("Welcome " + "SupplyDesk.example" ,"We are happy to welcome you in the " + "SupplyDesk.example" + ". This App has evolved over several years and offers products and information about supply chain." ));

            String full =getHtml( getBodyHtml(loadWall(w)) );
            return full;
        }

        // Cards are rendered from the last wall to the first
        String full="";
        // With walls A, B, C the loop appends C, then B, then A, so the page lists them in that
        // order.
        for(int i=walls.size()-1;i>=0;i--){
            full+=loadWall(walls.get(i));
        }

        String full_body= getBodyHtml(full);

        full=getHtml(full_body);
        return full;
    }

    /**
     * Builds one card from a header (colour and notification title), a body chosen by the icon
     * code and a footer with the update date. It throws NullPointerException if the wall's data or
     * notification is null.
     */
    public static String loadWall(Wall w){
        String img ="";
        String data = getCardHeader(w.getData().color ,w.getData().getNotification().getTitle());
        // For NOTHING, YOUTUBE and IMG the notification body is read, in that order, as plain card
        // content, a YouTube video id or an image URL.
        if(w.getData().getIcons()==ProcessCode.ICONS.NOTHING){
            data =data+ getCardBody(w.getData().getNotification().getBody() );
        }else if(w.getData().getIcons()==ProcessCode.ICONS.YOUTUBE){
            data=data+getCardYouTubeBody(w.getData().getNotification().getBody() );
        }else if(w.getData().getIcons()==ProcessCode.ICONS.IMG){
            data=data+getCardImageBody(w.getData().getNotification().getBody() );
        }else {
            // The remaining codes put a small avatar image beside the body text; any code not
            // listed here falls back to logo.png.
            if(w.getData().getIcons()==ProcessCode.ICONS.WELCOME)
                img="icon_partner.jpg" ;
            else if(w.getData().getIcons()==ProcessCode.ICONS.PRODUCT)
                img="icon_product.png" ;
            else if(w.getData().getIcons()==ProcessCode.ICONS.USER)
                img="ic_topic_imagege.png" ;
            else if(w.getData().getIcons()==ProcessCode.ICONS.ORDER)
                img="sd_order.png" ;
            else
                img="logo.png";
            data =data+ getCardBody(img,w.getData().getNotification().getBody() );
        }
        // The footer shows Date.toString of updatedDate, and the finished header, body and footer
        // are then wrapped in one w3-card-4 div.
        data =getCard(data +getCardFooter(w.getData().getUpdatedDate().toString() ));
        return data;
    }
    /**
     * The script sits at the end of the body, so the modal elements from getBodyHtml and the
     * modal_image images already exist when it runs. If the body lacks myModal or close,
     * getElementById returns null for them.
     */
    public static String getHtml(String body_html){
        String head =    "<!DOCTYPE html>"+
                "<html>" +
                "<title>WALL</title>" +
                "<meta name='viewport'content='width=device-width, initial-scale=1'>" +
                "<link rel='stylesheet' href='card.css'>" +
                "<body>";

        String bottom =
                "<script>"+
                        "var modal=document.getElementById('myModal');" +
                        "var classname=document.getElementsByClassName('modal_image');" +
                        "var popUpFunction=function(){" +
                        "var modalImg=document.getElementById('img01');" +
                        "modal.style.display='block';" +
                        "modalImg.src=this.src;" +
                        "var captionText=document.getElementById('caption');" +
                        "captionText.innerHTML=this.alt;" +
                        "};" +
                        "for(var i=0;i<classname.length;i++){" +
                        "classname[i].addEventListener('click',popUpFunction,false);" +
                        "}" +
                        "var modal_close=document.getElementById('close');" +
                        "modal_close.onclick=function(){modal.style.display='none';}"+
                        "</script>"+
                        "</body>"+
                        "</html>";
        return head+body_html+bottom;
    }
    /**
     * Supplies the myModal, img01, caption and close elements that the script in getHtml looks up
     * by id.
     */
    public static String getBodyHtml(String data){
        String head =  "<div class='w3-container'>" ;
        String bottom =  "</div>"+
                "<div id='myModal'class='modal'>"+
                "<span id='close'class='close'>&times;</span>"+
                "<img class='modal-content'id='img01'>"+
                "<div id='caption'></div>"+
                "</div>";

        return head+data+bottom;
    }
    /**
     * Example: colour "RED" and title "Hi & bye" give class w3-red and the heading Hi &amp; bye.
     */
    public static String  getCardHeader(String color, String header_details){
        String head =  "<header class='w3-container w3-" + escapeHtml(color.toLowerCase()) + "'>" +
                "<h3>"+escapeHtml(header_details)+"</h3>" +
                "</header>";
        return head;
    }
    public static String  getCardFooter(String date_details){
        String head =  "<footer class='w3-container'style='background:whitesmoke;'>" +
                "<h5>"+escapeHtml(date_details)+"</h5>" +
                "</footer>";
        return head;
    }
    /**
     * Used for NOTHING cards; the overload below places a 40px avatar before the same content.
     */
    public static String getCardBody(String body_content){
        String head =  "<div class='w3-container content'>" +
                body_content +
                "</div>";

        return head;

    }
    public static String getCardBody(String image,String body_content){
        String head =  "<div class='w3-container content'>" +
                "<img src='" + escapeHtml(image) + "' alt='Avatar' class='w3-left w3-circle w3-margin-right' style='width:40px'>"+
                body_content +
                "</div>";

        return head;

    }
    /**
     * The getHtml script binds its click handler to the modal_image class, so clicking this image
     * copies its src into the modal and shows it.
     */
    public static String  getCardImageBody(String image_url){
        String head =  "<div class='w3-container content w3-center'>" +
                "<img  class='modal_image'  src='" + escapeHtml(image_url) + "'>" +
                "</div>";
        return head;
    }

    /**
     * The same id fills both the thumbnail URL and the watch link; for example, id abc gives
     * img.youtube.com/vi/abc/0.jpg and watch?v=abc.
     */
    public static String getCardYouTubeBody(String id){
        String head =  "<div class=\"w3-container content w3-center\">" +
                "<div align='center'>"+
                "<img src='https://img.youtube.com/vi/"+escapeHtml(id)+"/0.jpg' alt='Norway'>"+
                "</div>"+
                "<a href='https://www.youtube.com/watch?v="+escapeHtml(id)+"' class='w3-button w3-block w3-orange'>+ Connect</a>"+
                "<br/>"+
                "</div>";
        return head;
    }
    public static String getCard(String body){
        String head =  "<div class='w3-card-4' style='width:100%'>" +
                body+
                "</div>";
        return head;
    }

    /**
     * Replaces the five HTML-special characters with entities, and the single quote matters
     * because the attributes here are single-quoted; for example, it's <b> becomes it&#39;s
     * &lt;b&gt;. A null input returns null, which string concatenation then prints as the text
     * null.
     */
    private static String escapeHtml(String s){
        if(s==null)
            return null;
        StringBuilder sb=new StringBuilder(s.length());
        for(int i=0;i<s.length();i++){
            char c=s.charAt(i);
            switch(c){
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
