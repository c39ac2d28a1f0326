/*
 * Five dialog kinds a caller can choose from; the constants carry no data.
 */
package com.garrilor.enums;

public enum MiralioDialogType {

    BASIC,

    BUTTON,

    LIST,

    LIST_WITH_BUTTON,

    TEXT_INPUT,
}
