package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.common.UnitSystem;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.HashSet;
import java.util.Set;

@JsonDeserialize(builder = UserV1Dto.Builder.class)
public class UserV1Dto implements Dto {
    /**
     * Java serialization checks this value. Changing it makes instances written with the old value
     * fail to read back.
     */
    private static final long serialVersionUID = -377654637157747841L;

    private final Long id;
    private final String username;
    private final String password;
    private final String oldPassword;
    private final Long birthDate;
    private final String firstName;
    private final String lastName;
    private final Gender gender;
    private final String pictureUrl;
    private final Set<String> roles;
    private final Boolean externallyManaged;
    private final String nickname;
    private final Long memberSince;
    private final String productType;
    private final Boolean newsletter;
    private final Long newsletterAcceptanceDate;
    private final Boolean showTasks;

    private final String voucher;
    private final String referral;

    private final TrainingPreferencesV1Dto trainingPreferences;

    private final Boolean storeVitalData;
    private final Boolean storePictures;

    private final String healthInsurance;

    private final String locale;
    private final UnitSystem unitSystem;
    private final String region;

    private final Boolean plansMigrated;
    private final Boolean isNew;
    private final Long willBeDeletedOn;

    /**
     * No values are checked here. Any field may be null, and roles is the builder's own set, not a
     * copy.
     */
    private UserV1Dto(Builder builder) {
        id = Builder.readId(builder);
        username = Builder.readUsername(builder);
        password = Builder.readPassword(builder);
        oldPassword = Builder.readOldPassword(builder);
        birthDate = Builder.readBirthDate(builder);
        firstName = Builder.readFirstName(builder);
        lastName = Builder.readLastName(builder);
        gender = Builder.readGender(builder);
        pictureUrl = Builder.readPictureUrl(builder);
        roles = Builder.readRoles(builder);
        externallyManaged = Builder.readExternallyManaged(builder);
        nickname = Builder.readNickname(builder);
        memberSince = Builder.readMemberSince(builder);
        productType = Builder.readProductType(builder);
        newsletter = Builder.readNewsletter(builder);
        newsletterAcceptanceDate = builder.newsletterAcceptanceDate;
        showTasks = Builder.readShowTasks(builder);
        voucher = Builder.readVoucher(builder);
        referral = Builder.readReferral(builder);
        trainingPreferences = Builder.readTrainingPreferences(builder);
        storeVitalData = Builder.readStoreVitalData(builder);
        storePictures = Builder.readStorePictures(builder);
        healthInsurance = Builder.readHealthInsurance(builder);
        locale = Builder.readLocale(builder);
        unitSystem = Builder.readUnitSystem(builder);
        region = Builder.readRegion(builder);
        plansMigrated = Builder.readPlansMigrated(builder);
        isNew = Builder.readIsNew(builder);
        willBeDeletedOn = Builder.readWillBeDeletedOn(builder);
    }

    /**
     * The static read methods return raw field values with no defaults applied, unlike getGender.
     * The builder's copying constructor uses them to take over a DTO field by field.
     */
    public static Long readWillBeDeletedOn(UserV1Dto dto) {
        return dto.willBeDeletedOn;
    }

    public static Long readBirthDate(UserV1Dto dto) {
        return dto.birthDate;
    }

    public static Boolean readExternallyManaged(UserV1Dto dto) {
        return dto.externallyManaged;
    }

    public static String readFirstName(UserV1Dto dto) {
        return dto.firstName;
    }

    public static Gender readGender(UserV1Dto dto) {
        return dto.gender;
    }

    public static String readHealthInsurance(UserV1Dto dto) {
        return dto.healthInsurance;
    }

    public static Long readId(UserV1Dto dto) {
        return dto.id;
    }

    public static Boolean readIsNew(UserV1Dto dto) {
        return dto.isNew;
    }

    public static String readLastName(UserV1Dto dto) {
        return dto.lastName;
    }

    public static String readLocale(UserV1Dto dto) {
        return dto.locale;
    }

    public static Long readMemberSince(UserV1Dto dto) {
        return dto.memberSince;
    }

    public static Boolean readNewsletter(UserV1Dto dto) {
        return dto.newsletter;
    }

