/*
 * Holds a single shared table of fifteen int resource attribute ids in a public static array. The
 * class is final and adds no behaviour, so the only thing it defines is the entries and their
 * order.
 */
package ui.styles;

public final class StyleAttrs {

    // Resource attribute ids
    public static final int[] attrIds = {
            2130968813,
            2130969025,
            2130969026,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144
    };
}
