/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry serves: only the
 * members the app calls. There is no Amazon sign-in on this machine, so a sign-in always fails.
 */
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope implements Scope {

    private final String name;

    private ProfileScope(String name) {
        this.name = name;
    }

    public static Scope profile() {
        return new ProfileScope("profile");
    }

    @Override
    public String getName() {
        return name;
    }
}
