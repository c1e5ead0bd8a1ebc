package com.beltelio.data.mapper

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Default [Converter.Factory] for JSON objects.
 */
internal class JsonConverterFactory private constructor(
    private val mapper: ObjectMapper
) : Converter.Factory() {
    /** Create an instance to be able to use [JSONObject]s. */
    companion object {
        fun create(mapper: ObjectMapper) = JsonConverterFactory(mapper)
    }

    /** This responseBodyConverter is used to read the API response and turn it into [JSONObject].  */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (mapper.typeFactory.constructType(type).rawClass == JSONObject::class.java)
            /**
             * Returning null for any other type lets Retrofit try the next registered converter
             * factory.
             */
            ResponseBodyConverter()
        else null

    /** This class reads from an actual [ResponseBody] and returns the result.  */
    class ResponseBodyConverter : Converter<ResponseBody, JSONObject> {
        /**
         * use closes the body even when parsing fails; a body that is not a JSON object, including
         * an empty one, makes the JSONObject constructor throw.
         */
        override fun convert(value: ResponseBody): JSONObject =
            value.use { JSONObject(it.string()) }
    }
}
