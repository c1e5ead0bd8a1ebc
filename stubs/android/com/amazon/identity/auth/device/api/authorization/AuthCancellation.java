/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry serves: only the
 * members the app calls. There is no Amazon sign-in on this machine, so a sign-in always fails.
 */
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
}
