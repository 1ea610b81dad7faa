package com.fenlador.ui.baseadapter;

/**
 * Holds no state. Its two queries are read by StickySectionDecoration.
 */
public class SectionHeader {

    // Not supported: always throws.
    public boolean drawHeader() {
        throw null;
    }

    // Not supported: always throws.
    public boolean drawStickyHeader() {
        throw null;
    }

}
