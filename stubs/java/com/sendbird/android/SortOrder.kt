// Stands in for part of the chat SDK: ascending or descending order, with the comparison that pages past a base value.
package com.sendbird.android

enum class SortOrder(internal val paginationOperator: String) {
    ASC(">"),
    DESC("<"),
}
