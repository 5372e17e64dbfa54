/*
 * An immutable param for a frame, tagged with a type. The value is a plain Object, so the
 * receiving page casts it by type. For example, MessageDialogOkClickListener sends type 5 with an
 * Integer.
 */
package com.evtanix.optimize;

/**
 * The param a frame is opened with: its type tells the page how to read the value.
 */
public class RuntimeParam {

    private final int type;
    private final Object value;

    public RuntimeParam(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
