/*
 * Holds one NOTE_BEAN row. NoteBeanDao builds it through the six-argument constructor, whose
 * argument order follows the table's column order, and writes the database id back through setId
 * after an insert.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

/**
 * One note: text, link, photo, screenshot, OCR text or QR content, with its picture path if any.
 */
public class NoteBean {
    /**
     * Null until the note is stored; a null id is left unbound, so the database assigns the row
     * id.
     */
    private Long id;
    private String noteID;
    private String type;
    private String value;
    private String img;
    private String day;

    public NoteBean(Long id, String noteID, String type, String value, String img, String day) {
        this.id = id;
        this.noteID = noteID;
        this.type = type;
        this.value = value;
        this.img = img;
        this.day = day;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImg() {
        return img;
    }

    public String getDay() {
        return day;
    }
}
