/*
 * Checks whether a program or resource lists this app's client identifier among its allowed
 * clients. A null object or a null list gives false.
 */
package de.beltelio.app.beltelio.util.helper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

public class ClientsHelper {

    /**
     * Set once from FlavorHelper.IS_TV. With that flag false, the identifier is "android".
     */
    private static final String CLIENT_ANDROID = FlavorHelper.IS_TV ? "androidtv" : "android";
    private ClientsHelper() {
    }

    public static boolean isAndroidAllowed(final ProgramV1Dto program) {
        return program != null && program.getAllowedClients() != null && program.getAllowedClients().contains(CLIENT_ANDROID);
    }

    public static boolean isAndroidAllowed(final AbstractResourceV1Dto resource) {
        return resource != null && resource.getAllowedClients() != null && resource.getAllowedClients().contains(CLIENT_ANDROID);
    }
}
