/*
 * Singleton holding a map of challenge ids to strings, loaded from the user challenges endpoint
 * and stored as JSON in user settings. On a successful response, the "extra.challenges" object is
 * copied key by key into a fresh map. That map replaces the stored and in-memory values only when
 * it is non-empty. restore reads the stored JSON back and keeps the current values when nothing is
 * stored or it does not parse. create starts a fetch on the shared instance.
 */
package de.beltelio.app.beltelio.components.options;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import de.beltelio.app.beltelio.service.ServiceLocator;
import com.beltelio.data.common.ObjectMapperHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChallengeOptions extends BaseOptions<ChallengeOptions.OptionValues> {
    private static final ChallengeOptions instance = new ChallengeOptions();

    public static ChallengeOptions getInstance() {
        return instance;
    }

    private ChallengeOptions() {
        super();
    }

    @Override
    protected Call<JSONObject> buildCall() {
        return ServiceLocator
                .getWebService()
                .getUserChallengesEnum();
    }

    public static void create() {
        instance.fetch();
    }

    @Override
    protected OptionValues createOptionValues() {
        return new OptionValues();
    }

    @Override
    public void internalOnResponse(Call<JSONObject> call, Response<JSONObject> response) {
        if (response.isSuccessful()) {

            try {
                HashMap<String, String> challenges = new HashMap<>();
                // A missing "extra" or "challenges" key throws here, and the catch below leaves
                // the current values unchanged.
                JSONObject challengesJObject = response.body().getJSONObject("extra").getJSONObject("challenges");

                OptionValues values = createOptionValues();

                Iterator<?> keys = challengesJObject.keys();

                while (keys.hasNext()) {
                    String currentKey = (String) keys.next();
                    challenges.put(currentKey, challengesJObject.getString(currentKey));
                }

                // An empty object such as {"extra":{"challenges":{}}} is not persisted, so the
                // earlier map stays in use.
                if (challenges.size() > 0) {
                    values.challenges = challenges;
                    persist(values);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }

    public Set<String> getChallengeIds() {
        // The set views the current map only; after a later persist or restore swaps in a new map,
        // a set already held still shows the old ids.
        return getOptionValues().challenges.keySet();
    }

    public String get(String key) {
        // Returns null for an id that is not in the map.
        return getOptionValues().challenges.get(key);
    }

    @Override
    protected void persist(OptionValues optionValues) {
        try {
            // Settings are written before the in-memory values are swapped, so a serialization
            // failure leaves both untouched.
            final String s = ObjectMapperHelper.newObjectMapper().writeValueAsString(optionValues);
            // persist options
            ServiceLocator.getUserSettings().setUserChallengesEnum(s);
            setOptionValues(optionValues);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void restore() {
        final String userChallengesEnum = ServiceLocator.getUserSettings().getUserChallengesEnum();
        if (userChallengesEnum != null) {
            OptionValues optionValues = null;
            try {
                // A parse failure leaves optionValues null, so the check below keeps the current
                // values.
                optionValues = ObjectMapperHelper.newObjectMapper().readValue(userChallengesEnum, OptionValues.class);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (optionValues != null) {
                setOptionValues(optionValues);
            }
        }
    }

    /**
     * Unknown properties are ignored so stored JSON carrying extra fields still parses.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionValues implements BaseOptionValues {

        @JsonProperty(value = "challenges")
        HashMap<String, String> challenges = new HashMap<>();

        @Override
        public boolean isEmpty() {
            return challenges.isEmpty();
        }

        @Override
        public boolean isAnyEmpty() {
            // The map is the only part, so this matches isEmpty.
            return challenges.isEmpty();
        }


        public HashMap<String, String> getChallenges() {
            return challenges;
        }
    }

}
