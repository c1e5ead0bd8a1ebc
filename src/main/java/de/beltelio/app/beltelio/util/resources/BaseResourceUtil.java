/*
 * Looks up string, plural and drawable resources by building a name from a prefix plus a key or
 * numeric id, then resolving it in the app package through Resources.getIdentifier. A missing
 * resource yields identifier 0. Each lookup turns that 0 into a fallback: a caller-supplied
 * default, the key itself, or the generic filter drawable. Subclasses pass in the Resources they
 * hold and build on the package-private helpers.
 */
package de.beltelio.app.beltelio.util.resources;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.FlavorHelper;

public abstract class BaseResourceUtil {

    private final Resources resources;

    String getPrefixedIdentifier(String identifier) {
        String prefix = FlavorHelper.IS_TV ? "" : "";
        return prefix + identifier;
    }

    BaseResourceUtil(@NonNull Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * True if a translated string exists for the key.
     */
    Boolean isStringResource(String localePieceUnderscore) {
        // A null default means a null result can only come from a missing identifier.
        return getString(localePieceUnderscore, null) != null;
    }

    public String getString(String localePieceUnderscore) {
        return getString(localePieceUnderscore, localePieceUnderscore);
    }

    public String getString(String localePieceUnderscore, String defaultString) {
        // special case for spaces -> then replace our whitespace identifyer with {_}
        localePieceUnderscore = localePieceUnderscore.replace(" ", "_");
        // After spaces become underscores, the key is lowercased and prefixed, so "Full Body"
        // looks up resourceutil_full_body.
        int id = resources.getIdentifier("resourceutil_" + localePieceUnderscore.toLowerCase(), "string", "de.beltelio.app.beltelio");
        return id != 0 ? resources.getString(id) : defaultString;
    }

    public String getPlural(@NonNull final String key, final int quantity) {
        int id = resources.getIdentifier("resourceutil_plurals_" + key.toLowerCase(), "plurals", "de.beltelio.app.beltelio");
        // When no plural resource exists, the raw key is returned instead of a quantity string.
        return id != 0 ? resources.getQuantityString(id, quantity) : key;
    }

    @DrawableRes
    int getDrawableIdentifier(String resourceName, long id) {
        return getDrawableIdentifier(resourceName, String.valueOf(id), getDrawableGeneric());
    }

    @DrawableRes
    int getDrawableIdentifier(String resourceName, long id, int defaultResource) {
        return getDrawableIdentifier(resourceName, String.valueOf(id), defaultResource);
    }

    @DrawableRes
    int getDrawableIdentifier(String resourceName, String identifier, int defaultResource) {
        // The identifier is appended directly, so "ic_goal_" with id 5 resolves the drawable named
        // ic_goal_5.
        final int res = resources.getIdentifier(resourceName + identifier, "drawable", "de.beltelio.app.beltelio");
        return res != 0 ? res : defaultResource;
    }

    public int getDrawableGeneric() {
        return R.drawable.ic_generic_filter;
    }
}
