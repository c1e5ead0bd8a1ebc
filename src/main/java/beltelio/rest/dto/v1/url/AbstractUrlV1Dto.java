/*
 * Empty base for URL DTOs. It only maps the "@type" JSON property to RegularUrlV1Dto or
 * VideoUrlV1Dto, so Jackson can read either through this type.
 */
package beltelio.rest.dto.v1.url;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = "RegularUrl", value = RegularUrlV1Dto.class),
        @JsonSubTypes.Type(name = "VideoUrl", value = VideoUrlV1Dto.class)
})
public abstract class AbstractUrlV1Dto implements Dto {

}
