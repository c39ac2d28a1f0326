package com.sendbird.message.template

import com.sendbird.message.template.playground.TemplateExamples
import org.junit.Assert.assertEquals
import org.junit.Test

/** The playground's examples give a view's corner radius as "cornerRadius"; the parsed view style carries it. */
class TemplateExamplesTest {
    @Test
    fun cornerRadiusOfAnExampleReachesTheViewStyle() {
        val params = TemplateParser.parse(TemplateExamples.BUTTON_EXAMPLE.trimIndent())
        assertEquals(8, params.body.items.first().viewStyle.radius)
    }
}
