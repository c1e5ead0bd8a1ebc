/*
 * Maps one row of the Room table "user" and adds a fluent Builder for making instances in code.
 * Room fills instances through the no-arg constructor and setters, while code uses builder() or
 * newBuilder(), which copy the fifteen fields one by one in each direction. The roles set, gender
 * and product type are stored in single columns through type converters. equals and hashCode both
 * cover all fifteen fields, so two users are equal only when every field matches.
 */
package beltelio.persistence.entity.user;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.persistence.converter.GenderConverter;
import beltelio.persistence.converter.ProductTypeConverter;
import beltelio.persistence.converter.RolConverter;
import beltelio.persistence.entity.IdEntity;
import beltelio.rest.dto.common.Gender;
import beltelio.service.product.model.ProductType;
import beltelio.utils.FluentBuilder;

import java.util.HashSet;
import java.util.Set;

@Entity(tableName = "user")
public class User implements IdEntity {

    @PrimaryKey
    @NonNull
    private Long id;
    private String username;

    /**
     * Room stores these Long dates as nullable integer columns; null means no value was set.
     */
    @ColumnInfo(name = "birth_date")
    private Long birthDate;

    @ColumnInfo(name = "first_name")
    private String firstName;

    @ColumnInfo(name = "last_name")
    private String lastName;

    @ColumnInfo(name = "picture_url")
    private String pictureUrl;

    /**
     * Room cannot store a Set directly, so RolConverter turns the whole set into one column and
     * back.
     */
    @TypeConverters(RolConverter.class)
    private Set<String> roles;

    /**
     * Boxed Booleans keep null apart from false, so an unset flag is not read as off.
     */
    @ColumnInfo(name = "externally_managed")
    private Boolean externallyManaged;

    private String nickname;

    @ColumnInfo(name = "member_since")
    private Long memberSince;

    @ColumnInfo(name = "show_tasks")
    private Boolean showTasks;

    private Boolean newsletter;

    @ColumnInfo(name = "newsletter_acceptance_date")
    private Long newsletterAcceptanceDate;

    /**
     * GenderConverter maps the enum to and from its stored column form.
     */
    @TypeConverters(GenderConverter.class)
    private Gender gender;

    /**
     * ProductTypeConverter converts productType for its column, as with gender.
     */
    @TypeConverters(ProductTypeConverter.class)
    private ProductType productType;

    /**
     * Room needs this constructor and then fills each field through its setter.
     */
    public User() {
    }

    /**
     * Copies references: the roles set becomes shared with the builder, so a later addRole on that
     * builder also changes this user's roles.
     */
    public User(Builder builder) {
        id = builder.id;
        username = builder.username;
        birthDate = builder.birthDate;
        firstName = builder.firstName;
        lastName = builder.lastName;
        gender = builder.gender;
        pictureUrl = builder.pictureUrl;
        roles = builder.roles;
        externallyManaged = builder.externallyManaged;
        nickname = builder.nickname;
        memberSince = builder.memberSince;
        productType = builder.productType;
        newsletter = builder.newsletter;
        newsletterAcceptanceDate = builder.newsletterAcceptanceDate;
        showTasks = builder.showTasks;
    }

    @Override
    @NonNull
    public Long getId() {
        return id;
    }

    @Override
    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public Boolean getExternallyManaged() {
        return externallyManaged;
    }

