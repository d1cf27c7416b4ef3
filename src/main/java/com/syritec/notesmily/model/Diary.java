package com.syritec.notesmily.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One note row of notes.db3. It travels as the "diary" extra from DetailActivity to
 * UpdateActivity, hence Serializable. image is a file path, or "" when the note has no picture.
 */
public class Diary implements Serializable {

    private int id;
    private String label;
    private String content;
    private Date date;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
