package com.sendbird.message.template

import com.sendbird.message.template.playground.TemplateExamples
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateParserTest {
    @Test
    fun playgroundExampleKeepsItsCornerRadius() {
        val button = TemplateParser.parse(TemplateExamples.BUTTON_EXAMPLE).body.items.first()
        assertEquals(8, button.viewStyle.radius)
    }
}
