/*
 * Holds five message-template samples as JSON text, plus a name-keyed map of them. Each sample has
 * a top-level "version" of 1 and a "body" whose "items" array lists components. A component's
 * "type" is text, textButton, image or box, and boxes nest further "items" under a "layout" of row
 * or column. Styling is split by concern: "viewStyle" holds background, corners, border, padding
 * and margin, "textStyle" holds size, color and weight, and "imageStyle" holds image corners. The
 * strings are raw literals that begin with a newline and indentation; JsonHelper's validation and
 * formatting trim before checking the first character.
 */
package com.sendbird.message.template.playground

object TemplateExamples {
    
    /**
     * One textButton whose "action" has type "web" and carries its target in "data". "viewStyle"
     * gives background, corner radius and padding on all four sides, with 12 vertically and 24
     * horizontally. "textStyle" sets the label's color and weight.
     */
    const val BUTTON_EXAMPLE = """
    {
        "version": 1,
        "body": {
            "items": [
                {
                    "type": "textButton",
                    "text": "Click Me!",
                    "action": {
                        "type": "web",
                        "data": "https://chat-vendor.example"
                    },
                    "viewStyle": {
                        "backgroundColor": "#007AFF",
                        "cornerRadius": 8,
                        "padding": {
                            "top": 12,
                            "bottom": 12,
                            "left": 24,
                            "right": 24
                        }
                    },
                    "textStyle": {
                        "color": "#FFFFFF",
                        "weight": "bold"
                    }
                }
            ]
        }
    }
    """

    /**
     * A single text item that sets only "textStyle" size and color, with no "viewStyle", "width"
     * or "align". It is the minimal shape the other samples extend.
     */
    const val SIMPLE_TEXT = """
    {
        "version": 1,
        "body": {
            "items": [
                {
                    "type": "text",
                    "text": "Simple Text Example",
                    "textStyle": {
                        "size": 16,
                        "color": "#333333"
                    }
                }
            ]
        }
    }
    """

    /**
     * A row box with a background, corner radius and padding of 16 on every side. Its two text
     * children each carry "width" {"type": "flex", "value": 1}, so their flex values are equal.
     * Only the second child sets "align" horizontal to right.
     */
    const val BOX_LAYOUT = """
    {
        "version": 1,
        "body": {
            "items": [
                {
                    "type": "box",
                    "layout": "row",
                    "viewStyle": {
                        "backgroundColor": "#F0F0F0",
                        "cornerRadius": 8,
                        "padding": {
                            "top": 16,
                            "bottom": 16,
                            "left": 16,
                            "right": 16
                        }
                    },
                    "items": [
                        {
                            "type": "text",
                            "text": "Left",
                            "width": {"type": "flex", "value": 1}
                        },
                        {
                            "type": "text",
                            "text": "Right",
                            "width": {"type": "flex", "value": 1},
                            "align": {"horizontal": "right"}
                        }
                    ]
                }
            ]
        }
    }
    """

    /**
     * An image and a text as sibling body items, not wrapped in a box. The image uses fixed sizes
     * of 200 by 100 and an "imageStyle" cornerRadius of 8, which is separate from the "viewStyle"
     * radius used by boxes and buttons.
     */
    const val IMAGE_EXAMPLE = """
    {
        "version": 1,
        "body": {
            "items": [
                {
                    "type": "image",
                    "imageUrl": "https://picsum.photos/200/100",
                    "width": {"type": "fixed", "value": 200},
                    "height": {"type": "fixed", "value": 100},
                    "imageStyle": {
                        "cornerRadius": 8
                    }
                },
                {
                    "type": "text",
                    "text": "Image with rounded corners",
                    "textStyle": {
                        "size": 14,
                        "color": "#666666"
                    }
                }
            ]
        }
    }
    """

    /**
     * Nests boxes three deep. An outer column box with a 1-wide border holds a row, a paragraph
     * text and a button row. The first row pairs a fixed 50-by-50 image, whose cornerRadius of 25
     * is half its side, with a flex-width column of two text lines offset by a left margin of 12.
     * The two textButtons share flex width 1 and have no "action", unlike the button sample. Their
     * facing margins of 6 each sum to 12, and their padding sets only top and bottom.
     */
    const val COMPLEX_LAYOUT = """
    {
        "version": 1,
        "body": {
            "items": [
                {
                    "type": "box",
                    "layout": "column",
                    "viewStyle": {
                        "backgroundColor": "#FFFFFF",
                        "cornerRadius": 12,
                        "padding": {
                            "top": 16,
                            "bottom": 16,
                            "left": 16,
                            "right": 16
                        },
                        "borderWidth": 1,
                        "borderColor": "#E0E0E0"
                    },
                    "items": [
                        {
                            "type": "box",
                            "layout": "row",
                            "items": [
                                {
                                    "type": "image",
                                    "imageUrl": "https://picsum.photos/50/50",
                                    "width": {"type": "fixed", "value": 50},
                                    "height": {"type": "fixed", "value": 50},
                                    "imageStyle": {
                                        "cornerRadius": 25
                                    }
                                },
                                {
                                    "type": "box",
                                    "layout": "column",
                                    "width": {"type": "flex", "value": 1},
                                    "viewStyle": {
                                        "margin": {"left": 12}
                                    },
                                    "items": [
                                        {
                                            "type": "text",
                                            "text": "John Doe",
                                            "textStyle": {
                                                "size": 16,
                                                "weight": "bold",
                                                "color": "#333333"
                                            }
                                        },
                                        {
                                            "type": "text",
                                            "text": "Software Engineer",
                                            "textStyle": {
                                                "size": 14,
                                                "color": "#666666"
                                            }
                                        }
                                    ]
                                }
                            ]
                        },
                        {
                            "type": "text",
                            "text": "This is a complex layout example showcasing nested boxes, images, and text with various styling options.",
                            "viewStyle": {
                                "margin": {"top": 12}
                            },
                            "textStyle": {
                                "size": 14,
                                "color": "#333333"
                            }
                        },
                        {
                            "type": "box",
                            "layout": "row",
                            "viewStyle": {
                                "margin": {"top": 12}
                            },
                            "items": [
                                {
                                    "type": "textButton",
                                    "text": "Like",
                                    "width": {"type": "flex", "value": 1},
                                    "viewStyle": {
                                        "backgroundColor": "#007AFF",
                                        "cornerRadius": 6,
                                        "padding": {"top": 8, "bottom": 8},
                                        "margin": {"right": 6}
                                    },
                                    "textStyle": {
                                        "color": "#FFFFFF",
                                        "size": 14
                                    }
                                },
                                {
                                    "type": "textButton",
                                    "text": "Share",
                                    "width": {"type": "flex", "value": 1},
                                    "viewStyle": {
                                        "backgroundColor": "#34C759",
                                        "cornerRadius": 6,
                                        "padding": {"top": 8, "bottom": 8},
                                        "margin": {"left": 6}
                                    },
                                    "textStyle": {
                                        "color": "#FFFFFF",
                                        "size": 14
                                    }
                                }
                            ]
                        }
                    ]
                }
            ]
        }
    }
    """

    /**
     * Keys are display labels and values are the constants above. mapOf keeps insertion order, so
     * iteration follows this listing, which places "Button Example" fourth rather than first as in
     * the declarations.
     */
    val examples: Map<String, String> = mapOf(
        "Simple Text" to SIMPLE_TEXT,
        "Box Layout" to BOX_LAYOUT,
        "Image Example" to IMAGE_EXAMPLE,
        "Button Example" to BUTTON_EXAMPLE,
        "Complex Layout" to COMPLEX_LAYOUT
    )
}
