package cn.dorrivio.vod.bean;

public class VodBean {
    public String name;
    public String pic;
    public String blurb;
    public String remarks;
    public String year;
    public String area;
    public String actor;
    public String genre;
    /**
     * "hits" is also a sort value, and the search screen's empty-box list uses that sort.
     */
    public int hits;
    public double score;
    /**
     * The vod's category, which is null when the answer leaves it out.
     */
    public TypeBean type;

    public String getName() {
        return name;
    }

    /**
     * The cards and result rows show the name as the title.
     */
    public String getTitle() {
        return name;
    }

    /**
     * The line above a card's title is its remarks (episode or quality).
     */
    public String getUpTitle() {
        return remarks;
    }

    public String getPic() {
        return pic;
    }

    public String getBlurb() {
        return blurb;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getYear() {
        return year;
    }

    public String getArea() {
        return area;
    }

    public String getActor() {
        return actor;
    }

    public String getGenre() {
        return genre;
    }

    public int getHits() {
        return hits;
    }

    public double getScore() {
        return score;
    }

    public TypeBean getType() {
        return type;
    }
}
