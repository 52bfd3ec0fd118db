package taqu.dpz.com.bean;

import java.util.ArrayList;

/**
 * Article data for the web page: the edited blocks and a content value (the image width).
 */
public class DataEntity {

    private String content;
    private ArrayList<EditEntity> editList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<EditEntity> getEditList() {
        return editList;
    }

    public void setEditList(ArrayList<EditEntity> editList) {
        this.editList = editList;
    }
}
