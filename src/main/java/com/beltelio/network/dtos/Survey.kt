/*
 * Models a survey payload as an ordered list of rows decoded from JSON. RowSerializer reads each
 * row's "type" field to choose its concrete class, and any other value falls back to Unknown.
 * Header rows carry title and subtitle pairs, while feedback rows carry questions whose UUIDs pass
 * through UUIDSerializer.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class Survey(
  val rows: List<Row>,
) {

  @Serializable(with = RowSerializer::class)
  sealed interface Row {

    /**
     * Fallback for rows whose "type" is neither "header_row" nor "feedback_row", so new row kinds
     * still decode instead of failing the whole list.
     */
    @Serializable
    data class Unknown(val type: String) : Row

    @Serializable
    @SerialName("header_row")
    data class HeaderRow(val items: List<HeaderData>) : Row {
      /**
       * Both fields default to empty strings, so a header item missing either key still decodes.
       */
      @Serializable
      data class HeaderData(
        val title: String = "",
        val subtitle: String = "",
      )
    }

    @Serializable
    @SerialName("feedback_row")
    data class FeedbackRow(val items: List<Question>) : Row {
      @Serializable
      sealed interface Question {
        val feedbackId: UUID
        val questionId: UUID
        val title: String?

        @Serializable
        data class Option(
          @Serializable(with = UUIDSerializer::class) val id: UUID,
          val title: String = "",
          val image: String? = null,
        )

        /**
         * Same shape as MultipleChoice; only the serial name tells them apart, and the JSON key
         * "items" maps to options.
         */
        @Serializable
        @SerialName("single_selection")
        data class SingleSelection(
          @Serializable(with = UUIDSerializer::class) @SerialName("feedback_id") override val feedbackId: UUID,
          @Serializable(with = UUIDSerializer::class) @SerialName("question_id") override val questionId: UUID,
          override val title: String? = null,
          @SerialName("items") val options: List<Option>,
        ) : Question

        @Serializable
        @SerialName("multiple_choice")
        data class MultipleChoice(
          @Serializable(with = UUIDSerializer::class) @SerialName("feedback_id") override val feedbackId: UUID,
          @Serializable(with = UUIDSerializer::class) @SerialName("question_id") override val questionId: UUID,
          override val title: String? = null,
          @SerialName("items") val options: List<Option>,
        ) : Question
      }
    }
  }

  object RowSerializer : JsonContentPolymorphicSerializer<Row>(Row::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Row> {
      // A missing "type" key yields null here and selects Unknown; jsonObject throws if the row
      // element is not a JSON object.
      return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
        "header_row" -> Row.HeaderRow.serializer()
        "feedback_row" -> Row.FeedbackRow.serializer()
        else -> Row.Unknown.serializer()
      }
    }
  }
}
