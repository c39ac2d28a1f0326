package com.sendbird.message.template.internal.interfaces

/**
 * Views that take a border width and color plus a corner radius.
 */
internal interface ViewRoundable {

    /**
     * Set border width and color
     */
    fun setBorder(
        borderWidth: Int = 0,
        borderColor: Int = 0
    )

    /**
     * Set radius with int size style value
     */
    fun setRadiusIntSize(radius: Int)

    /**
     * Set radius of view
     */
    var radius: Float
}
