/*
 * Light and dark template themes, each carrying a fixed integer value.
 */
package com.sendbird.message.template.consts

enum class TemplateTheme(val value: Int) {
    Light(0),
    Dark(1),
}
