package taqu.dpz.com.bean;

/**
 * Message sent as JSON to the article web page: a position code and the article data.
 */
public class ArticleToH5Entity {

    private int position;
    private DataEntity data;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
}