    public static String readOldPassword(UserV1Dto dto) {
        return dto.oldPassword;
    }

    public static String readPassword(UserV1Dto dto) {
        return dto.password;
    }

    public static String readPictureUrl(UserV1Dto dto) {
        return dto.pictureUrl;
    }

    public static Boolean readPlansMigrated(UserV1Dto dto) {
        return dto.plansMigrated;
    }

    public static String readProductType(UserV1Dto dto) {
        return dto.productType;
    }

    public static String readReferral(UserV1Dto dto) {
        return dto.referral;
    }

    public static String readRegion(UserV1Dto dto) {
        return dto.region;
    }

    public static Set readRoles(UserV1Dto dto) {
        return dto.roles;
    }

    public static Boolean readShowTasks(UserV1Dto dto) {
        return dto.showTasks;
    }

    public static Boolean readStorePictures(UserV1Dto dto) {
        return dto.storePictures;
    }

    public static Boolean readStoreVitalData(UserV1Dto dto) {
        return dto.storeVitalData;
    }

    public static TrainingPreferencesV1Dto readTrainingPreferences(UserV1Dto dto) {
        return dto.trainingPreferences;
    }

    public static UnitSystem readUnitSystem(UserV1Dto dto) {
        return dto.unitSystem;
    }

    public static String readUsername(UserV1Dto dto) {
        return dto.username;
    }

    public static String readVoucher(UserV1Dto dto) {
        return dto.voucher;
    }

    /**
     * Get wanted birth date of user
     *
     * @return Long birthDate
     */
    public Long getBirthDate() {
        return birthDate;
    }

    /**
     * Get if the user authentication is managed external (i.e. Facebook, Google+)
     *
     * @return Boolean externallyManaged
     */
    public Boolean getExternallyManaged() {
        return externallyManaged;
    }

    /**
     * Get first name of user
     *
     * @return String firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Get gender of user
     *
     * @return Gender gender
     */
    public Gender getGender() {
        // A null gender reads as FEMALE here. But equals, hashCode, toString, readGender and
        // newBuilder all use the raw field. So a DTO with no gender keeps null through a copy, and
        // it is not equal to one built with FEMALE.
        return gender == null ? Gender.FEMALE : gender;
    }

    /**
     * Get Health Insurance of user
     *
     * @return String healthInsurance
     */
    public String getHealthInsurance() {
        return healthInsurance;
    }

    /**
     * Get user ID
     *
     * @return Long id
     */
    public Long getId() {
        return id;
    }

    /**
     * Get flag indicating whether the user is new
     *
     * @return Boolean isNew
     */
    public Boolean getIsNew() {
        return isNew;
    }

    /**
     * Get last name of user
     *
     * @return String lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Get user's locale: ISO 639-1 language code
     *
     * @return String Locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Get since when this user is a member
     *
     * @return Long memberSince
     */
    public Long getMemberSince() {
        return memberSince;
    }

    /**
     * Get if user wishes to receive the newsletter
     *
     * @return Boolean newsletter
     */
    public Boolean getNewsletter() {
        return newsletter;
    }

    public Long getNewsletterAcceptanceDate() {
        return newsletterAcceptanceDate;
    }

    /**
     * Get user nick
     *
     * @return String nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Get user old password
     *
     * @return String oldPassword
     */
    public String getOldPassword() {
        return oldPassword;
    }

    /**
     * Get user password
     *
     * @return String password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Get the picture URL of user
     *
     * @return String pictureUrl
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Get flag indicating in the case of a migration if the plans are already migrated or still available
     *
     * @return Boolean plansMigrated
     */
    public Boolean getPlansMigrated() {
        return plansMigrated;
    }

    /**
     * Get current product type of user
     *
     * @return String productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Get the email of the user who referred the target user
     *
     * @return String email
     */
    public String getReferral() {
        return referral;
    }

    /**
     * Get string representing the region of a user
     *
     * @return String region
     */
    public String getRegion() {
        return region;
    }

    /**
     * Get roles of user
     *
     * @return Set<String> roles
     */
    public Set<String> getRoles() {
        return roles;
    }

    /**
     * Get whether or not the user wants to see the tasks
     *
     * @return Boolean showTasks
     */
    public Boolean getShowTasks() {
        return showTasks;
    }

