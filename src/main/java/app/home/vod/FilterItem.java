/*
 * Mutable holder for a title, an image string and a tag list, each with a plain getter and setter
 * that store and return the reference unchanged.
 */
package app.home.vod;

import java.util.List;

public class FilterItem {

    public String title;
    public String image;
    public List<String> tags;

    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage(){
        return image;
    }

    public void setImage(String image){
        this.image = image;
    }

    public List<String> getTags(){
        return tags;
    }

    public void setTags(List<String> tags){
        this.tags = tags;
    }
}
