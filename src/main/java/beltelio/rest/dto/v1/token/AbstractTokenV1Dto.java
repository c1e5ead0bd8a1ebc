/*
 * Base of token DTOs whose concrete type travels in the "@type" JSON property, with
 * "ResetPassword" registered. Callers branch on the subtype through accept and a Visitor, so
 * adding a subtype forces every visitor to handle it.
 */
package beltelio.rest.dto.v1.token;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = "ResetPassword", value = ResetPasswordTokenV1Dto.class)
})
public abstract class AbstractTokenV1Dto implements Dto {

    public abstract <T> T accept(Visitor<T> visitor);

    public interface Visitor<T> {
        T visit(ResetPasswordTokenV1Dto token);
    }
}
