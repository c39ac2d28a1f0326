// Stands in for the message-template library's colour serializer: "#RRGGBB"/"#AARRGGBB" text <-> colour Int.
package com.sendbird.message.template.internal.consts

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ColorIntAsStringSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorIntAsString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString().trim())

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeString(String.format("#%08X", value))
}
