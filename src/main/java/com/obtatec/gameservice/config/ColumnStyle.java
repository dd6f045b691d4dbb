package com.obtatec.gameservice.config;

/**
 * The style a game-centre column page opens with.
 */
public class ColumnStyle {

    private static final String LIST = "list";

    /**
     * Always "list", whatever the column.
     */
    public static String getStyle() {
        return LIST;
    }
}
