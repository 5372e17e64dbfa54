/*
 * An immutable text reply carrying a numeric id, a title and a body. Receivers tell replies apart
 * by the id, not by their text.
 */
package com.evtanix.optimize;

/**
 * A text reply: its id tells what it answers (3004 opened, 3005 refused, 3118 message).
 */
public class TextStruct extends ResponseStruct {

    private final int id;
    private final String title;
    private final String text;

    public TextStruct(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