    public void setExternallyManaged(Boolean externallyManaged) {
        this.externallyManaged = externallyManaged;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    public Long getNewsletterAcceptanceDate() {
        return newsletterAcceptanceDate;
    }

    public void setNewsletterAcceptanceDate(Long newsletterAcceptanceDate) {
        this.newsletterAcceptanceDate = newsletterAcceptanceDate;
    }

    public Boolean getShowTasks() {
        return showTasks;
    }

    public void setShowTasks(Boolean showTasks) {
        this.showTasks = showTasks;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(Long memberSince) {
        this.memberSince = memberSince;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The copy shares this user's roles set; for example, user.newBuilder().addRole("x") adds "x"
     * to this user as well as to the built copy.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Hashes the same fifteen fields that equals compares, keeping equal users at equal hash
     * codes; roles is hashed by content.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(username, id, birthDate, firstName, lastName, pictureUrl, roles, externallyManaged, memberSince, nickname, newsletter, newsletterAcceptanceDate, showTasks, gender, productType);
    }

    @Override
    public String toString() {
        // Lists every field, with null shown for unset values.
        return MoreObjects.toStringHelper(this).add("id", id).add("username", username).add("birthDate", birthDate).add(
            "firstName", firstName).add("lastName", lastName).add("gender", gender).add("roles", roles).add("pictureUrl",
            pictureUrl).add("externallyManaged", externallyManaged).add("nickname", nickname).add("memberSince",
            memberSince).add("productType", productType).add("newsletter", newsletter).add("newsletterAcceptanceDate",
            newsletterAcceptanceDate).add("showTasks", showTasks).toString();
    }

    /**
     * The getClass check means an instance of a subclass never equals a plain User, even with
     * matching fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        return Objects.equal(this.username, user.username)
            && Objects.equal(this.id, user.id)
            && Objects.equal(this.birthDate, user.birthDate)
            && Objects.equal(this.firstName, user.firstName)
            && Objects.equal(this.gender, user.gender)
            && Objects.equal(this.pictureUrl, user.pictureUrl)
            && Objects.equal(this.roles, user.roles)
            && Objects.equal(this.lastName, user.lastName)
            && Objects.equal(this.externallyManaged, user.externallyManaged)
            && Objects.equal(this.nickname, user.nickname)
            && Objects.equal(this.memberSince, user.memberSince)
            && Objects.equal(this.productType, user.productType)
            && Objects.equal(this.newsletter, user.newsletter)
            && Objects.equal(this.newsletterAcceptanceDate, user.newsletterAcceptanceDate)
            && Objects.equal(this.showTasks, user.showTasks);
    }

    public static class Builder implements FluentBuilder<User> {

        private Long id;
        private String username;
        private Long birthDate;
        private String nickname;
        private String firstName;
        private Gender gender;
        private String lastName;
        private String pictureUrl;
        /**
         * Starts as an empty HashSet so addRole works without withRoles being called first.
         */
        private Set<String> roles = new HashSet<>();
        private Boolean externallyManaged;
        private Boolean newsletter;
        private Boolean showTasks;
        private Long memberSince;
        private Long newsletterAcceptanceDate;
        private ProductType productType;

        public Builder() {
        }

        /**
         * Copies every field of the user, with the roles set shared rather than copied.
         */
        public Builder(User user) {
            id = user.id;
            username = user.username;
            birthDate = user.birthDate;
            nickname = user.nickname;
            firstName = user.firstName;
            gender = user.gender;
            lastName = user.lastName;
            pictureUrl = user.pictureUrl;
            roles = user.roles;
            externallyManaged = user.externallyManaged;
            newsletter = user.newsletter;
            showTasks = user.showTasks;
            memberSince = user.memberSince;
            newsletterAcceptanceDate = user.newsletterAcceptanceDate;
            productType = user.productType;
        }

        public Builder withNewsletterAcceptanceDate(Long newsletterAcceptanceDate) {
            this.newsletterAcceptanceDate = newsletterAcceptanceDate;
            return this;
        }

        public Builder withShowTasks(Boolean showTasks) {
            this.showTasks = showTasks;
            return this;
        }

        public Builder withMemberSince(Long memberSince) {
            this.memberSince = memberSince;
            return this;
        }

        public Builder withExternallyManaged(Boolean externallyManaged) {
            this.externallyManaged = externallyManaged;
            return this;
        }

        /**
         * Replaces the set by reference, so a later addRole adds to the caller's set; with null,
         * addRole throws NullPointerException, and with an unmodifiable set it throws
         * UnsupportedOperationException.
         */
        public Builder withRoles(Set<String> roles) {
            this.roles = roles;
            return this;
        }

        /**
         * Duplicates are dropped by the set: addRole("a").addRole("a") leaves one role.
         */
        public Builder addRole(String role) {
            roles.add(role);
            return this;
        }

        public Builder withPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        public Builder withGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder withBirthDate(Long birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder withFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder withLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder withUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder withProductType(ProductType productType) {
            this.productType = productType;
            return this;
        }

        public Builder withNewsletter(Boolean newsletter) {
            this.newsletter = newsletter;
            return this;
        }

        /**
         * Each call returns a new User, but all of them share this builder's roles set.
         */
        @Override
        public User build() {
            return new User(this);
        }
    }

}
