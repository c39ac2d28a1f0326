/*
 * Integer error codes for a missing template or a failed template parse.
 */
package com.sendbird.message.template.consts

object MessageTemplateError {
    const val ERROR_TEMPLATE_NOT_EXIST = 801000
    const val ERROR_TEMPLATE_PARSE_FAILED = 801001
}