    /**
     * Get whether or not pictures can be stored
     *
     * @return Boolean storePictures
     */
    public Boolean getStorePictures() {
        return storePictures;
    }

    /**
     * Get whether or not data entered can be stored
     *
     * @return Boolean storeVitalData
     */
    public Boolean getStoreVitalData() {
        return storeVitalData;
    }

    /**
     * Get user's training preferences
     *
     * @return TrainingPreferencesV1Dto trainingPreferences
     */
    public TrainingPreferencesV1Dto getTrainingPreferences() {
        return trainingPreferences;
    }

    /**
     * Get user's unitSystem
     *
     * @return UnitSystem
     */
    public UnitSystem getUnitSystem() {
        return unitSystem;
    }

    /**
     * Get user's unit system; returns the same value as getUnitSystem()
     *
     * @return UnitSystem
     */
    public UnitSystem getUnitSystemOrLock() {
        return unitSystem;
    }

    /**
     * Get username of user
     *
     * @return String username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Get the voucher the user used when entering the system
     *
     * @return String voucherCode
     */
    public String getVoucher() {
        return voucher;
    }

    /**
     * Get the time the user will be deleted on
     *
     * @return The time to be deleted on
     */
    public Long getWillBeDeletedOn() {
        return willBeDeletedOn;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts a builder preloaded from this DTO. Changes made through it leave this DTO as it is,
     * except for the shared roles set.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            UserV1Dto userV1Dto = (UserV1Dto) object;
            // True only when every listed field matches. willBeDeletedOn is not compared, so two
            // DTOs that differ only in deletion time are equal. A field added here must also go
            // into hashCode, or equal objects may hash differently.
            return !(
                    !Objects.equal(username, userV1Dto.username) ||
                            !Objects.equal(password, userV1Dto.password) ||
                            !Objects.equal(id, userV1Dto.id) ||
                            !Objects.equal(birthDate, userV1Dto.birthDate) ||
                            !Objects.equal(firstName, userV1Dto.firstName) ||
                            !Objects.equal(oldPassword, userV1Dto.oldPassword) ||
                            !Objects.equal(gender, userV1Dto.gender) ||
                            !Objects.equal(pictureUrl, userV1Dto.pictureUrl) ||
                            !Objects.equal(roles, userV1Dto.roles) ||
                            !Objects.equal(lastName, userV1Dto.lastName) ||
                            !Objects.equal(externallyManaged, userV1Dto.externallyManaged) ||
                            !Objects.equal(nickname, userV1Dto.nickname) ||
                            !Objects.equal(memberSince, userV1Dto.memberSince) ||
                            !Objects.equal(productType, userV1Dto.productType) ||
                            !Objects.equal(newsletter, userV1Dto.newsletter) ||
                            !Objects.equal(showTasks, userV1Dto.showTasks) ||
                            !Objects.equal(voucher, userV1Dto.voucher) ||
                            !Objects.equal(referral, userV1Dto.referral) ||
                            !Objects.equal(trainingPreferences, userV1Dto.trainingPreferences) ||
                            !Objects.equal(healthInsurance, userV1Dto.healthInsurance) ||
                            !Objects.equal(storeVitalData, userV1Dto.storeVitalData) ||
                            !Objects.equal(storePictures, userV1Dto.storePictures) ||
                            !Objects.equal(locale, userV1Dto.locale) ||
                            !Objects.equal(unitSystem, userV1Dto.unitSystem) ||
                            !Objects.equal(region, userV1Dto.region) ||
                            !Objects.equal(plansMigrated, userV1Dto.plansMigrated) ||
                            !Objects.equal(isNew, userV1Dto.isNew)
            );
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, in a different order. Like equals, it
        // leaves out willBeDeletedOn.
        return Objects.hashCode(new Object[]{
                username, password, id, birthDate, firstName, lastName, gender,
                oldPassword, pictureUrl, roles, externallyManaged, memberSince, nickname, productType,
                newsletter, showTasks, voucher, referral, trainingPreferences, storeVitalData,
                storePictures, healthInsurance, locale, unitSystem, region, plansMigrated, isNew});
    }


    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("username", username)
                .add("password", "[PROTECTED]")
                .add("oldPassword", "[PROTECTED]")
                .add("birthDate", birthDate)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("gender", gender)
                .add("roles", roles)
                .add("pictureUrl", pictureUrl)
                .add("externallyManaged", externallyManaged)
                .add("nickname", nickname)
                .add("memberSince", memberSince)
                .add("productType", productType)
                .add("newsletter", newsletter)
                .add("showTasks", showTasks)
                .add("voucher", voucher)
                .add("referral", referral)
                .add("trainingPreferences", trainingPreferences)
                .add("healthInsurance", healthInsurance)
                .add("storeVitalData", storeVitalData)
                .add("storePictures", storePictures)
                .add("locale", locale)
                .add("unitSystem", unitSystem)
                .add("region", region)
                .add("plansMigrated", plansMigrated)
                .add("isNew", isNew)
                .toString();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<UserV1Dto> {
        private String nickname;
        /**
         * Starts as an empty mutable set so addRole works on a fresh builder. withRoles replaces
         * it by reference, and build() hands this same set to the DTO. Roles added to the builder
         * after build() therefore also show up in that DTO. After withRoles(null), addRole throws
         * NullPointerException.
         */
        private Set<String> roles = new HashSet();
        private Boolean isNew;
        private Long id;
        private String username;
        private String password;
        private String oldPassword;
        private Long birthDate;
        private String firstName;
        private Gender gender;
        private String lastName;
        private String pictureUrl;
        private Boolean externallyManaged;
        private Boolean newsletter;
        private Long newsletterAcceptanceDate;
        private Boolean showTasks;
        private Long memberSince;
        private String productType;
        private String voucher;
        private String referral;
        private TrainingPreferencesV1Dto trainingPreferences;
        private Boolean storePictures;
        private Boolean storeVitalData;
        private String healthInsurance;
        private String locale;
        private UnitSystem unitSystem;
        private String region;
        private Boolean plansMigrated;
        private Long willBeDeletedOn;

        public Builder() {
            // Defaults isNew to FALSE, so a DTO built or deserialized without a value for it
            // reports FALSE, not null. Only an explicit withNew(null) yields null.
            isNew = Boolean.FALSE;
        }

        /**
         * Raw accessors that the private UserV1Dto constructor uses to take over the builder's
         * values. Nothing is copied or defaulted on the way.
         */
        public static String readVoucher(Builder builder) {
            return builder.voucher;
        }

        public static Long readWillBeDeletedOn(Builder builder) {
            return builder.willBeDeletedOn;
        }

        public static Long readBirthDate(Builder builder) {
            return builder.birthDate;
        }

        public static Boolean readExternallyManaged(Builder builder) {
            return builder.externallyManaged;
        }

        public static String readFirstName(Builder builder) {
            return builder.firstName;
        }

        public static Gender readGender(Builder builder) {
            return builder.gender;
        }

        public static String readHealthInsurance(Builder builder) {
            return builder.healthInsurance;
        }

        public static Long readId(Builder builder) {
            return builder.id;
        }

        public static Boolean readIsNew(Builder builder) {
            return builder.isNew;
        }

        public static String readLastName(Builder builder) {
            return builder.lastName;
        }

        public static String readLocale(Builder builder) {
            return builder.locale;
        }

        public static Long readMemberSince(Builder builder) {
            return builder.memberSince;
        }

        public static Boolean readNewsletter(Builder builder) {
            return builder.newsletter;
        }

        public static String readNickname(Builder builder) {
            return builder.nickname;
        }

        public static String readOldPassword(Builder builder) {
            return builder.oldPassword;
        }

        public static String readPassword(Builder builder) {
            return builder.password;
        }

        public static String readPictureUrl(Builder builder) {
            return builder.pictureUrl;
        }

        public static Boolean readPlansMigrated(Builder builder) {
            return builder.plansMigrated;
        }

        public static String readProductType(Builder builder) {
            return builder.productType;
        }

        public static String readReferral(Builder builder) {
            return builder.referral;
        }

        public static String readRegion(Builder builder) {
            return builder.region;
        }

        public static Set readRoles(Builder builder) {
            return builder.roles;
        }

        public static Boolean readShowTasks(Builder builder) {
            return builder.showTasks;
        }

        public static Boolean readStorePictures(Builder builder) {
            return builder.storePictures;
        }

        public static Boolean readStoreVitalData(Builder builder) {
            return builder.storeVitalData;
        }

        public static TrainingPreferencesV1Dto readTrainingPreferences(Builder builder) {
            return builder.trainingPreferences;
        }

        public static UnitSystem readUnitSystem(Builder builder) {
            return builder.unitSystem;
        }

        public static String readUsername(Builder builder) {
            return builder.username;
        }

        /**
         * Adds to whichever set the builder holds at the moment. After withRoles or newBuilder,
         * that is the caller's set or the source DTO's set.
         */
        public Builder addRole(String role) {
            roles.add(role);
            return this;
        }

        /**
         * Set wanted birth date of user
         *
         * @param birthDate
         * @return Builder
         */
        public Builder withBirthDate(Long birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        /**
         * Set if the user authentication is managed external (i.e. Facebook, Google+)
         *
         * @param externallyManaged
         * @return Builder
         */
        public Builder withExternallyManaged(Boolean externallyManaged) {
            this.externallyManaged = externallyManaged;
            return this;
        }

        /**
         * Set first name of user
         *
         * @param firstName
         * @return Builder
         */
        public Builder withFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        /**
         * Set gender of user
         *
         * @param gender
         * @return Builder
         */
        public Builder withGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        /**
         * Set health insurance of user
         *
         * @param healthInsurance
         * @return Builder
         */
        public Builder withHealthInsurance(String healthInsurance) {
            this.healthInsurance = healthInsurance;
            return this;
        }

        /**
         * Set user ID
         *
         * @param id
         * @return Builder
         */
        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        /**
         * Set last name of user
         *
         * @param lastName
         * @return Builder
         */
        public Builder withLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Set user's locale: ISO 639-1 language code
         *
         * @param locale
         * @return Builder
         */
        public Builder withLocale(String locale) {
            this.locale = locale;
            return this;
        }

        /**
         * Set since when user is a member
         *
         * @param memberSince
         * @return Builder
         */
        public Builder withMemberSince(Long memberSince) {
            this.memberSince = memberSince;
            return this;
        }

        /**
         * Set whether the user is new
         *
         * @param isNew
         * @return Builder
         */

        public Builder withNew(Boolean isNew) {
            // Under the builder's Jackson mapping, this method receives the JSON key "new".
            this.isNew = isNew;
            return this;
        }

        /**
         * Set if user wishes to receive the newsletter
         *
         * @param newsletter
         * @return Builder
         */
        public Builder withNewsletter(Boolean newsletter) {
            this.newsletter = newsletter;
            return this;
        }

        public Builder withNewsletterAcceptanceDate(Long newsletterAcceptanceDate) {
            this.newsletterAcceptanceDate = newsletterAcceptanceDate;
            return this;
        }

        /**
         * Set nick of user
         *
         * @param nickname
         * @return Builder
         */
        public Builder withNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Set old password
         *
         * @param oldPassword
         * @return Builder
         */
        public Builder withOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
            return this;
        }

        /**
         * Set password for the given user
         *
         * @param password
         * @return Builder
         */
        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Set the picture URL of user
         *
         * @param pictureUrl
         * @return Builder
         */
        public Builder withPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        /**
         * Set flage indicating in the case of a migration if the plans are already migrated or still available
         *
         * @param plansMigrated
         * @return Builder
         */
        public Builder withPlansMigrated(Boolean plansMigrated) {
            this.plansMigrated = plansMigrated;
            return this;
        }

        /**
         * Set current product type of user
         *
         * @param productType
         * @return Builder
         */
        public Builder withProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Set the email of the user who referred the target user
         *
         * @param referral
         * @return Builder
         */
        public Builder withReferral(String referral) {
            this.referral = referral;
            return this;
        }

        /**
         * Set string representing the region of a user
         *
         * @param region
         * @return Builder
         */
        public Builder withRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Set roles of user
         *
         * @param roles
         * @return Builder
         */
        public Builder withRoles(Set<String> roles) {
            // Stores the given set itself. It becomes the DTO's roles on build(), and later
            // changes to it are visible there.
            this.roles = roles;
            return this;
        }

        /**
         * Set whether or not the user wants to see the tasks
         *
         * @param showTasks
         * @return Builder
         */
        public Builder withShowTasks(Boolean showTasks) {
            this.showTasks = showTasks;
            return this;
        }

        /**
         * Set whether or not pictures can be stored
         *
         * @param storePictures
         * @return Builder
         */
        public Builder withStorePictures(Boolean storePictures) {
            this.storePictures = storePictures;
            return this;
        }

        /**
         * Set whether or not data entered can be stored
         *
         * @param storeVitalData
         * @return Builder
         */
        public Builder withStoreVitalData(Boolean storeVitalData) {
            this.storeVitalData = storeVitalData;
            return this;
        }

        /**
         * Set user's training preferences
         *
         * @param trainingPreferences
         * @return Builder
         */
        public Builder withTrainingPreferences(TrainingPreferencesV1Dto trainingPreferences) {
            this.trainingPreferences = trainingPreferences;
            return this;
        }

        /**
         * Set user's unit system
         *
         * @param unitSystem
         * @return Builder
         */
        public Builder withUnitSystem(UnitSystem unitSystem) {
            this.unitSystem = unitSystem;
            return this;
        }

        /**
         * Set username of user
         *
         * @param username
         * @return Builder
         */
        public Builder withUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * Set the voucher the user used when entering the system
         *
         * @param voucher
         * @return Builder
         */
        public Builder withVoucher(String voucher) {
            this.voucher = voucher;
            return this;
        }

        /**
         * Set the time the user will be deleted on
         *
         * @param willBeDeletedOn
         * @return Builder
         */
        public Builder withWillBeDeletedOn(Long willBeDeletedOn) {
            this.willBeDeletedOn = willBeDeletedOn;
            return this;
        }

        @Override
        public UserV1Dto build() {
            // Each call creates a new DTO from the builder's current values, so one builder can
            // produce several DTOs. They all share the builder's roles set.
            return new UserV1Dto(this);
        }

        /**
         * Copies every field of dto using raw values, so newBuilder().build() yields a DTO equal
         * to the source. Passing null throws NullPointerException at the first read.
         */
        public Builder(UserV1Dto dto) {
            id = UserV1Dto.readId(dto);
            username = UserV1Dto.readUsername(dto);
            password = UserV1Dto.readPassword(dto);
            oldPassword = UserV1Dto.readOldPassword(dto);
            birthDate = UserV1Dto.readBirthDate(dto);
            firstName = UserV1Dto.readFirstName(dto);
            // Copies the raw field rather than getGender(), so an unset gender stays null instead
            // of becoming FEMALE.
            gender = UserV1Dto.readGender(dto);
            lastName = UserV1Dto.readLastName(dto);
            pictureUrl = UserV1Dto.readPictureUrl(dto);
            // The set is shared, not copied, so addRole on a builder from newBuilder also changes
            // the roles of the source DTO.
            roles = UserV1Dto.readRoles(dto);
            externallyManaged = UserV1Dto.readExternallyManaged(dto);
            nickname = dto.getNickname();
            newsletter = UserV1Dto.readNewsletter(dto);
            newsletterAcceptanceDate = dto.newsletterAcceptanceDate;
            showTasks = UserV1Dto.readShowTasks(dto);
            memberSince = UserV1Dto.readMemberSince(dto);
            productType = UserV1Dto.readProductType(dto);
            voucher = UserV1Dto.readVoucher(dto);
            referral = UserV1Dto.readReferral(dto);
            trainingPreferences = UserV1Dto.readTrainingPreferences(dto);
            storePictures = UserV1Dto.readStorePictures(dto);
            storeVitalData = UserV1Dto.readStoreVitalData(dto);
            healthInsurance = UserV1Dto.readHealthInsurance(dto);
            locale = UserV1Dto.readLocale(dto);
            unitSystem = UserV1Dto.readUnitSystem(dto);
            region = UserV1Dto.readRegion(dto);
            plansMigrated = UserV1Dto.readPlansMigrated(dto);
            isNew = UserV1Dto.readIsNew(dto);
            willBeDeletedOn = UserV1Dto.readWillBeDeletedOn(dto);
        }
    }
}
